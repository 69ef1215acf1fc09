/*
 * A bottom-anchored popup that shows a stay's price breakdown: date range, night count, original
 * and final totals, reduction rows, monthly price, reservation rule and the list of long-stay
 * discount tiers. Three fillers write into the same views from different sources: setData from
 * loose values plus a Room, setDataNoshow from loose values without showing, and setDataHouse from
 * a Price. setData and setDataHouse end in show_, which dims the host Activity's window to 0.7
 * alpha, and the dismiss listener sets it back to 1. The order button always dismisses, then calls
 * the subclass's toOrder with houseId only while canOrder is true.
 */
package sz.xinagdao.xiangdao.view.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.model.Price;
import sz.xinagdao.xiangdao.model.Room;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.CommonUtil;

/**
 * Subclasses must implement toOrder, which receives the house id when the order button is tapped
 * while booking is allowed.
 */
public abstract class PopDidcount extends PopupWindow {
    /**
     * Must be an Activity, because backgroundAlpha casts it to reach the window.
     */
    private Context context;

    private TextView tv_data;
    private TextView tv_day;
    private TextView tv_discont;
    private TextView tv_food;
    private TextView tv_monthPrice;
    private LinearLayout ll_discount, ll_food;
    private TextView tv_money;
    private TextView tv_old_price;

    ImageView tv_dismiss;
    private TextView tv_new_price;
    private TextView tv_policy;
    private LinearLayout ll_policy;
    private TextView tv_reserveType;
    private TextView tv_this_discount;
    private TextView tv_order;
    /**
     * Stays 0 until setDataHouse assigns it; the other fillers leave whatever value it already
     * holds.
     */
    private int houseId = 0;
    /**
     * Gates the toOrder call; each filler sets it, and setDataHouse always sets it to true.
     */
    private boolean canOrder;


    public PopDidcount(View contentView, Context context) {
        // The popup fills the parent in both directions and is created non-focusable (last
        // argument false).
        super(LayoutInflater.from(context).inflate(R.layout.pop_discount, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        View view = getContentView();

        this.context = context;
        // Restores the window alpha that show_ lowers.
        setOnDismissListener(new poponDismissListener());
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.dialogWindowAnim);


        tv_money = (TextView) view.findViewById(R.id.tv_money);
        tv_old_price = (TextView) view.findViewById(R.id.tv_old_price);

        tv_data = (TextView) view.findViewById(R.id.tv_data);
        tv_day = (TextView) view.findViewById(R.id.tv_day);
        ll_discount = (LinearLayout) view.findViewById(R.id.ll_discount);

        tv_discont = (TextView) view.findViewById(R.id.tv_discont);
        ll_food = (LinearLayout) view.findViewById(R.id.ll_food);
        tv_food = (TextView) view.findViewById(R.id.tv_food);
        tv_monthPrice = (TextView) view.findViewById(R.id.tv_monthPrice);
        tv_dismiss = (ImageView) view.findViewById(R.id.tv_dismiss);
        tv_new_price = (TextView) view.findViewById(R.id.tv_new_price);

        tv_policy = (TextView) view.findViewById(R.id.tv_policy);
        ll_policy = (LinearLayout) view.findViewById(R.id.ll_policy);

        tv_reserveType = (TextView) view.findViewById(R.id.tv_reserveType);
        tv_this_discount = (TextView) view.findViewById(R.id.tv_this_discount);
        tv_order = (TextView) view.findViewById(R.id.tv_order);

        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dimming is undone even when booking is disabled and
                // toOrder is skipped.
                dismiss();
                if (canOrder)toOrder(houseId);
            }
        });

    }

    /**
     * Fills the views from the arguments, picks the room's rent and food reductions by
     * reserveType, updates the order button, then shows the popup at the bottom of view.
     * reserveType must be non-null when room is non-null, because of the equals calls below.
     */
    public void setData(Room room, String reserveType, int day, String startTime, String endTime, double rentPrice1, double oldPrice, double totalPrice, String monthPrice, String ruleReserveType, double reserve, String maxDiscount, List<IndexDetail.DiscountRentList> discountRentList, View view, boolean canOrder) {
        // With start A, end B and day 3, the text is "A—B  3晚"; tv_day shows "共3晚".
        this.tv_data.setText(startTime + "—" + endTime + "  " + day + "晚");
        this.tv_day.setText("共" + day + "晚");
        tv_old_price.setText(CommonUtil.subZeroAndDot(String.valueOf(oldPrice)));
        tv_new_price.setText(CommonUtil.subZeroAndDot(String.valueOf(totalPrice)));
        // monthPrice is shown exactly as passed, without subZeroAndDot, followed by a slash, the
        // reserve type label and "/30晚".
        tv_monthPrice.setText("¥" + monthPrice + "/" + AppUtil.getReserveType2(reserveType) + "/30晚");
        tv_reserveType.setText(ruleReserveType);


        // One bullet line per tier; a null or empty list hides the whole policy block.
        if (discountRentList != null && discountRentList.size() > 0) {

            ll_policy.setVisibility(View.VISIBLE);

            StringBuilder discount = new StringBuilder();
            for (IndexDetail.DiscountRentList discountRentLis : discountRentList) {
                discount.append("·连租优惠满" + discountRentLis.getDay() + "晚，享" + discountRentLis.getDiscount() + "折");
                discount.append("\n");

                // The tier whose discount string equals maxDiscount after subZeroAndDot becomes
                // the highlighted line. If several match, the last one wins; if none matches,
                // tv_this_discount keeps its previous text.
                if (maxDiscount != null && CommonUtil.subZeroAndDot(maxDiscount).equals(discountRentLis.getDiscount())) {
                    tv_this_discount.setText("连租满" + discountRentLis.getDay() + "晚，享" + discountRentLis.getDiscount() + "折优惠");
                }
            }
            String rule = discount.toString();
            // Removes the newline appended after the last tier; the list has at least one tier
            // here, so the string is never empty.
            tv_policy.setText(rule.substring(0, rule.length() - 1));

        } else {
            ll_policy.setVisibility(View.GONE);
        }

        if (room != null) {

            // Defaults of "0" keep both rows hidden when reserveType matches none of the codes
            // below.
            String rentMoney = "0";
            String foodMoney = "0";

            if (reserveType.equals("10")) {
                rentMoney = room.getRentMoney10();
                foodMoney = room.getFoodMoney10();
            } else if (reserveType.equals("11")) {
                rentMoney = room.getRentMoney11();
                foodMoney = room.getFoodMoney11();
            } else if (reserveType.equals("12")) {
                rentMoney = room.getRentMoney12();
                foodMoney = room.getFoodMoney12();
            } else if (reserveType.equals("13")) {
                rentMoney = room.getRentMoney13();
                foodMoney = room.getFoodMoney13();
            } else if (reserveType.equals("14")) {
                rentMoney = room.getRentMoney14();
                foodMoney = room.getFoodMoney14();
            } else if (reserveType.equals("20")) {
                rentMoney = room.getRentMoney20();
                foodMoney = room.getFoodMoney20();
            }

            // Only the exact string "0" hides the reduction row; any other text, such as "0.0",
            // shows it.
            if (rentMoney.equals("0")) {
                ll_discount.setVisibility(ll_policy.GONE);
            } else {
                ll_discount.setVisibility(ll_policy.VISIBLE);
                // The dash and ¥ prefix pass through subZeroAndDot together with the amount.
                tv_discont.setText(CommonUtil.subZeroAndDot("—¥" + rentMoney));
            }

            if (foodMoney.equals("0")) {
                ll_food.setVisibility(ll_food.GONE);
            } else {
                tv_food.setText(CommonUtil.subZeroAndDot("—¥" + foodMoney));
                ll_food.setVisibility(ll_food.VISIBLE);
            }

        }

        // Stored for the order click handler; when false, the button reads fully booked on a gray
        // background.
        this.canOrder = canOrder;
        if (!canOrder) {
            tv_order.setText("已订完");
            tv_order.setBackgroundResource(R.drawable.bg_tag_gray);
        } else {
            tv_order.setText("去订房");
            tv_order.setBackgroundResource(R.drawable.bg_tag_6);
        }


        show_(view);

    }

    /**
     * Does the same filling as setData without a Room and without calling show_, so the caller
     * must show the popup itself through show_. The food row is always hidden, and the reduction
     * row takes rentPrice1 directly while keeping ll_discount's current visibility.
     */
    public void setDataNoshow(String reserveType, int day, String startTime, String endTime, double rentPrice1, double oldPrice, double totalPrice, String monthPrice, String ruleReserveType, double reserve, String maxDiscount, List<IndexDetail.DiscountRentList> discountRentList, View view, boolean canOrder) {
        this.tv_data.setText(startTime + "—" + endTime + "  " + day + "晚");
        this.tv_day.setText("共" + day + "晚");

        ll_food.setVisibility(ll_food.GONE);

        tv_old_price.setText(CommonUtil.subZeroAndDot(String.valueOf(oldPrice)));
        tv_new_price.setText(CommonUtil.subZeroAndDot(String.valueOf(totalPrice)));


        // rentPrice1 is a double, so concatenation gives text such as "—¥200.0" before
        // subZeroAndDot processes it.
        tv_discont.setText(CommonUtil.subZeroAndDot("—¥" + rentPrice1));
        // Unlike setData, monthPrice is passed through subZeroAndDot and no slash precedes the
        // reserve type label.
        tv_monthPrice.setText("¥" + CommonUtil.subZeroAndDot(monthPrice) + AppUtil.getReserveType2(reserveType) + "/30晚");
        tv_reserveType.setText(ruleReserveType);


        if (discountRentList != null && discountRentList.size() > 0) {

            ll_policy.setVisibility(View.VISIBLE);

            StringBuilder discount = new StringBuilder();
            for (IndexDetail.DiscountRentList discountRentLis : discountRentList) {
                discount.append("·连租优惠满" + discountRentLis.getDay() + "晚，享" + discountRentLis.getDiscount() + "折");
                discount.append("\n");

                if (maxDiscount != null && CommonUtil.subZeroAndDot(maxDiscount).equals(discountRentLis.getDiscount())) {
                    tv_this_discount.setText("连租满" + discountRentLis.getDay() + "晚，享" + discountRentLis.getDiscount() + "折优惠");
                }
            }
            String rule = discount.toString();
            tv_policy.setText(rule.substring(0, rule.length() - 1));

        } else {
            ll_policy.setVisibility(View.GONE);
        }


        this.canOrder = canOrder;
        if (!canOrder) {
            tv_order.setText("已订完");
            tv_order.setBackgroundResource(R.drawable.bg_tag_gray);
        } else {
            tv_order.setText("去订房");
            tv_order.setBackgroundResource(R.drawable.bg_tag_6);
        }
    }

    /**
     * Dims the host window to 70% opacity, then anchors the popup at the bottom of the window that
     * view belongs to, with no offset.
     */
    public void show_(View view) {
        backgroundAlpha(0.7f);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    private void backgroundAlpha(float bgAlpha) {
        // Changing alpha on the Activity window's attributes dims everything behind the popup; a
        // non-Activity context makes this cast throw ClassCastException.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * Fills the views from a Price, records its house id for toOrder, allows ordering and shows
     * the popup at the bottom of v. Dates come from CommonUtil.getTime, and the rule text and
     * month label come from AppUtil using the Price's rule reserve type, so no separate Room or
     * reserveType is needed.
     */
    public void setDataHouse(Price data, View v) {
        this.tv_data.setText(CommonUtil.getTime(data.getRentBeginTime()) + "—" + CommonUtil.getTime(data.getRentEndTime()) + "  " + data.getDay() + "晚");
        this.tv_day.setText("共" + data.getDay() + "晚");

        ll_food.setVisibility(ll_food.GONE);
        this.houseId = data.getHouseId();

        tv_old_price.setText(CommonUtil.subZeroAndDot(String.valueOf(data.getOriginalTotalPrice())));
        tv_new_price.setText(CommonUtil.subZeroAndDot(String.valueOf(data.getTotalPrice())));


        // The discount shown is the original total minus the current total, computed in decimal so
        // it carries no binary rounding. For example, 3000 − 2700 gives "—¥300".
        BigDecimal discount = BigDecimal.valueOf(data.getOriginalTotalPrice()).subtract(BigDecimal.valueOf(data.getTotalPrice()));

        tv_discont.setText("—¥" + CommonUtil.subZeroAndDot(discount.toPlainString()));
        tv_monthPrice.setText( "¥" + CommonUtil.subZeroAndDot(String.valueOf(data.getMonthPrice())) + AppUtil.getReserveType2(data.getRuleReserveTypeStr()) + "/30晚");
        tv_reserveType.setText(AppUtil.getRuleReserveType(data.getRuleReserveTypeStr()));

        // Tier list and maxDiscount come from the Price and follow the same highlighting and
        // trimming rules as the other fillers.
        List<IndexDetail.DiscountRentList> discountRentList = data.getDiscountRentList();

        String maxDiscount = data.getMaxDiscount();

        if (discountRentList != null && discountRentList.size() > 0) {

            ll_policy.setVisibility(View.VISIBLE);

            StringBuilder discountS = new StringBuilder();
            for (IndexDetail.DiscountRentList discountRentLis : discountRentList) {
                discountS.append("·连租优惠满" + discountRentLis.getDay() + "晚，享" + discountRentLis.getDiscount() + "折");
                discountS.append("\n");

                if (maxDiscount != null && CommonUtil.subZeroAndDot(maxDiscount).equals(discountRentLis.getDiscount())) {
                    tv_this_discount.setText("连租满" + discountRentLis.getDay() + "晚，享" + discountRentLis.getDiscount() + "折优惠");
                }
            }

            String rule = discountS.toString();
            tv_policy.setText(rule.substring(0, rule.length() - 1));

        } else {
            ll_policy.setVisibility(View.GONE);
        }

        // Ordering is always allowed for this source; the order button's label and background stay
        // as an earlier filler left them.
        this.canOrder = true;


        show_(v);


    }


    /**
     * Called after dismiss when the order button is tapped and canOrder is true; houseId is 0
     * unless setDataHouse has set it.
     */
    public abstract void toOrder(int houseId);



    /**
     * Declared as an inner class so it can call backgroundAlpha; it resets alpha to 1 on each
     * dismiss, whichever path triggers it.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
}
