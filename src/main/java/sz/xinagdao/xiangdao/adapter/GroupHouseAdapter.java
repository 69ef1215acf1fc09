/*
 * Fills one row of a house list from a Price: the promotion strip (group-buy or early-bird), the
 * reference or per-stay price, the valid date range, the reserve-type styling, tags and the
 * owner-mode label. Taps on either detail area check the rule's date range and the chosen rent
 * dates before calling the abstract backClickDetail. Taps on the discount area call
 * backPopDiscout. Subclasses supply both callbacks. Every notice dialog in the adapter goes
 * through one TextDialog that is created on first use. Rows are recycled, so each branch sets the
 * visibility, text and color of the views it owns on every bind.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Price;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.dialog.TextDialog;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public abstract class GroupHouseAdapter extends CommonAdapter<Price> {
    /**
     * Used to build the tag RecyclerView's layout manager and adapter and the notice dialog.
     */
    private Context context;
    /**
     * Null until showTextDialog first runs, then reused for every later notice from any row.
     */
    private TextDialog textDialog;

    public GroupHouseAdapter(Context context, List<Price> list) {
        super(context, list, R.layout.item_house_index);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder h, final Price item, int position) {


        // A positive remaining group-buy time selects the group-buy branch below; zero or less
        // selects the early-bird branch.
        long pinValidTimeSurplus = item.getPinValidTimeSurplus();
        LinearLayout ll_maxbird = (LinearLayout) h.getView(R.id.ll_maxbird);
        TextView tv_discount2 = (TextView) h.getView(R.id.tv_discount2);

        final String ruleEarlyDiscountRemark = item.getRuleEarlyDiscountRemark();
        TextView tv_pin_note = (TextView) h.getView(R.id.tv_pin_note);
        LinearLayout ll_bird = (LinearLayout) h.getView(R.id.ll_bird);

        TextView tvMonthPrice = (TextView) h.getView(R.id.tv_monthPrice);
        TextView tv_detail = (TextView) h.getView(R.id.tv_detail);
        // The listener is set on every bind but the view is only visible in the group-buy branch.
        // The notice is read from the item at tap time, and an empty notice does nothing.
        tv_discount2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pinBookingNotice = item.getPinBookingNotice();
                if (!TextUtils.isEmpty(pinBookingNotice)) {
                    showTextDialog(pinBookingNotice);
                }
            }
        });

        String earlyDiscountTxt = item.getEarlyDiscountTxt();
        // These are defaults. The group-buy branch then overwrites tv_bird with its own label, so
        // this order matters.
        h.setText(R.id.tv_bird, earlyDiscountTxt).setText(R.id.tv_bird2, earlyDiscountTxt + "优惠");


        if (pinValidTimeSurplus > 0) {//拼团房源
            // Group-buy rows always show ll_bird and hide the max early-bird strip, whatever the
            // early-bird fields hold.
            ll_bird.setVisibility(View.VISIBLE);
            ll_maxbird.setVisibility(View.GONE);
            h.setText(R.id.tv_bird, "拼团");
            tv_pin_note.setText("预定中");
            String pinTuanTxt = item.getPinTuanTxt();

            if (TextUtils.isEmpty(pinTuanTxt)) {
                tv_discount2.setVisibility(View.GONE);
            } else {
                tv_discount2.setVisibility(View.VISIBLE);
                tv_discount2.setText(pinTuanTxt + "》");
            }
        } else {//非拼团房源
            tv_pin_note.setText("优惠");
            tv_discount2.setVisibility(View.GONE);

            TextView tvEarlyPrice = (TextView) h.getView(R.id.tvEarlyPrice);
            //最高可减 早鸟价格
            final String maxEarlyPrice = item.getMaxEarlyPrice();
            // The value is compared as text, so only an empty string or exactly "0" hides the
            // strip; a value such as "0.0" would still show it.
            if (TextUtils.isEmpty(maxEarlyPrice) || maxEarlyPrice.equals("0")) {
                ll_maxbird.setVisibility(View.GONE);

            } else {
                ll_maxbird.setVisibility(View.VISIBLE);
                h.setText(R.id.tv_bird, earlyDiscountTxt);
                tvEarlyPrice.setText("最高可减¥" + maxEarlyPrice + "  》");
                // The remark was captured at bind time. An empty remark makes the tap do nothing.
                ll_maxbird.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(ruleEarlyDiscountRemark)) {
                            showTextDialog(ruleEarlyDiscountRemark);
                        }
                    }
                });
            }
            // In the non-group branch, ll_bird is visible only when an early-bird remark exists.
            if (TextUtils.isEmpty(ruleEarlyDiscountRemark)) {
                ll_bird.setVisibility(View.GONE);
            } else {
                ll_bird.setVisibility(View.VISIBLE);
            }
        }


        //最少入住晚数
        int ruleLeastDay = item.getRuleLeastDay();
        int ruleMaxLeastDay = item.getRuleMaxLeastDay();
        //房源名称
        String title = item.getInfoTitle();
        // For example, a least-day value of 3 shows "3晚起租".
        h.setText(R.id.tv_infoTitle, title).setText(R.id.tv_ruleLeastDay, ruleLeastDay + "晚起租");



        TextView tv_money = (TextView) h.getView(R.id.tv_money);
        TextView tv_totalPrice = (TextView) h.getView(R.id.tv_totalPrice);
        String monthReferPrice = item.getMonthReferPrice();//月租参考价格
        String dayReferPrice = item.getDayReferPrice();//日租参考价格

        double monthPrice = item.getMonthPrice();
        double dayPrice = item.getDayPrice();


        //最小租期类型 2日租
        //最小租期选项为日租时参考日租价，其他参考月租参考价格
        int leastType = item.getLeastType();
        // Day-lease rows (leastType 2) use the day reference price; every other leastType uses the
        // month reference price.
        String referPrice = leastType == 2 ? dayReferPrice : monthReferPrice;
        if (TextUtils.isEmpty(referPrice)) {
            // With no reference price, the placeholder text is shown at 18sp and the currency view
            // is hidden. A real price is shown at 19sp, after CommonUtil.subZeroAndDot.
            tv_totalPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            tv_totalPrice.setText("价格待定");
            tv_money.setVisibility(View.GONE);
        } else {
            tv_totalPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f);
            tv_money.setVisibility(View.VISIBLE);
            tv_totalPrice.setText(CommonUtil.subZeroAndDot(String.valueOf(leastType == 2 ? dayReferPrice : monthReferPrice)));
        }


        TextView duration = ((TextView) h.getView(R.id.tv_duration));


        long ruleValidBeginTime = item.getRuleValidBeginTime();
        long ruleValidEndTime = item.getRuleValidEndTime();


        // Either bound being 0 counts as unset. Only when both are non-zero are they formatted
        // with CommonUtil.getTimeZH and joined with " ~ ".
        if (ruleValidBeginTime == 0 || ruleValidEndTime == 0) {
            duration.setText("未设置");
        } else {
            String begin = CommonUtil.getTimeZH(ruleValidBeginTime);
            String end = CommonUtil.getTimeZH(ruleValidEndTime);

            duration.setText(begin + " ~ " + end);
        }


        TextView tvNote = (TextView) h.getView(R.id.tv_note);

        //预约类型
        String ruleReserveTypeStr = item.getRuleReserveTypeStr();
        String ruleReserveTypeStatus = item.getRuleReserveTypeStatus();
        TextView tv_biao = (TextView) h.getView(R.id.tv_biao);
        ImageView ivDindwang = (ImageView) h.getView(R.id.iv_dingwang);
        TextView tv_day = (TextView) h.getView(R.id.tv_day);
        TextView tv_reserver_type = (TextView) h.getView(R.id.tv_reserver_type);


        // When the rule's reserve-type string equals its status string, the price texts turn grey,
        // the detail view is hidden and iv_dingwang is shown. The same comparison later makes
        // detail taps do nothing. Both branches set every color, so a recycled row never keeps the
        // previous item's look.
        if (ruleReserveTypeStr != null && ruleReserveTypeStatus != null && ruleReserveTypeStr.equals(ruleReserveTypeStatus)) {
            tv_money.setTextColor(Color.parseColor("#999999"));
            tv_biao.setTextColor(Color.parseColor("#999999"));
            tv_totalPrice.setTextColor(Color.parseColor("#999999"));
            tvMonthPrice.setTextColor(Color.parseColor("#999999"));
            tvNote.setTextColor(Color.parseColor("#999999"));
            tv_day.setTextColor(Color.parseColor("#999999"));
            tv_reserver_type.setTextColor(Color.parseColor("#999999"));

            tv_detail.setVisibility(View.GONE);
            ivDindwang.setVisibility(View.VISIBLE);
        } else {
            tv_money.setTextColor(Color.parseColor("#333333"));
            tv_biao.setTextColor(Color.parseColor("#333333"));
            tv_totalPrice.setTextColor(Color.parseColor("#333333"));
            tvMonthPrice.setTextColor(Color.parseColor("#333333"));
            tvNote.setTextColor(Color.parseColor("#333333"));
            tv_day.setTextColor(Color.parseColor("#333333"));
            tv_reserver_type.setTextColor(Color.parseColor("#333333"));

            tv_detail.setVisibility(View.VISIBLE);
            ivDindwang.setVisibility(View.GONE);

        }

        // The suffix follows the same leastType rule as the price: "/晚" for day lease and "/30晚"
        // otherwise, with the reserve type text from AppUtil.getReserveType2 in the middle.
        tvNote.setText(leastType == 2 ? "起/" + AppUtil.getReserveType2(ruleReserveTypeStr) + "/晚" : "起/" + AppUtil.getReserveType2(ruleReserveTypeStr) + "/30晚");


        //加载房源图片
        h.setImagByGlide(R.id.iv, item.getInfoCover());

        //显示标签
        RecyclerView rv_tag = (RecyclerView) h.getView(R.id.rv_tag);

        // A new horizontal layout manager and adapter are attached on each bind.
        LinearLayoutManager llmanager = new LinearLayoutManager(context);
        llmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tag.setLayoutManager(llmanager);

        String houseTagName = item.getHouseTagName();
        if (!TextUtils.isEmpty(houseTagName)) {
            rv_tag.setVisibility(View.VISIBLE);

            // A string made only of separators, such as ",", splits to an empty array. ls then
            // stays null and falls back to an empty list, so the tag list shows visible but with
            // no items.
            String[] split = houseTagName.split(",");
            List<String> ls = null;
            if (split != null && split.length > 0) {
                ls = Arrays.asList(split);
            }

            if (ls == null) {
                ls = new ArrayList<>();
            }


            rv_tag.setAdapter(new StoryTagAdapter(context, ls, true));

        } else {
            rv_tag.setVisibility(View.GONE);

        }


        String reserveTypeCsv = item.getRuleReserveTypeStr();
        List<String> reserveTypeList = new ArrayList<>();
        if (!TextUtils.isEmpty(reserveTypeCsv)) {
            String[] split = reserveTypeCsv.split(",");
            if (split != null && split.length > 0) {
                for (int x = 0; x < split.length; x++) {
                    reserveTypeList.add(split[x]);
                }
            }
        }


        final int houseId = item.getHouseId();
        LinearLayout ll_detail = (LinearLayout) h.getView(R.id.ll_detail);
        LinearLayout ll_detail2 = (LinearLayout) h.getView(R.id.ll_detail2);
        // The rule and rent times are read from the item at tap time, while the reserve-type
        // strings and day limits were captured at bind time. For example, with a rule range of
        // 1000 to 5000 and a rent range of 900 to 3000, the start is before the range and the
        // dialog is shown. When the rent times are unset (0), only the status check stands between
        // the tap and backClickDetail.
        ll_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long beginRuleTime = item.getRuleValidBeginTime();
                long endRuleTime = item.getRuleValidEndTime();
                if (beginRuleTime == 0 || endRuleTime == 0) {
                    showTextDialog("未设置入住时间，暂时无法预定");
                } else {
                    if (item.getRentBeginTime() != 0 && item.getRentEndTime() != 0) {
                        if (item.getRentBeginTime() < beginRuleTime || (item.getRentEndTime() > endRuleTime)) {
                            showTextDialog("所选入住、退房时间不在该房源可选时段内，请重选时间");
                        } else {
                            if (ruleReserveTypeStr != null && ruleReserveTypeStatus != null && ruleReserveTypeStr.equals(ruleReserveTypeStatus)) {
                                return;
                            }
                            backClickDetail(houseId, ruleLeastDay, ruleMaxLeastDay);
                        }
                    } else {
                        if (ruleReserveTypeStr != null && ruleReserveTypeStatus != null && ruleReserveTypeStr.equals(ruleReserveTypeStatus)) {
                            return;
                        }
                        backClickDetail(houseId, ruleLeastDay, ruleMaxLeastDay);
                    }
                }


            }
        });
        // This second tap area runs the same checks in the same order as ll_detail.
        ll_detail2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long beginRuleTime = item.getRuleValidBeginTime();
                long endRuleTime = item.getRuleValidEndTime();
                if (beginRuleTime == 0 || endRuleTime == 0) {
                    showTextDialog("未设置入住时间，暂时无法预定");
                } else {
                    if (item.getRentBeginTime() != 0 && item.getRentEndTime() != 0) {
                        if (item.getRentBeginTime() < beginRuleTime || (item.getRentEndTime() > endRuleTime)) {
                            showTextDialog("所选入住、退房时间不在该房源可选时段内，请重选时间");
                        } else {
                            if (ruleReserveTypeStr != null && ruleReserveTypeStatus != null && ruleReserveTypeStr.equals(ruleReserveTypeStatus)) {
                                return;
                            }
                            backClickDetail(houseId, ruleLeastDay, ruleMaxLeastDay);
                        }
                    } else {
                        if (ruleReserveTypeStr != null && ruleReserveTypeStatus != null && ruleReserveTypeStr.equals(ruleReserveTypeStatus)) {
                            return;
                        }
                        backClickDetail(houseId, ruleLeastDay, ruleMaxLeastDay);
                    }
                }
            }
        });

        TextView profileOwnerMode = (TextView) h.getView(R.id.tv_profileOwnerMode);
        //房东出租方式 0不显示 1房东直租 2托管人代租 其他中介代租
        int ownerMode = item.getProfileOwnerMode();
        // Any mode other than 0, 1 or 2 gets the third label and color.
        if (ownerMode != 0) {
            profileOwnerMode.setVisibility(View.VISIBLE);
            profileOwnerMode.setText(ownerMode == 1 ? "房东直租" : ownerMode == 2 ? "托管人代租" : "中介代租");
            profileOwnerMode.setTextColor(Color.parseColor(ownerMode == 1 ? "#5394F1" : ownerMode == 2 ? "#F3BA5B" : "#F18B53"));
        } else {
            profileOwnerMode.setVisibility(View.GONE);
        }

        LinearLayout ll_discount = (LinearLayout) h.getView(R.id.ll_discount);
        LinearLayout ll_month = (LinearLayout) h.getView(R.id.ll_month);

        // Replacing the listener on every bind means a recycled row does not keep a backPopDiscout
        // listener for an earlier item when the discount branch below is not taken.
        ll_discount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        double totalPrice = item.getTotalPrice();
        //有总价且不是30晚时显示按预约天数算的价格

        if (totalPrice != 0 && item.getDay() != 30) {
            // Per-stay branch: a non-zero total and a stay length other than 30 nights. For
            // example, a total of 600 for 3 nights shows "3晚", the total 600 and the unit price in
            // tvMonthPrice. A 30-night stay falls to the else branch, which shows the reference
            // price instead.
            tv_money.setVisibility(View.GONE);
            ll_month.setVisibility(View.VISIBLE);
            tvNote.setVisibility(View.GONE);
            tv_day.setVisibility(View.VISIBLE);
            ll_month.setVisibility(View.VISIBLE);
            tv_day.setText(item.getDay() + "晚");
            // Only the reserve type string "10" gets the "人/" prefix; any other value, including
            // null, gets just "/".
            if ("10".equals(ruleReserveTypeStr)) {
                tv_reserver_type.setText("人/" + AppUtil.getReserveType2(ruleReserveTypeStr));
            } else {
                tv_reserver_type.setText("/" + AppUtil.getReserveType2(ruleReserveTypeStr));
            }

            // The unit price follows leastType again: day price per night, or month price per 30
            // nights. A zero price shows the placeholder text instead of a number.
            tvMonthPrice.setText("¥" + (leastType == 2 ? (dayPrice == 0 ? "价格待定" : CommonUtil.subZeroAndDot(String.valueOf(dayPrice))) + "/晚" : (monthPrice == 0 ? "价格待定" : CommonUtil.subZeroAndDot(String.valueOf(monthPrice))) + "/30晚"));
            tv_totalPrice.setText(totalPrice == 0 ? "价格待定" : CommonUtil.subZeroAndDot(String.valueOf(totalPrice)));

            View line = h.getView(R.id.line);
            // The saving is the original total minus the total. For example, 700 − 600 = 100 shows
            // "已优惠¥100" after CommonUtil.subZeroAndDot. The check is for exactly 0.0, and only a
            // non-zero saving enables the discount tap.
            double discount = item.getOriginalTotalPrice() - item.getTotalPrice();
            TextView tvDiscont = (TextView) h.getView(R.id.tv_discont);
            if (discount == 0) {
                ll_discount.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            } else {
                ll_discount.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);

                tvDiscont.setText("已优惠¥" + CommonUtil.subZeroAndDot(String.valueOf(discount)));

                ll_discount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backPopDiscout(item);

                    }
                });
            }
        } else {
            // Restores the reference-price layout, hiding the night count and the per-stay
            // unit-price row.
            tv_money.setVisibility(View.VISIBLE);
            ll_month.setVisibility(View.GONE);
            tvNote.setVisibility(View.VISIBLE);
            tv_day.setVisibility(View.GONE);
        }

    }

    /**
     * Called only from the two detail areas, after the date checks pass and the reserve-type
     * strings differ.
     */
    public abstract void backClickDetail(int houseId, int ruleLeastDay, int ruleMaxLeastDay);

    /**
     * Receives the whole Price of the tapped row, and only when that row shows a non-zero saving.
     */
    public abstract void backPopDiscout(Price price);

    /**
     * Each call shows the shared dialog and then replaces its content, so a later notice
     * overwrites the text of an earlier one.
     */
    private void showTextDialog(String content) {
        if (null == textDialog) {
            textDialog = new TextDialog(context);
        }
        textDialog.show();
        textDialog.setContent(content);
    }
}
