/*
 * Lists holiday package combos as rows and, when one is picked for ordering, opens a date-range
 * popup whose choice starts the order screen. setData builds one inner MealView row per combo.
 * Each row's buttons check the saved userId, set the shared is_stay flag and combo_, and ask the
 * host detail activity for SKUs. setSkus or showPop then calls setPopDate, which clamps today to
 * the valid window, builds a DatePopupWindow3 with the combo's prices and SKUs, and on a date pick
 * sends combo id, dates and SKUs to VacationOrderActivity. The context is cast to Activity and
 * VicationDetailActivity in many places, so the view is meant to sit inside that activity.
 */
package sz.xinagdao.xiangdao.activity.detail.vacation.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltavel.datepickerlibrary.DatePopupWindow3;
import com.daltavel.datepickerlibrary.Ku;
import com.daltavel.datepickerlibrary.LogUtil;
import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.vacation.detail.VicationDetailActivity;
import sz.xinagdao.xiangdao.activity.detail.vacation.order.VacationOrderActivity;
import sz.xinagdao.xiangdao.model.HolidayDetail;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.utils.ToastUtil;
import sz.xinagdao.xiangdao.view.pop.PopHolidayDiscount;
import sz.xinagdao.xiangdao.view.pop.PopParity;

/**
 * Container view whose fields hold state shared by all rows: the chosen combo, stay mode, SKU
 * list, validity window and the last popup selection, all read when the date popup is built.
 */
public class SetMealView extends LinearLayout {


    private Context context;
    /**
     * A value of 1 selects the stay path in the date callback, where the start date is moved back
     * by the combo length; 0 selects the plain path. Row buttons and showPop overwrite it.
     */
    private int is_stay = 0;
    DatePopupWindow3 datePopupWindow;
    List<Ku> skus;
    /**
     * Validity window in epoch milliseconds; if either value is 0, setPopDate replaces both with
     * now and now plus two years, writing them back into these fields.
     */
    long validBeginTime;
    long validEndTime;


    public SetMealView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.item_set_meal, this);
        this.context = context;
        ll_add_meal = (LinearLayout) findViewById(R.id.ll_add_meal);
    }

    public SetMealView(Context context) {
        super(context);
        inflate(context, R.layout.item_set_meal, this);
        this.context = context;
        ll_add_meal = (LinearLayout) findViewById(R.id.ll_add_meal);
    }

    PopHolidayDiscount popHolidayDiscount;
    HolidayDetail.ComboListDTO discountCombo;

    PopParity popParity;

    LinearLayout ll_add_meal;
    HolidayDetail.ComboListDTO combo_;

    List<HolidayDetail.ComboListDTO> comboList;

    /**
     * Stores the combos and window, then rebuilds the rows only when the list has items; a null or
     * empty list returns early and leaves any earlier rows on screen.
     */
    public void setData(List<HolidayDetail.ComboListDTO> comboList, long validBeginTime, long validEndTime) {
        this.comboList = comboList;
        this.validBeginTime = validBeginTime;
        this.validEndTime = validEndTime;
        if (comboList == null || comboList.size() == 0) {
            return;
        }
        // Clearing first keeps repeated calls from stacking a second copy of every row.
        ll_add_meal.removeAllViews();
        for (HolidayDetail.ComboListDTO combo : comboList) {
            MealView mealView = new MealView(context);
            mealView.setData(combo);
            ll_add_meal.addView(mealView);
        }
    }

    int status = 1;

    /**
     * Opens the popup for combo_ with the current is_stay, so a row click must already have set
     * combo_ to a non-null combo before this is called.
     */
    public void setSkus(List<Ku> skus) {
        this.skus = skus;
        setPopDate(combo_, is_stay, skus);
    }

    public void setIs_stay(int is_stay) {
        this.is_stay = is_stay;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private boolean canDo = true;

    public void setCanDo(boolean canDo) {
        this.canDo = canDo;
    }

    /**
     * Same path as setSkus, but the caller passes the combo and stay mode directly; the combo is
     * not stored in combo_.
     */
    public void showPop(HolidayDetail.ComboListDTO combo, int is_stay, List<Ku> skus) {

        this.is_stay = is_stay;
        this.skus = skus;
        setPopDate(combo, is_stay, skus);

    }

    /**
     * Expects a non-null combo and an Activity context. Returns early with an ended message when
     * canDo is false, or when today is at least one full day past validEndTime.
     */
    private void setPopDate(HolidayDetail.ComboListDTO combo, int is_stay, List<Ku> skus) {
        if (!canDo) {
            ((VicationDetailActivity) context).showToast("活动已结束");
            return;
        }


        // Start of the selectable range; moved forward to validBeginTime when the window has not
        // begun yet.
        long todayT = System.currentTimeMillis();


        // no validity range known: use two years from now
        if (validBeginTime == 0 || validEndTime == 0) {

            validBeginTime = System.currentTimeMillis();
            // 730 days × 86,400,000 ms per day = 63,072,000,000 ms; these values later travel to
            // the order screen as extras.
            validEndTime = validBeginTime + 730L * 24 * 60 * 60 * 1000;

        }
        // Example: if the window begins tomorrow, the popup opens from tomorrow. The end check
        // adds 86,400,000 ms, so if validEndTime marks the start of the last day, booking still
        // works until that day is over.
        if (todayT < validBeginTime) {
            todayT = validBeginTime;
        } else if (todayT >= validBeginTime && todayT >= validEndTime + 24 * 60 * 60 * 1000) {
            ToastUtil.showToast(context, "活动已结束");
            return;
        }
        // One more than the combo's day count; for example getComboDay() 2 gives 3, which goes to
        // both the popup and the order screen.
        int comboDay = combo.getComboDay() + 1;


        // The range strings come from CommonUtil.getTimeEN of todayT and validEndTime, and the
        // popup is anchored on ll_add_meal. The saved start and end positions preselect the
        // previous choice when the popup is rebuilt.
        datePopupWindow = new DatePopupWindow3.Builder((Activity) context,
                CommonUtil.getTimeEN(todayT),
                CommonUtil.getTimeEN(validEndTime),
                null, ll_add_meal, null, null, null)
                .setInitSelect(startGroup, startChild, endGroup, endChild)
                .setInitDay(false)
                .setAutoSelect(true)
                .setComboDay(comboDay)
                .setPrice(combo.getPrice())
                .setStayPrice1(combo.getStayPrice1())
                .setStayPrice2(combo.getStayPrice2())
                .setStayPrice3(combo.getStayPrice3())
                .setStayPrice4(combo.getStayPrice4())
                .setStayPrice5(combo.getStayPrice5())
                .setStayPrice6(combo.getStayPrice6())
                .setStayPrice7(combo.getStayPrice7())
                .setIsStay(is_stay)
                .setAddPrice(skus)

                .setTilte("")
                .setCando(true)
                .setYesData(false)
                .setDateOnClickListener(new DatePopupWindow3.DateOnClickListener() {
                    @Override
                    public void getDate(String sttartDate, String endDate, int startGroupPosition, int startChiPosition, int endGroupPosition, int endChildPosition) {
                        // Keeping these positions in fields lets the next popup open on this same
                        // selection.
                        startGroup = startGroupPosition;
                        startChild = startChiPosition;
                        endGroup = endGroupPosition;
                        endChild = endChildPosition;
                        datePopupWindow.dismiss();
                        LogUtil.d("", "startDate 2= " + sttartDate);
                        LogUtil.d("", "endDate 2= " + endDate);
                        sz.xinagdao.xiangdao.utils.LogUtil.d("", "startGroupPosition = " + startGroupPosition);


                        // In stay mode the picked start date is moved back by comboDay − 1 days:
                        // with comboDay 3 and a pick on the 10th, journeyStartDate becomes the
                        // 8th, while journeyReturnDate stays the picked end date.
                        if (is_stay == 1) {
                            long journeyStartDate = CommonUtil.getLongTime(sttartDate) - (comboDay - 1) * 24L * 60 * 60 * 1000;
                            Intent intent = new Intent(SetMealView.this.context, VacationOrderActivity.class);
                            intent.putExtra("comboId", combo.getComboId());
                            intent.putExtra("journeyReturnDate", endDate);
                            intent.putExtra("comboDay", comboDay);
                            intent.putExtra("journeyStartDate", CommonUtil.getTimeEN(journeyStartDate));
                            intent.putExtra("validBeginTime", validBeginTime);
                            intent.putExtra("validEndTime", validEndTime);
                            intent.putExtra("is_stay", is_stay);
                            intent.putExtra("startGroup", startGroup);
                            Bundle bundle = new Bundle();
                            // The SKU list is cast to Serializable, so the List passed to setSkus
                            // or showPop must be a serializable implementation or this cast
                            // throws.
                            bundle.putSerializable("skus", (Serializable) (skus));
                            intent.putExtras(bundle);
                            SetMealView.this.context.startActivity(intent);
                        } else {
                            // The plain path uses the picked start date unchanged; it sends the
                            // same extras as the stay branch, only in a different order.
                            long journeyStartDate = CommonUtil.getLongTime(sttartDate) ;
                            Intent intent = new Intent(SetMealView.this.context, VacationOrderActivity.class);
                            intent.putExtra("comboId", combo.getComboId());
                            intent.putExtra("journeyReturnDate", endDate);
                            intent.putExtra("comboDay", comboDay);
                            intent.putExtra("startGroup", startGroup);
                            intent.putExtra("journeyStartDate", CommonUtil.getTimeEN(journeyStartDate));
                            intent.putExtra("validBeginTime", validBeginTime);
                            intent.putExtra("validEndTime", validEndTime);
                            intent.putExtra("is_stay", is_stay);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("skus", (Serializable) (skus));
                            intent.putExtras(bundle);
                            SetMealView.this.context.startActivity(intent);

                        }

                    }
                }).builder();
        // Shown as a drop-down below the row container.
        datePopupWindow.showAsDropDown(ll_add_meal);


    }


    /**
     * Last popup selection positions: startGroup, startChild and endChild start at -1 and endGroup
     * at 30 before any pick, and each date callback overwrites all four.
     */
    private int startGroup = -1;
    private int endGroup = 30;
    private int startChild = -1;
    private int endChild = -1;

    /**
     * One combo row: shows the cover, title, price, struck-through original price, discount and
     * included item lines, and routes its buttons into the outer view's shared state.
     */
    class MealView extends LinearLayout {

        private TextView tv_journeyTitle;
        private TextView tv_totalPrice;
        private TextView tv_old_price;
        private TextView tv_discount;
        private TextView tv_more_order;
        private TextView tv_simple_order;
        private LinearLayout ll_discount;
        private LinearLayout ll_price_compare;
        private ImageView iv_como;
        private HolidayDetail.ComboListDTO combo;
        private LinearLayout ll_stay;
        private LinearLayout ll_top;
        private LinearLayout ll_add_live;

        public MealView(Context context) {
            super(context);
            inflate(context, R.layout.item_meal, this);
            ll_stay = (LinearLayout) findViewById(R.id.ll_stay);
            tv_old_price = (TextView) findViewById(R.id.tv_old_price);
            // Draws the original price with a line through it.
            tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            ll_price_compare = (LinearLayout) findViewById(R.id.ll_price_compare);
            tv_more_order = (TextView) findViewById(R.id.tv_more_order);
            ll_add_live = (LinearLayout) findViewById(R.id.ll_add_live);
            iv_como = (ImageView) findViewById(R.id.iv_como);
            tv_journeyTitle = (TextView) findViewById(R.id.tv_journeyTitle);
            tv_totalPrice = (TextView) findViewById(R.id.tv_totalPrice);
            ll_discount = (LinearLayout) findViewById(R.id.ll_discount);
            ll_top = (LinearLayout) findViewById(R.id.ll_top);
            tv_discount = (TextView) findViewById(R.id.tv_discount);
            tv_simple_order = (TextView) findViewById(R.id.tv_simple_order);
            ll_discount = (LinearLayout) findViewById(R.id.ll_discount);
            ll_discount.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A userId of 0 in shared preferences counts as logged out, so every button
                    // first sends the user to login.
                    if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
                        ((VicationDetailActivity) context).showLogin();
                        return;
                    }

                    // The popup is built once and reused by every row. discountCombo is reassigned
                    // on each click, so toOrder orders the combo last shown, not the row that
                    // first created the popup.
                    if (popHolidayDiscount == null) {
                        popHolidayDiscount = new PopHolidayDiscount(null, context) {
                            @Override
                            public void toOrder() {
                                if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
                                    ((VicationDetailActivity) context).showLogin();
                                    return;
                                }
                                if (!canDo) {
                                    ((VicationDetailActivity) context).showToast("活动已结束");
                                    return;
                                }
                                // Discount ordering takes the non-stay path. combo_ records the
                                // combo that setSkus should use once the SKUs come back.
                                is_stay = 0;
                                ((VicationDetailActivity) context).getComboSku(discountCombo.getComboId());
                                combo_ = discountCombo;
                            }
                        };
                    }
                    if (combo != null) {
                        discountCombo = combo;
                        popHolidayDiscount.setData(combo);
                        popHolidayDiscount.show_(tv_discount);
                    } else {
                        LogUtil.d("", "combo ==null");
                    }
                }
            });
            ll_price_compare.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
                        ((VicationDetailActivity) context).showLogin();
                        return;
                    }
                    // The comparison popup is likewise shared by all rows; its trigger is visible
                    // only when the combo has comparison data, as set in setData.
                    if (popParity == null) {
                        popParity = new PopParity(null, context);
                    }
                    popParity.setData(combo);
                    popParity.show_(ll_price_compare);
                    combo_ = combo;
                }
            });

            tv_more_order.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
                        ((VicationDetailActivity) context).showLogin();
                        return;
                    }
                    if (!canDo) {
                        ((VicationDetailActivity) context).showToast("活动已结束");
                        return;
                    }
                    // This button takes the stay path and checks canDo before asking for SKUs;
                    // setPopDate checks canDo again when the popup opens.
                    is_stay = 1;
                    ((VicationDetailActivity) context).getComboSku(combo.getComboId());
                    combo_ = combo;
                }
            });

            tv_simple_order.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
                        ((VicationDetailActivity) context).showLogin();
                        return;
                    }
                    // Simple ordering uses the non-stay path and has no canDo check of its own;
                    // setPopDate still performs one.
                    is_stay = 0;
                    ((VicationDetailActivity) context).getComboSku(combo.getComboId());
                    combo_ = combo;
                }
            });
        }

        /**
         * Fills the row from one combo. A null combo is stored and the method returns before any
         * widget changes.
         */
        public void setData(HolidayDetail.ComboListDTO combo) {
            this.combo = combo;
            if (combo == null) {
                return;
            }
            ll_stay.setVisibility(combo.getIsStay() == 1 ? VISIBLE : GONE);
            String comparisonData = combo.getComparisonData();
            ll_price_compare.setVisibility(TextUtils.isEmpty(comparisonData) ? View.GONE : View.VISIBLE);
            // Rebuilds the item lines: up to four LiveView rows in a fixed order, dwell as type 1,
            // meals 2, health 3 and play 4, each added only when its title is non-empty.
            ll_add_live.removeAllViews();
            LiveView liveView = null;

            if (!TextUtils.isEmpty(combo.getDwellTitle())) {
                liveView = new LiveView(context);
                liveView.setLiveType(1);
                liveView.setContent(combo.getDwellTitle());
                ll_add_live.addView(liveView);
            }
            if (!TextUtils.isEmpty(combo.getMealsTitle())) {
                liveView = new LiveView(context);
                liveView.setLiveType(2);
                liveView.setContent(combo.getMealsTitle());
                ll_add_live.addView(liveView);
            }

            if (!TextUtils.isEmpty(combo.getHealthTitle())) {
                liveView = new LiveView(context);
                liveView.setLiveType(3);
                liveView.setContent(combo.getHealthTitle());
                ll_add_live.addView(liveView);
            }
            if (!TextUtils.isEmpty(combo.getPlayTitle())) {
                liveView = new LiveView(context);
                liveView.setLiveType(4);
                liveView.setContent(combo.getPlayTitle());
                ll_add_live.addView(liveView);
            }
            // Only the last line added gets its detail shown; with no titles liveView stays null
            // and nothing is shown.
            if (ll_add_live.getChildCount() > 0 && liveView != null) {
                liveView.setDetailVISIBLE();
            }

            // Tapping the top area passes the combo id to the host's setPopData and records the
            // combo in combo_. Unlike the buttons, it checks the host type first and does nothing
            // inside any other context.
            ll_top.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof VicationDetailActivity) {
                        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
                            ((VicationDetailActivity) context).showLogin();
                            return;
                        }
                        LogUtil.d("", "combo.getComboId() = " + MealView.this.combo.getComboId());
                        ((VicationDetailActivity) context).setPopData(MealView.this.combo.getComboId());
                        combo_ = MealView.this.combo;

                    }
                }
            });

            Glide.with(context).load(combo.getComboCover()).into(iv_como);
            tv_journeyTitle.setText(combo.getComboTitle());
            // subZeroAndDot formats the price string; an original price of exactly "0" leaves the
            // struck-through text empty.
            tv_totalPrice.setText(CommonUtil.subZeroAndDot(combo.getPrice()));
            tv_old_price.setText(combo.getOriginalPrice().equals("0") ? "" : "¥" + CommonUtil.subZeroAndDot(combo.getOriginalPrice()));
            // BigDecimal keeps the decimal strings exact: an original price of "1999" and a price
            // of "1599" give 400, which the discount label shows. A zero or negative difference
            // hides ll_discount and leaves the label's text as it was.
            BigDecimal subtract = new BigDecimal(combo.getOriginalPrice()).subtract(new BigDecimal(combo.getPrice()));
            double nu = Double.parseDouble(subtract.toString());
            if (nu > 0d) {
                tv_discount.setText("优惠" + CommonUtil.subZeroAndDot(subtract.toString()) + "元");
            }

            ll_discount.setVisibility(nu > 0d ? VISIBLE : GONE);


        }
    }
}
