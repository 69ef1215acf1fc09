/*
 * Shows one group-buy order. initView reads the order number from the launching intent and asks
 * the presenter for the order. backPayDetail fills the screen from the returned record and sets
 * the shared fields that every click handler reads: status, type, and the room, hotel and house
 * ids. status stays -1 until data arrives, then follows the server value, and is forced to 21 when
 * the pay countdown ends or a cancel succeeds; this changes what the two bottom buttons do. The
 * presenter answers cancel, delete and room-detail requests through the back* callbacks.
 */
package sz.xinagdao.xiangdao.activity.detail.groupon.order.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.groupon.GrouponIndexActivity;
import sz.xinagdao.xiangdao.activity.detail.groupon.pay.PayActivity;
import sz.xinagdao.xiangdao.activity.detail.housing.DetailActivity;
import sz.xinagdao.xiangdao.adapter.StoryTagAdapter;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.OrderSucces;
import sz.xinagdao.xiangdao.model.PayOrderDetail;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.view.OderMsgView;
import sz.xinagdao.xiangdao.view.PersonView1;
import sz.xinagdao.xiangdao.view.PersonView2;
import sz.xinagdao.xiangdao.view.dialog.ConfrimDialog;
import sz.xinagdao.xiangdao.view.pop.PopHotel;
import sz.xinagdao.xiangdao.view.pop.Pop_map;

/**
 * Acts as its own view in the presenter contract. It reaches the presenter through mPresenter, and
 * the presenter replies by calling the overridden back* methods on this activity.
 */
public class OrderDetailActivity extends MVPBaseActivity<OrderDetailContract.View, OrderDetailPresenter>
        implements OrderDetailContract.View {


    /**
     * The view fields are package-visible because the binder in this package assigns them by name.
     * They are null before binding.
     */
    RecyclerView rv_tag;
    RecyclerView rv_tag2;
    LinearLayout ll_mingxi;
    LinearLayout ll_order;
    CountdownView countDownView;
    LinearLayout ll_countdown;
    TextView tv_status;
    TextView tv_status_note;
    TextView tv_money_online;
    TextView tv_pay_online;
    TextView tv_order_do;
    TextView tv_pay_or_order;
    ImageView iv_infoCover;
    ImageView iv_cover;
    TextView tv_villageName;
    TextView tv_infoTitle;
    TextView tv_title;
    TextView tv_offline_pay;
    TextView tv_date;
    LinearLayout ll_msg;
    LinearLayout ll_back_pay;
    TextView tv_back_pay;
    TextView tv_1;
    TextView tv_2;
    TextView tv_back_type;
    LinearLayout ll_bottom;
    TextView tv_pay;
    LinearLayout ll_add_preson;
    /**
     * Holds the order number from the intent extra, replaced by the number in the loaded record.
     * The cancel and delete dialogs send this value.
     */
    private String orderNo;
    /**
     * When false, the bottom action bar is hidden for the whole visit. It defaults to true when
     * the extra is absent.
     */
    private boolean showBootom = true;
    int roomId = 0;
    /**
     * -1 means no order is loaded yet, and the handlers check for it before acting. In
     * backPayDetail, 0 is awaiting payment, 1 is paid, 2 is done and 21 is cancelled or timed out;
     * 22 and 23 show the refund panel.
     */
    int status = -1;
    ConfrimDialog customDialog;
    /**
     * A value of 2 selects the hotel path in the click handlers. Any other value opens the house
     * detail screen.
     */
    private int type = 0;
    PopHotel popHotel;
    /**
     * Caches the last room detail fetched for the popup. It is reused while its room id still
     * equals roomId, so the popup opens without a new request.
     */
    IndexDetail hotelDetail;
    int tuanId;
    int groupId;
    int hotelId;
    int houseId;
    String locationDetail;
    String startDate;
    String endDate;
    /**
     * The map popup is built in backPayDetail, so it is null until the order loads.
     */
    Pop_map pop;
    /**
     * Keeps the most recent order record, used to build the payment request when the user pays a
     * pending order.
     */
    PayOrderDetail.JsonBean json;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail_manager;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        showBootom = intent.getBooleanExtra("showBootom", true);
        if (!showBootom) {
            ll_bottom.setVisibility(View.GONE);
        }
        // Each tag list scrolls horizontally with its own manager, because a layout manager can
        // serve only one RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tag.setLayoutManager(linearLayoutManager);


        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tag2.setLayoutManager(linearLayoutManager1);
        // The answer to this request arrives in backPayDetail, which sets the adapters on the two
        // recycler views prepared above.
        mPresenter.tuan_order_details(orderNo);
    }

    public void ll_left() {
        finish();
    }

    /**
     * Switches the screen to the payment-timed-out state: it hides the countdown and the message
     * area, grays the amounts and relabels both buttons. Setting status to 21 makes the left
     * button open the delete dialog and sends the right button down the rebooking path in
     * tv_pay_or_order.
     */
    private void setCancell() {
        ll_countdown.setVisibility(View.GONE);
        tv_status.setText("支付超时");
        tv_status_note.setVisibility(View.VISIBLE);
        status = 21;
        tv_status_note.setText("订单付款时间已过，要想入住请再次预订");
        tv_money_online.setTextColor(Color.parseColor("#333333"));
        tv_money_online.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv_pay_online.setTextColor(Color.parseColor("#333333"));
        tv_pay_online.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv_order_do.setText("删除订单");
        tv_pay_or_order.setText("再次预订");
        ll_msg.setVisibility(View.GONE);
    }

    /**
     * Handles the right-hand button, whose action depends on status. It does nothing before the
     * order loads, starts payment for a pending order and otherwise rebooks. Status 1 and every
     * other loaded status do the same thing: type 2 opens the hotel index, and any other type
     * opens the house detail screen for houseId.
     */
    public void tv_pay_or_order() {
        switch (status) {
            case -1://未获取到订单信息
                break;
            case 0://支付中
                if (json == null) {
                    return;
                }
                // Copies from the loaded record the fields the payment screen needs, with the pay
                // business type fixed at 1. The result is passed as the serializable extra
                // "order".
                OrderSucces orderSucces = new OrderSucces();
                orderSucces.setOrderNo(json.getOrderNo());
                orderSucces.setBizTitle(json.getBizTitle());
                orderSucces.setBizName(json.getBizName());
                orderSucces.setHouseId(json.getHouseId());
                orderSucces.setPayAmount(json.getPayAmount());
                orderSucces.setTuanId(json.getTuanId());
                orderSucces.setCreateTime(json.getCreateTime());
                orderSucces.setType(json.getType());
                orderSucces.setTitle(json.getTitle());
                orderSucces.setPayBizType(1);
                orderSucces.setPaySurplusTimestamp(json.getPaySurplusTimestamp());
                Intent intent = new Intent(OrderDetailActivity.this, PayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("order", orderSucces);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case 1://已支付
                if (this.type == 2) {
                    //进入酒店板块
                    Intent intent1 = new Intent(OrderDetailActivity.this, GrouponIndexActivity.class);
                    intent1.putExtra("id", hotelId);
                    intent1.putExtra("type", this.type);
                    // Rebooking a hotel starts from today's date, formatted by CommonUtil, not
                    // from the old stay dates.
                    intent1.putExtra("startDate", CommonUtil.getTime(System.currentTimeMillis()));
                    startActivity(intent1);
                } else {
                    //进入房源详情
                    Intent intent1 = new Intent(OrderDetailActivity.this, DetailActivity.class);
                    intent1.putExtra("id", houseId);
                    startActivity(intent1);
                }
                break;
            default://其他状态
                if (this.type == 2) {
                    //进入酒店板块
                    Intent intent1 = new Intent(OrderDetailActivity.this, GrouponIndexActivity.class);
                    intent1.putExtra("id", hotelId);
                    intent1.putExtra("type", this.type);
                    intent1.putExtra("startDate", CommonUtil.getTime(System.currentTimeMillis()));
                    startActivity(intent1);
                } else {
                    //进入房源详情
                    Intent intent1 = new Intent(OrderDetailActivity.this, DetailActivity.class);
                    intent1.putExtra("id", houseId);
                    startActivity(intent1);
                }
                break;
        }
    }

    /**
     * For hotel orders, opens the room popup. The popup is created once and is shown at once if
     * the cached room detail matches roomId; otherwise the detail is requested and backRoomDetail
     * shows it when it arrives. Other order types open the house detail screen.
     */
    public void ll_house() {
        if (this.type == 2) {
            if (popHotel == null) {
                popHotel = new PopHotel(null, OrderDetailActivity.this);
            }
            if (hotelDetail != null && hotelDetail.getRoomId() == roomId) {
                if (popHotel != null) {
                    popHotel.show_(tv_1);
                }
            } else {
                this.mPresenter.hotel_room_details(roomId);
            }
        } else {
            //进入房源详情
            Intent intent1 = new Intent(OrderDetailActivity.this, DetailActivity.class);
            intent1.putExtra("id", houseId);
            startActivity(intent1);
        }
    }

    /**
     * Handles the left-hand button. A pending order asks to cancel and any other loaded status
     * asks to delete. The dialogs call the presenter, which answers through backCanel_order or
     * backDel_order.
     */
    public void tv_order_do() {
        switch (status) {
            case -1://未获取到订单信息
                showToast("未获取到订单信息");
                break;
            case 0://支付中
                showCancelDialog(orderNo);
                break;
            default://其他状态
                showDellDialog(orderNo);
                break;
        }
    }

    /**
     * Once the order is loaded, shows the location popup anchored on tv_1. Before that it only
     * shows a warning.
     */
    public void ll_group() {
        if (status != -1) {
            if (pop != null) pop.show_(tv_1);
        } else {
            showToast("未获取到订单信息");
        }
    }

    @Override
    public void backPayDetail(PayOrderDetail.JsonBean json) {
        if (json != null) {
            this.json = json;
            status = json.getStatus();
            orderNo = json.getOrderNo();
            groupId = json.getGroupId();
            tuanId = json.getTuanId();
            type = json.getType();
            roomId = json.getRoomId();
            hotelId = json.getHotelId();
            houseId = json.getHouseId();
            startDate = CommonUtil.getTime(json.getRentBeginTime());
            endDate = CommonUtil.getTime(json.getRentEndTime());
            tv_status.setText(AppUtil.getPayStatus(status));
            tv_title.setText("订单号：" + json.getOrderNo());
            tv_villageName.setText(json.getBizName());
            tv_infoTitle.setText(json.getTitle());
            Glide.with(this).load(json.getCover()).into(iv_infoCover);
            Glide.with(this).load(json.getBizCover()).into(iv_cover);
            locationDetail = json.getBizLocationDetail();
            double payRatio = json.getPayRatio();
            pop = new Pop_map(null, OrderDetailActivity.this, 0.0, 0.0, locationDetail);
            //酒店tag
            String tagName = json.getTagName();
            // Tags arrive as one comma-separated string, so "A,B" becomes two entries. An empty or
            // null value leaves that list without an adapter. Hotel tags pass true as the third
            // adapter argument; room tags use the two-argument constructor.
            if (!TextUtils.isEmpty(tagName)) {
                List<String> strings = Arrays.asList(tagName.split(","));
                StoryTagAdapter storyTagAdapter = new StoryTagAdapter(OrderDetailActivity.this, strings, true);
                rv_tag.setAdapter(storyTagAdapter);
            }
            //房间信息tag
            String bizTagName = json.getBizTagName();
            if (!TextUtils.isEmpty(bizTagName)) {
                List<String> strings = Arrays.asList(bizTagName.split(","));
                StoryTagAdapter storyTagAdapter = new StoryTagAdapter(OrderDetailActivity.this, strings);
                rv_tag2.setAdapter(storyTagAdapter);
            }
            // Each row below inflates the same order_view layout with no parent and is appended,
            // so rows appear in the order they are added.
            LayoutInflater from = LayoutInflater.from(this);
            //价格信息
            String totalAmount = json.getTotalAmount();
            String offlineAmount = json.getOfflineAmount();
            String payAmount = json.getPayAmount();
            //总费用
            OderMsgView oderMsgView1 = (OderMsgView) from.inflate(R.layout.order_view,
                    null);
            oderMsgView1.setData3("总费用", "¥" + CommonUtil.subZeroAndDot(totalAmount));
            ll_mingxi.addView(oderMsgView1);
            //在线支付保证金
            oderMsgView1 = (OderMsgView) from.inflate(R.layout.order_view,
                    null);
            oderMsgView1.setData3("在线支付保证金", "¥" + CommonUtil.subZeroAndDot(payAmount));
            tv_pay.setText(CommonUtil.subZeroAndDot(payAmount));
            // payRatio is a double, so String.valueOf turns 20 into "20.0" before subZeroAndDot
            // formats it for the percentage note.
            oderMsgView1.setShowTitle2("(房费的" + CommonUtil.subZeroAndDot(String.valueOf(payRatio)) + "%，可用于抵扣房费)");
            ll_mingxi.addView(oderMsgView1);
            //优惠
            if (!TextUtils.isEmpty(totalAmount) && !TextUtils.isEmpty(payAmount)
                    && !TextUtils.isEmpty(offlineAmount)) {
                BigDecimal totalAmount_B = new BigDecimal(totalAmount);
                BigDecimal payAmount_B = new BigDecimal(payAmount);
                BigDecimal offlineAmount_B = new BigDecimal(offlineAmount);
                BigDecimal sub = totalAmount_B.subtract(payAmount_B).subtract(offlineAmount_B);
                if (sub.compareTo(new BigDecimal("0")) > 0) {
                    oderMsgView1 = (OderMsgView) from.inflate(R.layout.order_view,
                            null);
                    oderMsgView1.setData3(json.getTotalEarlyTxt() + "优惠", "¥" + CommonUtil.subZeroAndDot(String.valueOf(sub)), false);
                    ll_mingxi.addView(oderMsgView1);
                }
            }
            //到店支付
            oderMsgView1 = (OderMsgView) from.inflate(R.layout.order_view,
                    null);
            oderMsgView1.setData3("实际到店支付", "¥" + CommonUtil.subZeroAndDot(offlineAmount));
            ll_mingxi.addView(oderMsgView1);
            //订单信息
            //订单号码
            oderMsgView1 = (OderMsgView) from.inflate(R.layout.order_view,
                    null);
            oderMsgView1.setData("订单号码", json.getOrderNo());
            ll_order.addView(oderMsgView1);
            //下单时间
            oderMsgView1 = (OderMsgView) from.inflate(R.layout.order_view,
                    null);
            oderMsgView1.setData("下单时间", CommonUtil.getTime4(json.getCreateTime()));
            ll_order.addView(oderMsgView1);
            //联系手机
            oderMsgView1 = (OderMsgView) from.inflate(R.layout.order_view,
                    null);
            oderMsgView1.setData("联系手机", json.getPhone());
            ll_order.addView(oderMsgView1);
            // The payment method row is left out for pending (0) and cancelled (21) orders and
            // when payWay is 0. payWay 1 shows the first label, and any other nonzero value shows
            // the second.
            int payWay = json.getPayWay();
            if (status != 0 && status != 21 && payWay != 0) {
                //支付方式
                oderMsgView1 = (OderMsgView) from.inflate(R.layout.order_view,
                        null);
                oderMsgView1.setData("支付方式", payWay == 1 ? "微信" : "支付宝");
                ll_order.addView(oderMsgView1);
            }
            //预订类型
            String reserveType = json.getReserveType();
            oderMsgView1 = (OderMsgView) from.inflate(R.layout.order_view,
                    null);
            oderMsgView1.setData("预订类型", AppUtil.getReserveType(reserveType));
            ll_order.addView(oderMsgView1);

            // Contacts arrive as comma-separated entries, each split on "-". An entry with fewer
            // than two parts is skipped, and any parts after the second are ignored. ll_add_preson
            // is emptied first; each kept entry then adds one view there and one to the end of
            // ll_order.
            String contactStr = json.getContactStr();//联系人
            if (!TextUtils.isEmpty(contactStr)) {
                String[] split = contactStr.split(",");
                ll_add_preson.removeAllViews();
                if (split != null && split.length > 0) {
                    for (int i = 0; i < split.length; i++) {
                        // A single contact is shown without a number. With several, each gets its
                        // 1-based position, so "a-1,b-2" gives rows numbered 1 and 2.
                        if (split.length == 1) {
                            // Inflating against the parent without attaching gives the view that
                            // parent's layout params. The view is added only if its entry has at
                            // least two parts.
                            PersonView1 personView = (PersonView1) LayoutInflater.from(this).inflate(R.layout.personview_1,
                                    ll_add_preson,
                                    false);
                            PersonView2 personView2 = (PersonView2) LayoutInflater.from(this).inflate(R.layout.personview_2,
                                    ll_order,
                                    false);
                            String[] split1 = split[0].split("-");
                            if (split1.length > 1) {
                                personView.setData(split1[0], split1[1]);
                                personView2.setData(split1[0], split1[1]);
                                ll_add_preson.addView(personView);
                                ll_order.addView(personView2);
                            }
                        } else {
                            PersonView1 personView = (PersonView1) LayoutInflater.from(this).inflate(R.layout.personview_1,
                                    ll_add_preson,
                                    false);
                            PersonView2 personView2 = (PersonView2) LayoutInflater.from(this).inflate(R.layout.personview_2,
                                    ll_order,
                                    false);
                            String[] split1 = split[i].split("-");
                            if (split1.length > 1) {
                                personView.setData(split1[0], split1[1], i + 1);
                                personView2.setData(split1[0], split1[1], i + 1);
                                ll_add_preson.addView(personView);
                                ll_order.addView(personView2);
                            }
                        }
                    }
                }

            } else {
                ll_add_preson.removeAllViews();
            }
            //退款金额
            tv_back_pay.setText(CommonUtil.subZeroAndDot(json.getRefundAmount()));
            long rentBeginTime = json.getRentBeginTime();
            long rentEndTime = json.getRentEndTime();
            // Combines the check-in and check-out dates with the night count taken from the
            // record.
            tv_date.setText(CommonUtil.getTimeZH(rentBeginTime) + "入住~" + CommonUtil.getTimeZH(rentEndTime) + "退房 共" + json.getDay() + "晚");
            // For a paid order the two amount lines swap roles: the first shows the deposit
            // already paid online and the second the amount still due at the store. Otherwise the
            // first line shows the store amount and the second the raw deposit string.
            if (status == 1) {
                tv_1.setText("已在线支付：");
                tv_1.setTextColor(Color.parseColor("#666666"));
                tv_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv_offline_pay.setText("¥" + CommonUtil.subZeroAndDot(payAmount));
                tv_offline_pay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv_2.setText("到店待付款：");
                tv_pay_online.setText(CommonUtil.subZeroAndDot(offlineAmount));
            } else {
                tv_offline_pay.setText("¥" + CommonUtil.subZeroAndDot(offlineAmount));
                tv_pay_online.setText(payAmount);
            }
            // Amounts stay red only while payment is pending or done (status 0 or 1). Every other
            // status gets gray text at 17sp.
            if (status == 0 || status == 1) {
                tv_money_online.setTextColor(Color.parseColor("#E24A4D"));
                tv_pay_online.setTextColor(Color.parseColor("#E24A4D"));
            } else {
                tv_money_online.setTextColor(Color.parseColor("#333333"));
                tv_pay_online.setTextColor(Color.parseColor("#333333"));
                tv_pay_online.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            }
            switch (status) {
                case 0://待支付
                    tv_order_do.setText("取消订单");
                    ll_countdown.setVisibility(View.VISIBLE);
                    tv_status_note.setVisibility(View.GONE);
                    // Remaining pay time arrives in seconds and the countdown takes milliseconds,
                    // so 900 becomes 900000. Zero means the window has already closed, so the
                    // timed-out layout is applied at once.
                    long surplus_time = json.getPaySurplusTimestamp() * 1000L;
                    if (surplus_time == 0) {
                        setCancell();
                    } else {
                        //倒计时
                        countDownView.start(surplus_time);
                        // When the countdown reaches zero, the screen switches to the timed-out
                        // state and status becomes 21 without a new request.
                        countDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                            @Override
                            public void onEnd(CountdownView cv) {
                                setCancell();
                            }
                        });
                    }
                    break;
                case 1://已支付
                    tv_pay_or_order.setText("再次预订");
                    tv_order_do.setVisibility(View.GONE);
                    tv_status_note.setText("已成功支付，期待您的入住");
                    break;
                case 21://已取消
                    tv_status_note.setText("很遗憾，订单已取消，欢迎您再次预订");
                    ll_msg.setVisibility(View.GONE);
                    tv_pay_or_order.setText("再次预订");
                    break;
                // Statuses 22 and 23 both hide the bottom bar and show the refund panel. Only 23
                // relabels the amount as already refunded; 22 keeps the layout's own label.
                case 22:
                    ll_bottom.setVisibility(View.GONE);
                    ll_back_pay.setVisibility(View.VISIBLE);
                    ll_msg.setVisibility(View.GONE);
                    tv_status_note.setVisibility(View.GONE);
                    break;
                case 23://已退款
                    ll_bottom.setVisibility(View.GONE);
                    tv_back_type.setText("已退金额：");
                    ll_back_pay.setVisibility(View.VISIBLE);
                    ll_msg.setVisibility(View.GONE);
                    tv_status_note.setVisibility(View.GONE);
                    break;
                case 2://已完成
                    tv_order_do.setVisibility(View.GONE);
                    tv_pay_or_order.setText("再次预订");
                    tv_status_note.setText("已完成订单，期待您再次预定");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void backDel_order(String json) {
        RxBus.get().post(new Msg("order_p_d_c"));
        showToast("删除成功");
        finish();
    }

    @Override
    public void backCanel_order(String json) {
        RxBus.get().post(new Msg("order_p_d_c"));
        setCancell();
    }

    @Override
    public void backRoomDetail(IndexDetail indexDetail) {
        if (indexDetail != null) {
            hotelDetail = indexDetail;
            if (popHotel != null) {
                popHotel.setData(indexDetail);
                popHotel.show_(tv_1);
            }
        }
    }

    //取消或者删除订单
    private void showCancelDialog(final String orderNo) {
        // Confirming calls the presenter's cancel for this order number, and the result comes back
        // through backCanel_order. The dialog is kept in customDialog.
        customDialog = new ConfrimDialog(this) {
            @Override
            public void clickYes() {
                mPresenter.cancel_tuan_order(orderNo);
            }

        };
        customDialog.show();
        customDialog.setTitle("取消订单");
        customDialog.setContent("确定要取消这个房源订单吗？");
    }

    private void showDellDialog(final String orderNo) {
        // Uses the same confirm flow as the cancel dialog but deletes the order. Success arrives
        // in backDel_order, which closes the screen.
        customDialog = new ConfrimDialog(this) {
            @Override
            public void clickYes() {
                mPresenter.delete_tuan_order(orderNo);
            }

        };
        customDialog.show();
        customDialog.setTitle("删除订单");
        customDialog.setContent("确定要删除这个房源订单吗？");
    }
}
