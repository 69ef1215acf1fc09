/*
 * Lets the user pay for the order passed in the intent under "order". initView reads its
 * payBizType (1, 2 or 3) and requests the matching details, which backPayDetail uses to fill the
 * title, amount and countdown. A tap on a payment row sets payType. tv_pay then opens PilActivity
 * or asks the presenter to create a payment order, which continues in backWxpay or backZFBpay.
 * Success from either path opens a PayResultDialog that routes to a detail page, the main screen
 * or the order detail.
 */
package sz.xinagdao.xiangdao.activity.detail.groupon.pay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import sz.xinagdao.xiangdao.MainActivity;
import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.groupon.GrouponIndexActivity;
import sz.xinagdao.xiangdao.activity.detail.groupon.order.detail.OrderDetailActivity;
import sz.xinagdao.xiangdao.activity.detail.housing.DetailActivity;
import sz.xinagdao.xiangdao.activity.detail.tour.detail.TourDetailActivity;
import sz.xinagdao.xiangdao.activity.detail.vacation.detail.VicationDetailActivity;
import sz.xinagdao.xiangdao.model.HolidayDetail;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.OrderSucces;
import sz.xinagdao.xiangdao.model.PayOrderDetail;
import sz.xinagdao.xiangdao.model.Wxpay;
import sz.xinagdao.xiangdao.model.key;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.PayResult;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.view.dialog.ConfrimDialog;
import sz.xinagdao.xiangdao.view.dialog.PayResultDialog;
import sz.xinagdao.xiangdao.view.pop.PopOrder;
import sz.xinagdao.xiangdao.view.pop.PopOrder2;
import sz.xinagdao.xiangdao.view.pop.PopOrder3;

public class PayActivity extends MVPBaseActivity<PayContract.View, PayPresenter> implements PayContract.View {


    /**
     * Markers for the three payment rows; each ll_ handler shows yuan_select on its own row and
     * plain yuan on the other two.
     */
    ImageView iv_wx, iv_zfb, iv_pil;
    TextView tv_pay;
    /**
     * Order kind copied from the order. 1, 2 or 3 picks the details request, popup, title field
     * and result destination; any other value loads nothing.
     */
    int payBizType;
    OrderSucces order;
    private int SDK_PAY_FLAG = 2;
    CountdownView countDownView;
    TextView tv_infoTitle, tv_payAmount;
    PopOrder popOrder;
    PopOrder2 popOrder2;
    PopOrder3 popOrder3;
    /**
     * Payment method set by the row handlers: "WX_APP", "ALI_APP" or "PIL". It stays null until a
     * row is tapped, and tv_pay rejects that with a toast.
     */
    String payType;
    /**
     * Become non-zero only once backPayDetail has loaded a biz type 2 or 3 order, so the isJourney
     * and isHoliday flags sent to PilActivity are both false before details arrive.
     */
    int journeyId = 0, holidayId = 0;
    /**
     * Kept so onDestroy can dispose the RxBus subscription.
     */
    private Disposable initRxBus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    private void initRxBus() {
        // Handles Msg events whose text is "wxpay": bizId 1 shows the success dialog and any other
        // bizId closes the screen. Messages with any other text are ignored.
        initRxBus = RxBus.get().toObservable(Msg.class)
                .subscribe(new Consumer<Msg>() {
                    @Override
                    public void accept(Msg msg) throws Exception {
                        if (msg != null && msg.getMsg().equals("wxpay")) {
                            if (msg.getBizId() == 1)
                                showPayDialog(true);
                            else
                                finish();
                        }
                    }
                });

    }

    @Override
    public void initView() {
        // Subscribes before the order check, so the subscription exists even on the early finish
        // path and onDestroy disposes it.
        initRxBus();
        initActionBar("支付订单", 0, listener);
        order = (OrderSucces) getIntent().getSerializableExtra("order");
        // Without an order nothing can be paid. The return stops the code below, which would
        // dereference order.
        if (order == null) {
            showToast("未获取到订单");
            finish();
            return;
        }

        payBizType = order.getPayBizType();
        orderNo = order.getOrderNo();
        // Each biz type gets its own details request and its own popup. Only one popup field is
        // ever set, which is how ll_detail picks the popup to show.
        if (payBizType == 1) {
            mPresenter.tuan_order_details(orderNo);
            popOrder = new PopOrder(null, this);
        } else if (payBizType == 2) {
            mPresenter.tour_order_details(orderNo);
            popOrder2 = new PopOrder2(null, this);
        } else if (payBizType == 3) {
            mPresenter.holiday_order_details(orderNo);
            popOrder3 = new PopOrder3(null, this);
        }
        // The app id registered here is the same one placed on each PayReq in backWxpay, which
        // relies on wxApi created here.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

    }


    /**
     * Toolbar back action; like the system back key, it asks for confirmation instead of leaving
     * at once.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showExitDialog();
        }
    };
    private ConfrimDialog confrimDialog;

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * One dialog is created lazily and reused. tv_no is relabelled as the leave choice and
     * finishes the activity. tv_yes is relabelled as continuing to pay, and its clickYes override
     * does nothing here.
     */
    private void showExitDialog() {
        if (confrimDialog == null)
            confrimDialog = new ConfrimDialog(this) {
                @Override
                public void clickYes() {

                }
            };
        confrimDialog.show();
        // The listener and texts are applied after show() on every call, replacing the previous
        // listener.
        confrimDialog.tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        confrimDialog.setContent("确定要离开吗？");
        confrimDialog.tv_no.setText("确定离开");
        confrimDialog.tv_yes.setText("继续支付");

    }

    /**
     * Does nothing until backPayDetail has stored jsonBean. After that it fills whichever popup
     * initView created and shows it anchored on tv_pay.
     */
    public void ll_detail() {
        if (jsonBean != null) {
            if (popOrder != null) {
                popOrder.setData(jsonBean);
                popOrder.show_(tv_pay);
            } else if (popOrder2 != null) {
                popOrder2.setData(jsonBean);
                popOrder2.show_(tv_pay);
            } else if (popOrder3 != null) {
                popOrder3.setData(jsonBean);
                popOrder3.show_(tv_pay);

            }
        }
    }

    /**
     * Alipay order string stored by backZFBpay before pay_zfb reads it on the worker thread.
     */
    String orderInfo = "";
    /**
     * Receives the Alipay result map on the main thread and wraps it in PayResult. Status "9000"
     * shows the success dialog and posts "me_order" on RxBus; any other status only finishes the
     * screen.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            if (TextUtils.equals(resultStatus, "9000")) {
                LogUtil.d("", "支付成功");
                showPayDialog(true);
                RxBus.get().post(new Msg("me_order"));
            } else {
                LogUtil.d("", "支付失败");
                finish();
            }

        }
    };

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its
     * result map to mHandler. The second argument lets the SDK show its loading UI.
     */
    private void pay_zfb() {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Each row handler highlights its own marker, clears the other two, restyles tv_pay as active
     * and sets payType.
     */
    public void ll_wx() {
        iv_wx.setImageResource(R.drawable.yuan_select);
        iv_zfb.setImageResource(R.drawable.yuan);
        iv_pil.setImageResource(R.drawable.yuan);
        tv_pay.setBackgroundResource(R.drawable.bg_tag_pre_20);
        tv_pay.setTextColor(Color.parseColor("#ffffff"));
        payType = "WX_APP";
        tv_pay.setText("确认支付");
    }

    public void ll_zfb() {
        iv_wx.setImageResource(R.drawable.yuan);
        iv_zfb.setImageResource(R.drawable.yuan_select);
        iv_pil.setImageResource(R.drawable.yuan);
        tv_pay.setBackgroundResource(R.drawable.bg_tag_pre_20);
        tv_pay.setTextColor(Color.parseColor("#ffffff"));
        payType = "ALI_APP";
        tv_pay.setText("确认支付");
    }

    public void ll_pil() {
        iv_wx.setImageResource(R.drawable.yuan);
        iv_zfb.setImageResource(R.drawable.yuan);
        iv_pil.setImageResource(R.drawable.yuan_select);
        payType = "PIL";
        tv_pay.setBackgroundResource(R.drawable.bg_tag_pre_20);
        tv_pay.setTextColor(Color.parseColor("#ffffff"));
        // PIL leads to PilActivity rather than a payment, so the button gets a different label.
        tv_pay.setText("发给好友");
    }

    /**
     * Set by backPayDetail for biz type 1. Type 2 means id is the hotel id and the result dialog
     * opens GrouponIndexActivity; any other type means id is the house id and DetailActivity
     * opens.
     */
    private int type;
    int id;

    public void tv_pay() {
        if (order == null) {
            showToast("未获取到订单");
            return;
        }

        // PIL is handled before the isNet and payType checks because it makes no payment request;
        // it only passes the order number and the two flags on.
        if ("PIL".equals(payType)) {
            Intent intent = new Intent(PayActivity.this, PilActivity.class);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("isJourney", journeyId == 0 ? false : true);
            intent.putExtra("isHoliday", holidayId == 0 ? false : true);
            startActivity(intent);
            return;
        }
        // A payment request is already pending; loadingErrorOrComplete clears the flag.
        if (isNet)
            return;
        if (TextUtils.isEmpty(payType)) {
            showToast("请选择支付方式");
            return;
        }
        // The remark is the title field that matches payBizType; for any other biz type it stays
        // empty.
        String remark = "";
        if (payBizType == 1)
            remark = order.getTitle();
        else if (payBizType == 2)
            remark = order.getJourneyTitle();
        else if (payBizType == 3)
            remark = order.getHolidayTitle();
        // Example: WeChat on a biz type 2 order sends payType "WX_APP", the journey title, the
        // current milliseconds, bizType "2" and the order number.
        Map<String, String> map = new HashMap<>();
        map.put("payType", payType);
        map.put("remark", remark);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("bizType", String.valueOf(payBizType));
        map.put("bizOrderNo", order.getOrderNo());
        // Set before the request so a second tap while it is in flight returns early above.
        isNet = true;
        // Only "WX_APP" uses create_pay_order; "ALI_APP", the only other value that reaches here,
        // uses create_pay_order_zfb.
        if (payType.equals("WX_APP"))
            mPresenter.create_pay_order(map);
        else
            mPresenter.create_pay_order_zfb(map);
    }

    IWXAPI wxApi;

    /**
     * Builds a WeChat PayReq from the server's prepay fields, with the fixed packageValue
     * "Sign=WXPay" and the timestamp sent as a string. A null result sends nothing.
     */
    @Override
    public void backWxpay(Wxpay wxpay) {
        if (wxpay != null) {
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = wxpay.getPartnerid();
            request.prepayId = wxpay.getPrepayid();
            request.nonceStr = wxpay.getNonceStr();
            request.timeStamp = String.valueOf(wxpay.getTimeStamp());
            request.packageValue = "Sign=WXPay";
            request.sign = wxpay.getSign();
            wxApi.sendReq(request);//发起请求

        }
    }

    /**
     * True from a create-pay request until the next loadingErrorOrComplete call.
     */
    private boolean isNet = false;

    /**
     * Clearing isNet here re-enables payment requests from tv_pay after an error or completion.
     */
    @Override
    public void loadingErrorOrComplete() {
        super.loadingErrorOrComplete();
        isNet = false;
    }

    /**
     * A null order string does nothing. Otherwise the string is stored first because pay_zfb's
     * worker thread reads the field.
     */
    @Override
    public void backZFBpay(String orderInfo) {
        if (orderInfo != null) {
            this.orderInfo = orderInfo;
            pay_zfb();
        }
    }

    PayOrderDetail.JsonBean jsonBean;

    /**
     * Fills the header from the loaded order; payBizType decides which title and id fields are
     * read. The surplus timestamp is multiplied by 1000 for CountdownView.start, which takes
     * milliseconds, so 900 becomes 900000, a 15:00 countdown.
     */
    @Override
    public void backPayDetail(PayOrderDetail.JsonBean jsonBean) {
        if (jsonBean != null) {
            if (payBizType == 1) {
                tv_infoTitle.setText(jsonBean.getTitle());
                type = jsonBean.getType();
                id = type == 2 ? jsonBean.getHotelId() : jsonBean.getHouseId();
            } else if (payBizType == 2) {
                journeyId = jsonBean.getJourneyId();
                tv_infoTitle.setText(jsonBean.getJourneyTitle());
            } else if (payBizType == 3) {
                holidayId = jsonBean.getHolidayId();
                tv_infoTitle.setText(jsonBean.getComboTitle());
            }
            tv_payAmount.setText(CommonUtil.subZeroAndDot(jsonBean.getPayAmount()));
            long timestamp = jsonBean.getPaySurplusTimestamp();
            countDownView.start(timestamp * 1000);
            countDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {

                }
            });
            // Stored last, so ll_detail shows nothing until the header has been filled.
            this.jsonBean = jsonBean;
        }
    }

    /**
     * Required by PayContract.View; this screen takes no action on combo or key results.
     */
    @Override
    public void backCombo(HolidayDetail.ComboListDTO comboListDTO) {

    }

    @Override
    public void backKey(key key) {

    }

    PayResultDialog resultDialog;

    /**
     * With jump true it opens the page for the booked item, chosen by payBizType and, for biz type
     * 1, by type. It then finishes. On success, jump false goes to MainActivity. On failure, jump
     * false reselects the chosen method so the user can pay again.
     */
    private void showPayDialog(boolean sucees) {
        // A new dialog is built on every call rather than reused.
        resultDialog = new PayResultDialog(this) {
            @Override
            public void backClick(boolean jump) {

                if (sucees) {
                    if (jump) {
                        if (payBizType == 1) {
                            if (type == 2) {
                                Intent groupon = new Intent(PayActivity.this, GrouponIndexActivity.class);
                                groupon.putExtra("id", id);
                                groupon.putExtra("type", type);
                                groupon.putExtra("startDate", CommonUtil.getTime(System.currentTimeMillis()));
                                startActivity(groupon);
                            } else {
                                Intent groupon = new Intent(PayActivity.this, DetailActivity.class);
                                groupon.putExtra("id", id);
                                startActivity(groupon);
                            }
                        } else if (payBizType == 2) {
                            Intent groupon = new Intent(PayActivity.this, TourDetailActivity.class);
                            groupon.putExtra("journeyId", journeyId);
                            startActivity(groupon);
                        } else if (payBizType == 3) {
                            Intent groupon = new Intent(PayActivity.this, VicationDetailActivity.class);
                            groupon.putExtra("holidayId", holidayId);
                            startActivity(groupon);
                        }
                        finish();
                    } else {
                        Intent intent = new Intent(PayActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    return;
                } else {
                    if (jump) {
                        if (payBizType == 1) {
                            if (type == 2) {
                                Intent groupon = new Intent(PayActivity.this, GrouponIndexActivity.class);
                                groupon.putExtra("id", id);
                                groupon.putExtra("type", type);
                                groupon.putExtra("startDate", CommonUtil.getTime(System.currentTimeMillis()));
                                startActivity(groupon);
                            } else {
                                Intent groupon = new Intent(PayActivity.this, DetailActivity.class);
                                groupon.putExtra("id", id);
                                startActivity(groupon);
                            }
                        } else if (payBizType == 2) {
                            Intent groupon = new Intent(PayActivity.this, TourDetailActivity.class);
                            groupon.putExtra("journeyId", journeyId);
                            startActivity(groupon);
                        } else if (payBizType == 3) {
                            Intent groupon = new Intent(PayActivity.this, VicationDetailActivity.class);
                            groupon.putExtra("holidayId", holidayId);
                            startActivity(groupon);
                        }
                        finish();
                        return;
                    } else {
                        // Any payType other than "ALI_APP" reselects WeChat.
                        if (payType.equals("ALI_APP"))
                            ll_zfb();
                        else
                            ll_wx();
                        return;
                    }
                }


            }

            // Opens OrderDetailActivity for this order number and closes the payment screen.
            @Override
            public void toDetail() {
                Intent groupon = new Intent(PayActivity.this, OrderDetailActivity.class);
                groupon.putExtra("orderNo", orderNo);
                startActivity(groupon);
                finish();
            }
        };
        resultDialog.show();
        // setFail runs after show to switch the dialog to its failure state.
        if (!sucees)
            resultDialog.setFail();
    }

    /**
     * Copied from the order in initView. Used for the details request, PilActivity and
     * OrderDetailActivity.
     */
    private String orderNo;

    /**
     * Disposing stops RxBus from delivering Msg events to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (initRxBus != null)
            initRxBus.dispose();
    }
}
