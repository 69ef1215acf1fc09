/*
 * Binds each Room into a shared-rental list row: title, area, cover, tag chips and a nested
 * vertical list with one row per reserve-type code and its prices. The outer convert chooses
 * group-buy (pin) mode or plain discount mode from the room's remaining pin time. It splits the
 * room's comma-separated tag and reserve-type strings and hands them to StoryTagAdapter and to the
 * inner HouseAdapter. HouseAdapter reads the prices for each code from the shared Room and sends
 * clicks to the abstract callbacks backToOrder and backDiscountPop, while detail clicks go to
 * backClickDetail, all supplied by a subclass. One lazily created TextDialog is reused by both
 * levels for notices.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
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
import sz.xinagdao.xiangdao.model.Room;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.dialog.TextDialog;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

/**
 * 合租房间布局与数据绑定适配器
 */
public abstract class GroupIndexAdapter extends CommonAdapter<Room> {

    /**
     * Kept so every bind can build fresh layout managers, nested adapters and the shared dialog.
     */
    private Context context;
    /**
     * Fixed for the adapter's lifetime; when true the discount strip stays visible even for rooms
     * with no remaining pin time.
     */
    private boolean earlyDiscount;

    /**
     * Every room row is inflated from item_group_index.
     */
    public GroupIndexAdapter(Context context, List<Room> mDatas, boolean earlyDiscount) {
        super(context, mDatas, R.layout.item_group_index);
        this.context = context;
        this.earlyDiscount = earlyDiscount;
    }

    /**
     * Rows are recycled, so each visibility, text and listener below is set on every bind in both
     * branches; otherwise values from the previously bound room would remain.
     */
    @Override
    public void convert(ViewHolder holder, final Room room, int position) {

        TextView tvDetail=holder.getView(R.id.tv_detail);
        LinearLayout llPin=holder.getView(R.id.ll_pin);
        TextView tvEarlyPrice=holder.getView(R.id.tvEarlyPrice);
        TextView tvDiscount2=holder.getView(R.id.tv_discount2);
        // Set on every bind so the listener captures the current room; the dialog opens only when
        // that room's booking notice is non-empty.
        tvDiscount2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pinBookingNotice=room.getPinBookingNotice();
                if(!TextUtils.isEmpty(pinBookingNotice)){
                    showTextDialog(pinBookingNotice);
                }
            }
        });
        // Sets the default label, taken from the stored "BirdStr" value with 早鸟 as fallback. The
        // pin branch below overwrites it with 拼团, so this call must come first.
        holder.setText(R.id.tv_bird, SharedPreferencesUtil.getSpUtil().getString("BirdStr", "早鸟"));
        LinearLayout llDiscount=holder.getView(R.id.ll_discount);
        // Remaining group-buy validity; a value above zero is the single test that puts the row
        // into pin mode.
        long pinTimes=room.getPinValidTimeSurplus();


        // The strip is hidden only when both conditions hold. For example, pinTimes 0 with
        // earlyDiscount true leaves it visible, and pinTimes 5 keeps it visible whatever
        // earlyDiscount is.
        if(pinTimes<=0&&!earlyDiscount){
            //隐藏 优惠
            llDiscount.setVisibility(View.GONE);

        }else {
            llDiscount.setVisibility(View.VISIBLE);
        }
        // Pin mode shows the pin block, hides the detail link and relabels the badge and price
        // caption. The extra notice text appears only when the room supplies one.
        if(pinTimes>0){
            llPin.setVisibility(View.VISIBLE);
            tvDetail.setVisibility(View.GONE);
            holder.setText(R.id.tv_bird, "拼团");
            tvEarlyPrice.setText("预订中");
            String pinTuanTxt=room.getPinTuanTxt();
            if(TextUtils.isEmpty(pinTuanTxt)){
                tvDiscount2.setVisibility(View.GONE);
            }else {
                tvDiscount2.setVisibility(View.VISIBLE);
                // The 》 suffix marks the text as tappable; tapping it runs the notice listener set
                // above.
                tvDiscount2.setText(pinTuanTxt+"》");
            }

        }else {
            tvDetail.setVisibility(View.VISIBLE);
            llPin.setVisibility(View.GONE);
            tvEarlyPrice.setText("优惠");
        }

        // For example, an area of 25 renders as "·面积约为25㎡".
        holder.setText(R.id.tv_name, room.getRoomTitle()).setText(R.id.tv_area, "·面积约为" + room.getRoomArea() + "㎡");
        holder.setImagByGlide(R.id.iv, room.getRoomCover());



        RecyclerView rvTag = holder.getView(R.id.rv_tag);
        // A new horizontal manager is attached on each bind because the RecyclerView inside a
        // reused row may hold the last room's state.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTag.setLayoutManager(linearLayoutManager1);

        String tagFood=room.getRoomTagName();
        if(!TextUtils.isEmpty(tagFood)){
            // Splits on commas, so "a,b" gives two chips. String.split drops trailing empty
            // strings, so an input of "," yields a zero-length array; that case leaves tagData
            // null and falls through to the empty list below.
            String str[]=tagFood.split(",");
            List<String> tagData=null;
            if(str!=null&&str.length>0){
                // Arrays.asList gives a fixed-size list backed by the array, which is enough for a
                // read-only tag adapter.
                tagData= Arrays.asList(str);
            }
            if(tagData==null){
                tagData=new ArrayList<>();
            }
            StoryTagAdapter adapter1 = new StoryTagAdapter(context, tagData, true);
            rvTag.setAdapter(adapter1);

        }else {
            // An empty adapter is still set so a recycled row does not keep showing the previous
            // room's tags.
            List<String> tagData=new ArrayList<>();
            StoryTagAdapter adapter1 = new StoryTagAdapter(context, tagData, true);
            rvTag.setAdapter(adapter1);
        }




        // Each code becomes one inner row, in the given order; for example "10,12" gives two rows,
        // and an empty string gives none.
        String reType = room.getReserveTypeStr();
        List<String> roomTypeList = new ArrayList<String>();
        if(!TextUtils.isEmpty(reType)){
            String roomType10[]=reType.split(",");

            if (roomType10 != null && roomType10.length > 0) {

                for (int i = 0; i < roomType10.length; i++) {
                    roomTypeList.add(roomType10[i]);
                }

            }
        }



        // Codes that already have orders. The inner adapter greys out those rows and disables
        // ordering for them. When the string is empty the list stays empty, so contains() is false
        // for every code.
        String type = room.getReserveTypeStatus();


        List<String> roomTypeListStatus = new ArrayList<String>();

        if(!TextUtils.isEmpty(type)){
            String rT[]=type.split(",");

            if (rT != null && rT.length > 0) {

                roomTypeListStatus = Arrays.asList(rT);

            }
        }




        // The inner list is rebuilt for every bind with this room's codes and booked statuses.
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_house);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setSmoothScrollbarEnabled(true); //设置recyclerView 为平滑模式
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the inner list lays out all of its rows inside the outer
        // list's row instead of scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);//设置为false禁止滑动
        GroupIndexAdapter.HouseAdapter adapter = new GroupIndexAdapter.HouseAdapter(context, roomTypeList, room, roomTypeListStatus);
        recyclerView.setAdapter(adapter);


        // Captured as final for the listeners; the detail block and the pin block open the same
        // detail callback.
        final int roomId = room.getRoomId();
        LinearLayout llDetail = (LinearLayout) holder.getView(R.id.ll_detail_1);
        llDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backClickDetail(roomId);
            }
        });

        llPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backClickDetail(roomId);
            }
        });

    }

    /**
     * Created on first use and then shared by outer rows and every inner HouseAdapter row, so at
     * most one instance exists per adapter.
     */
    private TextDialog textDialog;

    /**
     * Reuses the single dialog and replaces its text on each call, so only the latest notice is
     * shown.
     */
    private void showTextDialog(String noti){
        if(textDialog==null){
            textDialog = new TextDialog(context);
        }
        textDialog.show();
        textDialog.setContent(noti);
    }


    /**
     * 打开 合租房详情
     *
     * @param roomId
     */
    public abstract void backClickDetail(int roomId);

    /**
     * Receives the raw reserve-type code such as "10", not its display name; the inner row calls
     * it only when the shown price is not 价格待定.
     */
    public abstract void backToOrder(Room room, String reserveType);

    /**
     * Gets the raw code, the room, the discount as original minus total, the original and total
     * prices, the formatted month price and the type/meal label. isLock is false for codes already
     * booked and true otherwise.
     */
    public abstract void backDiscountPop(String type, Room room, double disCount, double originalPrice10, double totalPrice10, String monthMoney, String sta1, String maxDiscount, boolean isLock);


    /**
     * A non-static inner class, so it can call the outer abstract callbacks and the shared
     * showTextDialog.
     */
    class HouseAdapter extends CommonAdapter<String> {
        /**
         * Held so convert can tell whether a position is the last row.
         */
        private List<String> mDatas;


        private Room room;
        List<String> status;//有效订单房型
        /**
         * Colour lists are resolved once per inner adapter. Booked rows use c_soft, while bookable
         * rows use c_pre for labels and c_gray for money.
         */
        ColorStateList c_soft, c_nor, c_pre, c_gray, c_red;


        public HouseAdapter(Context context, List<String> mDatas, Room room, List<String> status) {
            super(context, mDatas, R.layout.item_index_house);
            this.room = room;
            this.status = status;
            this.mDatas = mDatas;

            c_soft = context.getColorStateList(R.color.text_soft);
            c_nor = context.getColorStateList(R.color.text_nor4);
            c_pre = context.getColorStateList(R.color.text_nor5);
            c_gray = context.getColorStateList(R.color.text_nor3);
            c_red = context.getColorStateList(R.color.logo);

        }

        /**
         * Binds one reserve-type code; the room data is the same for every row of this inner list.
         */
        @Override
        public void convert(ViewHolder holder, final String item, int position) {

            LinearLayout llDiscount = (LinearLayout) holder.getView(R.id.ll_discount);
            // type is the display name that AppUtil maps from the code. It is shown here and also
            // goes into the sta1 label.
            final String type = AppUtil.getReserveType(item);

            TextView tvType = (TextView) holder.getView(R.id.tv_type);
            tvType.setText(type);
            final TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
            TextView tvDiscont = (TextView) holder.getView(R.id.tv_discont);
            TextView tvMonthPrice = (TextView) holder.getView(R.id.tv_monthPrice);
            View line = (View) holder.getView(R.id.line);//上面
            View lineBottom = (View) holder.getView(R.id.line_bottom);
            ImageView ivOrder = (ImageView) holder.getView(R.id.iv_order);
            // These defaults stay in place for any code outside 10–14 and 20; the null prices then
            // render as 价格待定.
            double originalPrice10 = 0, totalPrice10 = 0, discount = 0;
            String montPrice = null;
            String dayPrice = null, reservePrice = null;
            String reserveType2 = null;

            /*****最小租期，2 为按晚计价***/
            int leaseType = room.getLeastType();
            // A begin time of zero means no rental start is set, so reference "from" prices are
            // shown instead of a computed total.
            long beginTime = room.getRentBeginTime();
            LinearLayout llMonth = (LinearLayout) holder.getView(R.id.ll_month);
            TextView tvDay = (TextView) holder.getView(R.id.tv_day);
            TextView tvReserverType = (TextView) holder.getView(R.id.tv_reserver_type);
            reserveType2 = AppUtil.getReserveType2(item);


            // Without a start time the unit text says "from", per night or per 30 nights. Code
            // "10" adds 人; for example leaseType 2 gives "起/人/" + reserveType2 + "/晚".
            if (beginTime == 0) {
                tvDay.setVisibility(View.GONE);

                if (item.equals("10")) {
                    if (leaseType == 2) {
                        tvReserverType.setText("起/人/" + reserveType2 + "/晚");
                    } else {
                        tvReserverType.setText("起/人/" + reserveType2 + "/30晚");
                    }
                } else {
                    if (leaseType == 2) {
                        tvReserverType.setText("起/" + reserveType2 + "/晚");
                    } else {
                        tvReserverType.setText("起/" + reserveType2 + "/30晚");
                    }

                }

            } else {
                // With a start time, the night count from the room is shown, and the unit drops 起
                // and the per-night part.
                tvDay.setVisibility(View.VISIBLE);
                tvDay.setText(room.getDay() + "晚");
                if (item.equals("10")) {
                    tvReserverType.setText("人/" + reserveType2);
                } else {

                    tvReserverType.setText("/" + reserveType2);
                }

            }


            // Each branch reads that code's own fields. The discount is original minus total; for
            // example 3000 − 2700 = 300 shows "已优惠¥300" for code 10 and "已优惠300元" for the other
            // codes.
            if (item.equals("10")) {
                originalPrice10 = room.getOriginalTotalPrice10();
                totalPrice10 = room.getTotalPrice10();
                discount = room.getOriginalTotalPrice10() - room.getTotalPrice10();
                if (discount == 0) {
                    llDiscount.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                } else {
                    tvDiscont.setText("已优惠¥" + CommonUtil.subZeroAndDot(String.valueOf(discount)));

                }
                // For code 10 the month price is used as is; the other codes fall back to their
                // month reference price when the month price is 0.
                montPrice = CommonUtil.subZeroAndDot(String.valueOf(room.getMonthPrice10()));
                dayPrice = CommonUtil.subZeroAndDot(String.valueOf(room.getDayPrice10()));
                // Without a start time this uses the day reference price when leaseType is 2 and
                // the month reference otherwise. With a start time it uses the total price,
                // falling back to the month reference when the total is 0.
                if (beginTime == 0) {
                    reservePrice = CommonUtil.subZeroAndDot(String.valueOf(leaseType == 2 ? room.getDayReferPrice10() : room
                            .getMonthReferPrice10()));
                } else {
                    reservePrice = CommonUtil.subZeroAndDot(String.valueOf(room.getTotalPrice10() == 0 ? room
                            .getMonthReferPrice10() : room.getTotalPrice10()));
                }

            } else if (item.equals("11")) {
                originalPrice10 = room.getOriginalTotalPrice11();
                totalPrice10 = room.getTotalPrice11();
                discount = room.getOriginalTotalPrice11() - room.getTotalPrice11();
                if (discount == 0) {
                    llDiscount.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                } else {
                    tvDiscont.setText("已优惠" + CommonUtil.subZeroAndDot(String.valueOf(discount)) + "元");
                }
                montPrice = CommonUtil.subZeroAndDot(String.valueOf(room.getMonthPrice11() == 0 ? room.getMonthReferPrice11() :
                        room.getMonthPrice11()));
                dayPrice = CommonUtil.subZeroAndDot(String.valueOf(room.getDayPrice11()));
                if (beginTime == 0) {
                    reservePrice = CommonUtil.subZeroAndDot(leaseType == 2 ? room.getDayReferPrice11() : String.valueOf(room
                            .getMonthReferPrice11()));
                } else {
                    reservePrice = CommonUtil.subZeroAndDot(String.valueOf(room.getTotalPrice11() == 0 ? room
                            .getMonthReferPrice11() : room.getTotalPrice11()));
                }
            } else if (item.equals("12")) {
                originalPrice10 = room.getOriginalTotalPrice12();
                totalPrice10 = room.getTotalPrice12();
                discount = room.getOriginalTotalPrice12() - room.getTotalPrice12();
                if (discount == 0) {
                    llDiscount.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                } else {
                    tvDiscont.setText("已优惠" + CommonUtil.subZeroAndDot(String.valueOf(discount)) + "元");
                }

                montPrice = CommonUtil.subZeroAndDot(String.valueOf(room.getMonthPrice12() == 0 ? room.getMonthReferPrice12() : room
                        .getMonthPrice12()));
                dayPrice = CommonUtil.subZeroAndDot(String.valueOf(room.getDayPrice12()));
                if (beginTime == 0) {
                    reservePrice = CommonUtil.subZeroAndDot(String.valueOf(leaseType == 2 ? room.getDayReferPrice12() : room
                            .getMonthReferPrice12()));
                } else {
                    reservePrice = CommonUtil.subZeroAndDot(String.valueOf(room.getTotalPrice12() == 0 ? room
                            .getMonthReferPrice12() : room.getTotalPrice12()));
                }

            } else if (item.equals("13")) {
                originalPrice10 = room.getOriginalTotalPrice13();
                totalPrice10 = room.getTotalPrice13();
                discount = room.getOriginalTotalPrice13() - room.getTotalPrice13();
                if (discount == 0) {
                    line.setVisibility(View.GONE);
                    llDiscount.setVisibility(View.GONE);

                } else {
                    tvDiscont.setText("已优惠" + CommonUtil.subZeroAndDot(String.valueOf(discount)) + "元");
                }

                montPrice = CommonUtil.subZeroAndDot(String.valueOf(room.getMonthPrice13()==0?room.getMonthReferPrice13():room.getMonthPrice13()));
                dayPrice = CommonUtil.subZeroAndDot(String.valueOf(room.getDayPrice13()));
                if (beginTime == 0) {
                    reservePrice = CommonUtil.subZeroAndDot(String.valueOf(leaseType == 2 ? room.getDayReferPrice13() : room
                            .getMonthReferPrice13()));
                } else {
                    reservePrice = CommonUtil.subZeroAndDot(String.valueOf(room.getTotalPrice13() == 0 ? room
                            .getMonthReferPrice13() : room.getTotalPrice13()));
                }
            } else if (item.equals("14")) {
                originalPrice10 = room.getOriginalTotalPrice14();
                totalPrice10 = room.getTotalPrice14();
                discount = room.getOriginalTotalPrice14() - room.getTotalPrice14();
                if (discount == 0) {
                    llDiscount.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                } else {
                    tvDiscont.setText("已优惠" + CommonUtil.subZeroAndDot(String.valueOf(discount)) + "元");
                }

                montPrice = CommonUtil.subZeroAndDot(String.valueOf(room.getMonthPrice14() == 0 ? room.getMonthReferPrice14() : room
                        .getMonthPrice14()));
                dayPrice = CommonUtil.subZeroAndDot(String.valueOf(room.getDayPrice14()));
                if (beginTime == 0) {
                    reservePrice = CommonUtil.subZeroAndDot(String.valueOf(leaseType == 2 ? room.getDayReferPrice14() : room
                            .getMonthReferPrice14()));
                } else {
                    reservePrice = CommonUtil.subZeroAndDot(String.valueOf(room.getTotalPrice14() == 0 ? room
                            .getMonthReferPrice14() : room.getTotalPrice14()));
                }
            } else if (item.equals("20")) {
                originalPrice10 = room.getOriginalTotalPrice20();
                totalPrice10 = room.getTotalPrice20();
                discount = room.getOriginalTotalPrice20() - room.getTotalPrice20();
                if (discount == 0) {
                    line.setVisibility(View.GONE);
                    llDiscount.setVisibility(View.GONE);
                } else {

                    tvDiscont.setText("已优惠" + CommonUtil.subZeroAndDot(String.valueOf(discount)) + "元");
                }
                montPrice = CommonUtil.subZeroAndDot(String.valueOf(room.getMonthPrice20() == 0 ? room.getMonthReferPrice20() : room.getMonthPrice20()));
                dayPrice = CommonUtil.subZeroAndDot(String.valueOf(room.getDayPrice20()));
                if (beginTime == 0) {
                    reservePrice = CommonUtil.subZeroAndDot(String.valueOf(leaseType == 2 ? room.getDayReferPrice20() : room
                            .getMonthReferPrice20()));
                } else {
                    reservePrice = CommonUtil.subZeroAndDot(String.valueOf(room.getTotalPrice20() == 0 ? room
                            .getMonthReferPrice20() : room.getTotalPrice20()));

                }


            }


            // The secondary price line is per night for leaseType 2 and per 30 nights otherwise;
            // for example a day price of "120" gives "¥120/晚".
            if (leaseType == 2) {
                tvMonthPrice.setText("¥" + (dayPrice == null ? "价格待定" : dayPrice) + "/晚");
            } else {
                tvMonthPrice.setText("¥" + (montPrice == null ? "价格待定" : montPrice) + "/30晚");
            }

            // A formatted "0" or "null" counts as no price. This text is later read again by the
            // order click to decide whether ordering is allowed.
            if (reservePrice != null && (!reservePrice.equals("0")) && (!reservePrice.equals("null"))) {
                tvPrice.setText(reservePrice);
            } else {
                tvPrice.setText("价格待定");
            }
            TextView tvOrder = (TextView) holder.getView(R.id.tv_order);
            LinearLayout llOrder = (LinearLayout) holder.getView(R.id.ll_order);
            // The button label follows the same pin-time test as the outer row.
            if(room.getPinValidTimeSurplus()>0){
                tvOrder.setText("拼团预订");
            }else {
                tvOrder.setText("预订");
            }


            // For example, food type 1 appends "-包三餐" and food type 2 appends "-可做饭"; any other
            // value appends "-不包餐不可做饭".
            final String sta1 = type + "-" + (room.getFoodType() == 1 ? "包三餐" : (room.getFoodType() == 2 ? "可做饭" : "不包餐不可做饭"));

            TextView tvMoney = (TextView) holder.getView(R.id.tv_money);
            // For a booked code the order icon replaces the button, and the listener is cleared so
            // a recycled row cannot keep a previous row's order action.
            if (status != null && status.contains(item)) {
                ivOrder.setVisibility(View.VISIBLE);
                tvOrder.setVisibility(View.GONE);
                llOrder.setOnClickListener(null);

                tvDay.setTextColor(c_soft);
                tvType.setTextColor(c_soft);
                tvMoney.setTextColor(c_soft);
                tvPrice.setTextColor(c_soft);
                tvReserverType.setTextColor(c_soft);
                // The month block is hidden when the stay is 30 nights or no start time is set,
                // and shown otherwise; both branches apply this same rule.
                if (room.getDay() == 30) {
                    llMonth.setVisibility(View.GONE);
                    tvMonthPrice.setVisibility(View.GONE);
                } else {
                    if (beginTime == 0) {
                        llMonth.setVisibility(View.GONE);
                        tvMonthPrice.setVisibility(View.GONE);
                    } else {
                        llMonth.setVisibility(View.VISIBLE);
                        tvMonthPrice.setVisibility(View.VISIBLE);
                    }
                }


            } else {
                ivOrder.setVisibility(View.GONE);
                tvOrder.setVisibility(View.VISIBLE);

                // Reads tvPrice at click time, so a price shown as 价格待定 leads to the "cannot
                // order" notice instead of backToOrder.
                llOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (tvPrice.getText() != null && (!tvPrice.getText().toString().equals("价格待定"))) {
                            backToOrder(room, item);
                        } else {
                            showTextDialog("价格未知，暂时不能下单");

                        }
                    }
                });


                // Bookable rows use the brighter label colour and the grey money colour, which
                // sets them apart from booked rows.
                tvType.setTextColor(c_pre);
                tvDay.setTextColor(c_pre);
                tvMoney.setTextColor(c_gray);
                tvPrice.setTextColor(c_gray);
                tvReserverType.setTextColor(c_pre);
                if (room.getDay() == 30) {
                    llMonth.setVisibility(View.GONE);
                    tvMonthPrice.setVisibility(View.GONE);
                } else {
                    if (beginTime == 0) {
                        llMonth.setVisibility(View.GONE);
                        tvMonthPrice.setVisibility(View.GONE);
                    } else {
                        llMonth.setVisibility(View.VISIBLE);
                        tvMonthPrice.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Final copies are needed because the anonymous listener captures these values.
            final double finalDiscount = discount;
            final double finalOriginalPrice10 = originalPrice10;
            final double finalTotalPrice10 = totalPrice10;
            final String finalMontPrice = montPrice;
            llDiscount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Booked codes open the discount popup with isLock false, and all other codes
                    // open it with isLock true.
                    if (status != null && status.contains(item)) {//点击按钮已经定了的房型

                        backDiscountPop(item, room, finalDiscount, finalOriginalPrice10, finalTotalPrice10, finalMontPrice, sta1, room.getMaxDiscount(), false);


                    } else {
                        backDiscountPop(item, room, finalDiscount, finalOriginalPrice10, finalTotalPrice10, finalMontPrice, sta1, room.getMaxDiscount(), true);


                    }


                }
            });

            // The bottom divider is hidden only on the last inner row; for example with three
            // codes, position 2 hides it.
            if (position + 1 == mDatas.size()) {
                lineBottom.setVisibility(View.GONE);

            } else {
                lineBottom.setVisibility(View.VISIBLE);
            }


        }
    }
}
