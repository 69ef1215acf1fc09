/*
 * Drives the "me" tab: the user's avatar and name, a pending-payment card with a countdown, and
 * rows that open other screens. It switches between a tenant layout and a landlord layout. Login
 * state is read from the preference "userId" at each click, where 0 means logged out; gated
 * handlers then route to to_login. Presenter replies come back through backUser, backMeOrder and
 * backApply, while RxBus Msg events trigger refetches, avatar reloads, relabels or logout.
 * obtainData sets up views and starts the first fetch, initEvent subscribes to the bus, and
 * onDestroy disposes the subscription and pending alias retries.
 */
package sz.xinagdao.xiangdao.fragment.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import cn.iwgang.countdownview.CountdownView;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.Glide;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.groupon.order.detail.OrderDetailActivity;
import sz.xinagdao.xiangdao.activity.detail.groupon.order.manager.OrderManagerActivity;
import sz.xinagdao.xiangdao.activity.detail.groupon.pay.PayActivity;
import sz.xinagdao.xiangdao.activity.detail.homePage.HomePageActivity;
import sz.xinagdao.xiangdao.activity.detail.tour.list.TourListActivity;
import sz.xinagdao.xiangdao.activity.detail.tour.order.TourOrderDetailActivity;
import sz.xinagdao.xiangdao.activity.detail.vacation.list.VicationListOrderActivity;
import sz.xinagdao.xiangdao.activity.detail.vacation.order.VactionOrderDetailActivity;
import sz.xinagdao.xiangdao.activity.login.LoginFastActivity;
import sz.xinagdao.xiangdao.activity.login.LoginPhoneActivity;
import sz.xinagdao.xiangdao.activity.me.contact.ContactActivity;
import sz.xinagdao.xiangdao.activity.me.extension.ExtensionActivity;
import sz.xinagdao.xiangdao.activity.me.extension.detail.ExtensionDetailActivity;
import sz.xinagdao.xiangdao.activity.me.help.HelpActivity2;
import sz.xinagdao.xiangdao.activity.me.houseowner.publish.Publish2Activity;
import sz.xinagdao.xiangdao.activity.me.houseowner.publish.free.FreeHouseActivity;
import sz.xinagdao.xiangdao.activity.me.lead.LeadSelcetActivity;
import sz.xinagdao.xiangdao.activity.me.manager.ManagerActivity;
import sz.xinagdao.xiangdao.activity.me.question.QuestionActivity;
import sz.xinagdao.xiangdao.activity.me.question.guestquestion.GuestQuestionActivity;
import sz.xinagdao.xiangdao.activity.me.set.SetActivity;
import sz.xinagdao.xiangdao.activity.me.set.feedback.FeedBackActivity;
import sz.xinagdao.xiangdao.activity.util.WebActivity;
import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.http.RetrofitManager;
import sz.xinagdao.xiangdao.model.Apply;
import sz.xinagdao.xiangdao.model.MeOrder;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.OrderSucces;
import sz.xinagdao.xiangdao.model.User;
import sz.xinagdao.xiangdao.mvp.MVPBaseFragment;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.NetworkUtil;
import sz.xinagdao.xiangdao.utils.OpenAppMarketUtils;
import sz.xinagdao.xiangdao.utils.Rotate3D;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnRefreshListener;

public class MeFragment extends MVPBaseFragment<MeContract.View, MePresenter> implements MeContract.View, OnRefreshListener {

    /**
     * Request code handled in onActivityResult alongside 1, 2 and 3. A RESULT_OK for it refetches
     * the user.
     */
    private final int REFRESH = 4;
    /**
     * View fields are assigned by MeFragment$$ViewBinder.bind and reset to null by its unbind.
     * They stay package-visible so that class can write them.
     */
    SmartRefreshLayout pull;
    LinearLayout ll;
    LinearLayout ll_no_login;
    ImageView ivHead;
    TextView tvName;
    TextView tv_big;
    NestedScrollView ns;
    LinearLayout ll_manager;
    TextView tv_2;
    LinearLayout ll_fabu;
    LinearLayout ll_order;
    TextView tv_login;
    LinearLayout ll_pay_order;
    ImageView iv_order;
    TextView tv_infoTitle;
    TextView tv_date;
    CountdownView countdownView;
    TextView tv_me;
    LinearLayout ll_question;
    LinearLayout ll_white;
    TextView tv_1;

    /**
     * Created in obtainData. It carries the 3 s order refetches, the 490 ms role-switch delay and
     * the 5 s alias retries, so any path that posts to it must run after obtainData.
     */
    private Handler handler;
    /**
     * 0 or 1, mirrored to the preference "hasHouse" by backUser and by the "hasHouse" bus message.
     */
    private int hasHouse = 0;
    /**
     * 1 for the tenant layout, 2 for the landlord layout, also saved under "type". It decides
     * whether backMeOrder shows the pay card and which screen ll_question opens.
     */
    private int type = 1;
    /**
     * Rotation built with ns as parent, front and back view, so the scroll area itself turns while
     * toselect swaps its contents.
     */
    Rotate3D anim;
    /**
     * Latest pending order from backMeOrder, or null when there is none or after logout.
     * ll_pay_order and tv_pay do nothing while it is null.
     */
    MeOrder meOrder;
    /**
     * Avatar URL from preferences or from backUser. An empty value makes setUser fall back to the
     * default head drawable.
     */
    String avatar;
    /**
     * Copied from meOrder in backMeOrder and cleared when a later order is null, so toFanKe shows
     * the pay card only for a known order number.
     */
    String orderNo;
    Disposable initRxBus;
    private String nickName;
    /**
     * One fifth of the screen width in pixels. For example, a 1080 px display gives 216 px, which
     * obtainData writes into tv_login's layout width.
     */
    int width;

    @Override
    protected void obtainData() {
        WindowManager wm = getActivity().getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        width = width / 5;
        ViewGroup.LayoutParams params = tv_login.getLayoutParams();
        params.width = width;
        tv_login.setLayoutParams(params);
        // Pull-to-refresh calls onRefresh on this fragment.
        pull.setOnRefreshListener(this);
        anim = new Rotate3D.Builder(getActivity())
                .setParentView(ns)
                .setPositiveView(ns)
                .setNegativeView(ns)
                .create();
        handler = new Handler();
        // Cached identity: userId 0 means logged out. hasHouse defaults to 0 when the key is
        // missing.
        int userId = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);
        hasHouse = SharedPreferencesUtil.getSpUtil().getInt("hasHouse", 0);
        if (userId == 0) {
            // The role switch is shown to a logged-in user only.
            tv_big.setVisibility(View.INVISIBLE);
        } else {
            tv_big.setVisibility(View.VISIBLE);
            nickName = SharedPreferencesUtil.getSpUtil().getString("nickName", "");
            avatar = SharedPreferencesUtil.getSpUtil().getString("avatar", "");
            // Guards against a detached fragment or unbound views. Any exception from Glide is
            // printed rather than thrown, so a bad avatar URL cannot crash setup.
            if (getActivity() != null && ivHead != null) {
                try {
                    if (!TextUtils.isEmpty(avatar)) {
                        Glide.with(getActivity()).load(avatar).into(ivHead);
                    } else {
                        ivHead.setImageResource(R.drawable.head);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // setUser hides the logged-out panel and shows the cached avatar and name.
            // my_tuan_order_info then asks for the pending order, whose reply arrives in
            // backMeOrder.
            setUser();
            mPresenter.my_tuan_order_info();
        }
    }

    private void initRxBus() {
        // Receives every Msg posted on the bus. Each text is tested by its own if, so a message
        // runs only the branch whose text it equals, and unknown texts are ignored.
        initRxBus = RxBus.get().toObservable((Msg.class))
                .subscribe(new Consumer<Msg>() {
                    @Override
                    public void accept(Msg msg) throws Exception {
                        if (msg != null) {
                            if (msg.getMsg().equals("login") || msg.getMsg().equals("user")) {
                                // After a login or profile change, both the profile and the
                                // pending order are fetched again, and the role switch shows.
                                tv_big.setVisibility(View.VISIBLE);
                                mPresenter.getUser();
                                mPresenter.my_tuan_order_info();
                            }
                            if (msg.getMsg().equals("head")) {
                                // The avatar is read from preferences, not from the message. The
                                // sender must save the new "avatar" before posting "head".
                                String avatar = SharedPreferencesUtil.getSpUtil().getString("avatar", "");
                                if (getActivity() != null && ivHead != null) {
                                    try {
                                        if (!TextUtils.isEmpty(avatar)) {
                                            Glide.with(getActivity()).load(avatar).into(ivHead);
                                        } else {
                                            ivHead.setImageResource(R.drawable.head);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (msg.getMsg().equals("exit")) {
                                // logout wipes most preferences and resets the view to the
                                // logged-out tenant state.
                                logout();
                            }
                            if (msg.getMsg().equals("hasHouse")) {
                                SharedPreferencesUtil.getSpUtil().update("hasHouse", 1);
                                hasHouse = 1;
                                // Because toselect branches on tv_big's text, this relabel makes
                                // the next tv_big tap run toOwner, whatever layout is showing.
                                tv_big.setText("切换到房东");
                            }
                            if (msg.getMsg().equals("userName")) {
                                // For this message, getId() carries the new display name, which
                                // replaces tvName's text directly.
                                tvName.setText(msg.getId());
                            }
                            if (msg.getMsg().equals("me_order")) {
                                // The refetch waits 3 s after the "me_order" message before asking
                                // for the pending order again.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPresenter.my_tuan_order_info();
                                    }
                                }, 3000);
                            }
                        }
                    }
                });
    }

    @Override
    protected void initEvent() {
        initRxBus();
        // Logged out: show the login panel and hide the pay card. Logged in: only hide the panel
        // and leave the card to backMeOrder, which shows it when an order exists in tenant mode.
        CommonUtil.addView(ll,getActivity());
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
            ll_no_login.setVisibility(View.VISIBLE);
            ll_pay_order.setVisibility(View.GONE);
        } else {
            ll_no_login.setVisibility(View.GONE);
        }
    }

    public void ll_no_login(){
    }

    public void ll_he() {
        // Login gate used by most handlers. If no user is stored, to_login opens a login screen
        // and the target screen is not opened.
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
            to_login();
            return;
        }
        startActivity(new Intent(getActivity(), Publish2Activity.class));
    }

    public void ll_xz() {
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
            to_login();
            return;
        }
        startActivity(new Intent(getActivity(), FreeHouseActivity.class));
    }

    /**
     * No login check, so this opens for logged-out users too.
     */
    public void ll_lead() {
        startActivity(new Intent(getActivity(), LeadSelcetActivity.class));
    }

    public void ll_pay_order() {
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
            to_login();
            return;
        }
        // payBizType 1 opens the group-order detail, 2 the tour order detail and 3 the vacation
        // order detail, each with orderNo. Any other value does nothing. orderNo was copied from
        // this same meOrder in backMeOrder.
        if (meOrder != null) {
            int payBizType = meOrder.getPayBizType();
            if (payBizType == 1) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);
            } else if (payBizType == 2) {
                Intent intent = new Intent(getActivity(), TourOrderDetailActivity.class);
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);
            } else if (payBizType == 3) {
                Intent intent = new Intent(getActivity(), VactionOrderDetailActivity.class);
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);
            }
        }
    }

    public void tv_login() {
        // Always opens LoginFastActivity. to_login instead chooses between phone login and fast
        // login.
        startActivity(new Intent(getActivity(), LoginFastActivity.class));
    }

    public void iv_set() {
        // Request code 2 is shared with iv_head. onActivityResult logs out when the result carries
        // type 2, and refetches the user when there is no result data.
        startActivityForResult(new Intent(getActivity(), SetActivity.class), 2);
    }

    public void iv_head() {
        int userId = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);
        if (userId == 0) {
            to_login();
        } else {
            Intent intent = new Intent(getActivity(), HomePageActivity.class);
            intent.putExtra("userId", userId);
            startActivityForResult(intent, 2);
        }
    }

    /**
     * Shows whatever avatar and nickName are stored in the fields. A null nickName leaves tvName
     * unchanged, and an empty avatar shows the default drawable.
     */
    private void setUser() {
        ll_no_login.setVisibility(View.GONE);
        if (getActivity() != null && ivHead != null) {
            try {
                if (!TextUtils.isEmpty(avatar)) {
                    Glide.with(getActivity()).load(avatar).into(ivHead);
                } else {
                    ivHead.setImageResource(R.drawable.head);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (tvName != null) {
            if (nickName != null) {
                tvName.setText(nickName);
            }
        }
    }

    @Override
    public void loadingErrorOrComplete() {
        if (pull != null) {
            // Closes the refresh header or footer after a load ends, whether it failed or
            // succeeded. The null check covers calls after unbind.
            pull.closeHeaderOrFooter();
        }
    }

    @Override
    public void setLoadingMessage(String message) {

    }

    @Override
    public void backUser(User user) {
        // A null user is ignored. Otherwise hasHouse and ageGroup are persisted, and avatar and
        // name are taken from the reply before setUser redraws them.
        if (user != null) {
            hasHouse = user.getHasHouse();
            SharedPreferencesUtil.getSpUtil().update("hasHouse", hasHouse);
            avatar = user.getAvatar();
            nickName = user.getNickName();
            SharedPreferencesUtil.getSpUtil().update("ageGroup", user.getAgeGroup());
            setUser();
        }
    }

    @Override
    public void backMeOrder(MeOrder meOrder) {
        // Stored even when null, so later clicks on the card or pay button see that there is no
        // order.
        this.meOrder = meOrder;
        if (meOrder != null) {
            orderNo = meOrder.getOrderNo();
            Glide.with(getActivity()).load(meOrder.getBizCover()).into(iv_order);
            tv_infoTitle.setText(meOrder.getBizTitle());

            long bizStartDate = meOrder.getBizStartDate();
            long bizEndDate = meOrder.getBizEndDate();
            // Start and end dates are divided by 1000 before formatting, so getTimeDate2 receives
            // seconds. The result reads "start~end".
            String timeDate = CommonUtil.getTimeDate2(bizStartDate / 1000);
            String timeDate2 = CommonUtil.getTimeDate2(bizEndDate / 1000);
            tv_date.setText(timeDate + "~" + timeDate2);
            // The remaining time is multiplied by 1000 before starting. For example, 900 gives
            // 900000, a 15-minute countdown.
            countdownView.start(meOrder.getPaySurplusTimestamp()*1000);
            // Replaced on every call. When the countdown reaches zero, the card is hidden and the
            // order is fetched again 3 s later.
            countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    ll_pay_order.setVisibility(View.GONE);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.my_tuan_order_info();
                        }
                    }, 3000);
                }
            });
            // The card appears only in tenant mode (type 1). In landlord mode the order is still
            // stored but stays hidden.
            if (type == 1) {
                ll_pay_order.setVisibility(View.VISIBLE);
            } else {
                ll_pay_order.setVisibility(View.GONE);
            }
        } else {
            // Clearing orderNo keeps toFanKe from showing the card again after a later switch back
            // to tenant mode.
            orderNo = null;
            ll_pay_order.setVisibility(View.GONE);
        }
    }

    @Override
    public void backApply(List<Apply.JsonBean> json) {
        if (json != null && json.size() > 0) {
            // Only the last entry of the list is used. Its type, code and status are cached so
            // ll_tui can skip the request next time. The local type shadows the field, so the
            // layout mode is untouched.
            Apply.JsonBean jsonBean = json.get(json.size() - 1);
            int type = jsonBean.getType();
            SharedPreferencesUtil.getSpUtil().update("tui_type", type);
            String code = jsonBean.getCode();
            SharedPreferencesUtil.getSpUtil().update("code", code);
            int status = jsonBean.getStatus();
            SharedPreferencesUtil.getSpUtil().update("status", status);
            LogUtil.d("", "status " + status);
            // Status 2 opens the extension detail screen. Every other status opens
            // ExtensionActivity carrying that status.
            if (status == 3) {
                Intent intent = new Intent(getActivity(), ExtensionActivity.class);
                intent.putExtra("status", status);
                startActivity(intent);
            } else if (status == 2) {
                startActivity(new Intent(getActivity(), ExtensionDetailActivity.class));
            } else {
                Intent intent = new Intent(getActivity(), ExtensionActivity.class);
                intent.putExtra("status", status);
                startActivity(intent);
            }
        } else {
            // A null or empty list counts as status 0 and is sent to ExtensionActivity. Nothing is
            // cached in that case.
            Intent intent = new Intent(getActivity(), ExtensionActivity.class);
            intent.putExtra("status", 0);
            startActivity(intent);
        }

    }

    public void tv_pay() {
        // Builds the object PayActivity reads under "order". The title goes into the journey field
        // for type 2, the combo field for type 3, and neither for type 1. createTime is filled
        // from the business start date. A null meOrder does nothing.
        if (meOrder != null) {
            OrderSucces succes = new OrderSucces();
            int payBizType = meOrder.getPayBizType();
            if (payBizType == 2) {
                succes.setJourneyTitle(meOrder.getBizTitle());
            } else if (payBizType == 3) {
                succes.setComboTitle(meOrder.getBizTitle());
            }
            succes.setOrderNo(meOrder.getOrderNo());
            succes.setPayBizType(payBizType);
            succes.setCreateTime(meOrder.getBizStartDate());
            succes.setPaySurplusTimestamp(meOrder.getPaySurplusTimestamp());
            Intent intent = new Intent(getActivity(), PayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("order", succes);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    public void ll_help() {
        startActivity(new Intent(getActivity(), HelpActivity2.class));
    }

    public void ll_pingfen() {
        // Opens the app store page through OpenAppMarketUtils. No login is needed.
        OpenAppMarketUtils.byIntentOpen(getActivity());
    }

    public void ll_feedback() {
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
            to_login();
        } else {
            startActivity(new Intent(getActivity(), FeedBackActivity.class));
        }
    }

    public void logout() {
        //保存的状态
        String content = SharedPreferencesUtil.getSpUtil().getString("content_complaints", "");
        String tenant_cancel_type = SharedPreferencesUtil.getSpUtil().getString("tenant_cancel_type", "");
        String owner_cancel_type = SharedPreferencesUtil.getSpUtil().getString("owner_cancel_type", "");
        String complains_landlord_type = SharedPreferencesUtil.getSpUtil().getString("complains_landlord_type", "");
        String houseComplaints = SharedPreferencesUtil.getSpUtil().getString("house_complaints", "");
        String howlist = SharedPreferencesUtil.getSpUtil().getString("SearchList2", "");


        String BirdTime = SharedPreferencesUtil.getSpUtil().getString("BirdTime", "");
        String BirdStr = SharedPreferencesUtil.getSpUtil().getString("BirdStr", "");

        boolean frist = SharedPreferencesUtil.getSpUtil().getBoolean("frist", false);
        long dirtTime1 = SharedPreferencesUtil.getSpUtil().getlong("dirtTime1", 0);


        SharedPreferencesUtil.getSpUtil().clean();
        SharedPreferencesUtil.getSpUtil().update("content_complaints", content);
        SharedPreferencesUtil.getSpUtil().update("tenant_cancel_type", tenant_cancel_type);
        SharedPreferencesUtil.getSpUtil().update("owner_cancel_type", owner_cancel_type);
        SharedPreferencesUtil.getSpUtil().update("complains_landlord_type", complains_landlord_type);
        SharedPreferencesUtil.getSpUtil().update("dirtTime1", dirtTime1);
        SharedPreferencesUtil.getSpUtil().update("frist", frist);
        SharedPreferencesUtil.getSpUtil().update("house_complaints", houseComplaints);
        SharedPreferencesUtil.getSpUtil().update("SearchList2", howlist);
        SharedPreferencesUtil.getSpUtil().update("BirdTime", BirdTime);
        SharedPreferencesUtil.getSpUtil().update("BirdStr", BirdStr);
        // After the preferences reset, the push alias is cleared, the view is reset and the
        // network cache is dropped. A cache IOException is only logged, so logout still finishes.
        setAlisa();
        toLogout();
        try {
            RetrofitManager.clearCache();
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.d("", "退出异常 " + e.getLocalizedMessage());
        }

    }

    private void toLogout() {
        // A null ivHead means the views are unbound, and the whole view reset is skipped.
        if (ivHead == null) return;
        ivHead.setImageResource(R.drawable.head);
        ll_no_login.setVisibility(View.VISIBLE);
        ll_pay_order.setVisibility(View.GONE);
        tvName.setText("请先登录");
        // meOrder and orderNo are cleared before toFanKe so that it hides the pay card. This
        // forces the tenant layout and type 1 on logout.
        meOrder = null;
        orderNo = null;
        toFanKe();
        tv_big.setVisibility(View.GONE);


    }

    public void ll_manager() {
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
            to_login();
        } else {
            startActivity(new Intent(getActivity(), ManagerActivity.class));
        }
    }

    public void ll_hezuo() {
        // Opens the same screen as ll_manager, but without the login gate.
        startActivity(new Intent(getActivity(), ManagerActivity.class));
    }

    public void ll_question() {
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
            to_login();
        } else {
            // In tenant mode this opens QuestionActivity; in landlord mode it opens
            // GuestQuestionActivity.
            if (type == 1) {
                startActivity(new Intent(getActivity(), QuestionActivity.class));
            } else {
                startActivity(new Intent(getActivity(), GuestQuestionActivity.class));
            }
        }
    }

    private void to_login() {
        boolean mobileEnabled = NetworkUtil.isMobileEnabled(getActivity());
        LogUtil.d("", "mobileEnabled = " + mobileEnabled);
        // Phone login when NetworkUtil reports mobile data off, fast login when it is on.
        if (!mobileEnabled) {
            startActivity(new Intent(getActivity(), LoginPhoneActivity.class));
        } else {
            startActivity(new Intent(getActivity(), LoginFastActivity.class));
        }
    }

    public void ll_tui() {
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
            to_login();
        } else {
            // A cached status 2 with a non-empty code opens the detail screen directly. Anything
            // else asks the presenter for the apply list, which comes back in backApply.
            int type = SharedPreferencesUtil.getSpUtil().getInt("tui_type", 0);
            int status = SharedPreferencesUtil.getSpUtil().getInt("status", 0);
            SharedPreferencesUtil.getSpUtil().update("tui_type", type);
            String code = SharedPreferencesUtil.getSpUtil().getString("code", "");
            if (status == 2 && !TextUtils.isEmpty(code)) {
                startActivity(new Intent(getActivity(), ExtensionDetailActivity.class));
            } else {
                mPresenter.get_apply();
            }
        }
    }

    public void ll_order_0() {
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
            to_login();
            return;
        }
        // Each of the three order rows is gated and opens its own order list.
        startActivity(new Intent(getActivity(), OrderManagerActivity.class));
    }

    public void ll_order_1() {
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
            to_login();
            return;
        }
        startActivity(new Intent(getActivity(), TourListActivity.class));
    }

    public void ll_order_2() {
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
            to_login();
            return;
        }
        startActivity(new Intent(getActivity(), VicationListOrderActivity.class));
    }

    public void ll_msg() {
        // Gated like the order rows. A logged-in user goes to ContactActivity.
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
            to_login();
        } else {
            startActivity(new Intent(getActivity(), ContactActivity.class));
        }
    }

    private void toFanKe() {
        // Tenant layout: switch label "switch to landlord", order rows visible, publish and
        // manager rows hidden. type 1 is persisted. tv_1 keeps whatever toOwner last set.
        tv_big.setText("切换到房东");
        tv_big.setTextColor(Color.parseColor("#ffffff"));
        tv_big.setBackgroundResource(R.drawable.bg_red_9);
        tv_2.setText("我的问答");
        type = 1;
        SharedPreferencesUtil.getSpUtil().update("type", type);
        ll_fabu.setVisibility(View.GONE);
        ll_order.setVisibility(View.VISIBLE);
        ll_manager.setVisibility(View.GONE);
        ll_white.setVisibility(View.VISIBLE);
        ll_question.setVisibility(View.VISIBLE);
        tv_me.setText("我的(房客)");
        // The pay card reappears only if an order number is still known from backMeOrder.
        if (orderNo != null) {
            ll_pay_order.setVisibility(View.VISIBLE);
        } else {
            ll_pay_order.setVisibility(View.GONE);
        }
    }

    /**
     * Switches to the landlord view and saves type 2. The pay card is hidden in this mode; the Q&A
     * entry opens the questions that tenants asked.
     */
    private void toOwner() {
        tv_2.setText("房客提问");
        tv_big.setTextColor(Color.parseColor("#E54430"));
        tv_big.setBackgroundResource(R.drawable.bg_red_9_line2);
        tv_big.setText("切换到房客");
        type = 2;
        ll_question.setVisibility(View.VISIBLE);
        SharedPreferencesUtil.getSpUtil().update("type", type);
        tv_1.setText("闲置房管理");
        ll_manager.setVisibility(View.VISIBLE);
        ll_white.setVisibility(View.VISIBLE);
        ll_fabu.setVisibility(View.VISIBLE);
        ll_order.setVisibility(View.GONE);
        tv_me.setText("我的(房东)");
        ll_pay_order.setVisibility(View.GONE);
    }

    public void ll_about() {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        // WebActivity opens with type 2 and the fixed about-page URL from HttpUtil.
        intent.putExtra("type", 2);
        intent.putExtra("url", HttpUtil.ABOUTOUR);
        startActivity(intent);
    }

    public void tv_big() {
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
            to_login();
            return;
        }
        // Starts the rotation, then swaps the layout 490 ms later while the animation is running.
        anim.transform();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toselect();
            }
        }, 490);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Only RESULT_OK results are handled. Codes 1, 3 and REFRESH refetch the user.
        if (resultCode == activity.RESULT_OK) {
            if (requestCode == 1) {
                mPresenter.getUser();
            } else if (requestCode == 2) {
                // For code 2, result data with type 2 logs out. Data with any other type does
                // nothing, and no data refetches the user.
                if (data != null) {
                    int intExtra = data.getIntExtra("type", 0);
                    if (intExtra == 2) {
                        logout();
                    }
                } else {
                    mPresenter.getUser();
                }
            } else if (requestCode == 3) {
                mPresenter.getUser();
            } else if (requestCode == REFRESH) {
                mPresenter.getUser();
            }
        }
    }

    private void toselect() {
        // The label "切换到房客" (switch to tenant) is shown only in landlord mode, so it leads to
        // toFanKe. Any other label leads to toOwner.
        if (tv_big.getText().equals("切换到房客")) {
            toFanKe();
        } else {
            toOwner();
        }
    }

    // clears the push alias; retries later on codes 6012/6002, stops push once it succeeds
    private void setAlisa() {
        if (getActivity() == null) {
            return;
        }
        // Push is resumed before the alias call. The callback may later stop push again.
        JPushInterface.resumePush(getActivity());
        JPushInterface.setAlias(getActivity(), "", new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                LogUtil.d("", "code " + i);
                LogUtil.d("", "s " + s);
                if (i == 6012 || i == 6002) {
                    // Retries go through the single runnable field, so every 5 s retry repeats
                    // setAlisa until a code other than 6012 or 6002 comes back.
                    handler.postDelayed(runnable, 5000);
                } else if (i == 0) {
                    if (!JPushInterface.isPushStopped(getActivity())) {
                        JPushInterface.stopPush(getActivity());
                    }
                }
            }
        });
    }

    /**
     * One shared instance, so onDestroy's removeCallbacks can cancel a pending alias retry.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            setAlisa();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing ends bus delivery to this fragment. Only alias retries are removed from the
        // handler.
        if (initRxBus != null) {
            initRxBus.dispose();
        }
        if (handler != null) handler.removeCallbacks(runnable);
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A logged-in user refetches both the order and the profile. A logged-out user has the
        // spinner closed right away, because nothing would be fetched.
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) != 0) {
            mPresenter.my_tuan_order_info();
            mPresenter.getUser();
        } else {
            if (pull != null) pull.finishRefresh();
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id MeFragment$$ViewBinder requires, or bind fails.
        return R.layout.fragment_me2;
    }
}
