/*
 * Runs the phone login screen, which offers four routes: phone number plus SMS code, WeChat
 * authorization, Weibo authorization, or one-tap login through PhoneNumberAuthHelper. Every route
 * is gated by the agreement flag is_gou. Requests go to the presenter (sendSms, loginSms,
 * loginThird, loginAliyun), which answers through sendSms(int) and login(User). login either opens
 * phone rebinding for a third-party temporary token or posts a "login" RxBus message, then closes
 * the screen. WeChat results come back as a "loginCode" RxBus message and Weibo results through
 * authorizeCallback in onActivityResult. initView must run before any click route, since it
 * creates both APIs and the RxBus subscription that onDestroy disposes.
 */
package sz.xinagdao.xiangdao.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.me.help.HelpHowActivity;
import sz.xinagdao.xiangdao.activity.resetphone.ResetPhoneActivity;
import sz.xinagdao.xiangdao.activity.util.WebActivity;
import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.User;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.NetworkUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.utils.ali.Constant;

public class LoginPhoneActivity extends MVPBaseActivity<LoginContract.View, LoginPresenter> implements LoginContract.View {
    /**
     * Weibo permission scope, passed to AuthInfo in initWb.
     */
    public static final String SCOPE =
            "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog," + "invitation_write";
    EditText edPhone;
    EditText ed_code;
    TextView tvGet;
    LinearLayout ll;
    ImageView iv_top;
    ImageView iv_bottom;
    TextView tv_login;
    ImageView iv_cleal;
    ImageView iv_gou;
    /**
     * Only tapping iv_gou changes this flag. tv_login, ll_wx, ll_wb and tv_login_fast show a toast
     * and stop while it is false, and tv_fast hands its value to LoginActivity.
     */
    private boolean is_gou = false;
    Disposable initRxBus;
    /**
     * SMS id given by the presenter through sendSms and sent back with the code in tv_login. If no
     * code was requested it stays 0 and is sent as "0".
     */
    int smsId = 0;
    CountDownTimer timer;
    /**
     * True from the first onTick until onFinish. While it is set, tv_get clicks return early so no
     * new SMS is requested.
     */
    private boolean isTimer = false;
    IWXAPI api;

    /**
     * 登录或注册
     *
     * @param user
     */
    @Override
    public void login(User user) {
        // A null user skips both branches, but the screen still finishes below.
        if (user != null) {
            String thirdTempToken = user.getThirdTempToken();
            // A non-empty thirdTempToken sends the user to ResetPhoneActivity with that token.
            // Otherwise other listeners learn of the login through the "login" RxBus message.
            if (!TextUtils.isEmpty(thirdTempToken)) {
                Intent intent1 = new Intent(LoginPhoneActivity.this, ResetPhoneActivity.class);
                intent1.putExtra("thirdTempToken", thirdTempToken);
                startActivity(intent1);
            } else {
                RxBus.get().post(new Msg("login"));
            }
        }
        finish();
    }

    @Override
    public void sendSms(int smsId) {
        this.smsId = smsId;
        showTimer();
    }

    @Override
    public void backBool(boolean result) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK closes this screen and passes RESULT_OK on. Whatever the
        // codes, the Weibo SDK still receives the result so its authorization can complete.
        if (resultCode == RESULT_OK && requestCode == 1) {
            setResult(RESULT_OK);
            finish();
        }
        mWBAPI.authorizeCallback(requestCode, resultCode, data);
    }

    public void iv_cleal() {
        edPhone.setText("");
    }

    public void tv_login() {
        if (!is_gou) {
            showToast("请同意平台协议和隐私政策");
            return;
        }
        // The phone and code are passed as typed; the is_gou check above is the only gate in this
        // method.
        String c = ed_code.getText().toString();
        CommonUtil.hideSoftInput(this, ed_code);
        mPresenter.loginSms(String.valueOf(smsId), edPhone.getText().toString(), c);
    }

    public void ll_wx() {
        if (!is_gou) {
            showToast("请同意平台协议和隐私政策");
            return;
        }
        // Authorization is requested only when the WeChat client is installed. The resulting code
        // comes back later as a "loginCode" RxBus message, handled in initRxBus.
        boolean result = api.isWXAppInstalled();
        if (!result) {
            showToast("您的设备未安装微信客户端");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        }
    }

    public void iv_back() {
        finish();
    }

    @Override
    public int getLayoutId() {
        // Besides returning the layout, this sets the setNeedTrans flag each time it is called.
        setNeedTrans(true);
        return R.layout.activity_login_phone;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    private void initRxBus() {
        //接收事件
        initRxBus = RxBus.get().toObservable(Msg.class)
                .subscribe(new Consumer<Msg>() {
                    @Override
                    public void accept(Msg msg) throws Exception {
                        if (msg != null) {
                            if (msg.getMsg().equals("loginCode")) {
                                String code = msg.getId();
                                mPresenter.loginThird(1, code);
                            }
                        }
                    }
                });

    }

    @Override
    public void initView() {
        CommonUtil.addView(ll, this);
        WindowManager wm = this.getWindowManager();
        // Sizes the banners from the screen width against a 750-unit design. On a 1080 px screen
        // the scale is 1.44, so iv_top becomes 1080×996 and iv_bottom 1080×599 (416×1.44 = 599.04,
        // truncated by the int cast).
        float width = wm.getDefaultDisplay().getWidth();
        float scale = width / 750;
        ViewGroup.LayoutParams params = iv_top.getLayoutParams();
        params.width = (int) width;
        params.height = (int) (scale * 692);
        iv_top.setLayoutParams(params);
        iv_top.setImageResource(R.drawable.login_top);

        ViewGroup.LayoutParams params2 = iv_bottom.getLayoutParams();
        params2.width = (int) width;
        params2.height = (int) (scale * 416);
        iv_bottom.setLayoutParams(params2);
        iv_bottom.setImageResource(R.drawable.login_bottom);
        initRxBus();
        initWb();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        // One watcher class is used on both fields, so an edit to either re-evaluates the login
        // button and the clear icon.
        ed_code.addTextChangedListener(new EditWatcher());
        edPhone.addTextChangedListener(new EditWatcher());
    }

    class EditWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The login button turns red with white text only when both fields are non-empty, and
            // gray otherwise. This is visual only; tv_login stays clickable either way.
            if (edPhone.getText().length() > 0 && ed_code.getText().length() > 0) {
                tv_login.setBackgroundResource(R.drawable.bt_red_45);
                tv_login.setTextColor(Color.parseColor("#ffffff"));
            } else {
                tv_login.setBackgroundResource(R.drawable.bt_gray_45);
                tv_login.setTextColor(Color.parseColor("#666666"));
            }

            if (TextUtils.isEmpty(edPhone.getText())) {
                iv_cleal.setVisibility(View.VISIBLE);
            } else {
                iv_cleal.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Greys the get-code text, then counts down 60 s, ticking every second. The first call creates
     * and starts the timer; later calls cancel and restart the same timer from 60 s.
     */
    private void showTimer() {
        tvGet.setTextColor(Color.parseColor("#666666"));
        if (timer == null) {
            timer = new CountDownTimer(60 * 1000, 1000) {
                //按钮显示读秒功能
                //读秒过程
                @Override
                public void onTick(long millisUntilFinished) {
                    isTimer = true;
                    //每隔一秒输出一次
                    int s = (int) (millisUntilFinished / 1000);
                    tvGet.setText(s + "s后重新获取");
                }

                @Override
                public void onFinish() {
                    // Ending the countdown lets tv_get clicks through again and restores the red
                    // text.
                    isTimer = false;
                    tvGet.setText("获取验证码");
                    tvGet.setTextColor(Color.parseColor("#E24A4D"));
                }
            }.start();
        } else {
            timer.cancel();
            timer.start();
        }
    }

    @Override
    public void showToast(String msg) {
        // Any exception while building or showing the toast is caught and printed, so a failure
        // here does not reach the caller.
        try {
            // The text size is set by reaching into the toast's default view, which assumes a
            // LinearLayout whose first child is a TextView. If that layout differs or there is no
            // view, the default text size is kept.
            Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
            View toastView = toast.getView();
            if (toastView instanceof LinearLayout && ((LinearLayout) toastView).getChildAt(0) instanceof TextView) {
                ((TextView) ((LinearLayout) toastView).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
            toast.setText(msg);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception x) {
            x.printStackTrace();
        }
    }


    private IWBAPI mWBAPI;

    /**
     * 初始化微博SDK
     */
    private void initWb() {
        // Built from the app key, redirect URL and SCOPE. registerApp must precede both authorize
        // in startAuth and authorizeCallback in onActivityResult.
        AuthInfo authInfo = new AuthInfo(this, HttpUtil.WB_APP_KEY, HttpUtil.REDIRECT_URL, SCOPE);
        mWBAPI = WBAPIFactory.createWBAPI(this);
        mWBAPI.registerApp(this, authInfo);
    }

    /**
     * 开始授权
     */
    private void startAuth() {
        mWBAPI.authorize(new WbAuthListener(){
            @Override
            public void onComplete(Oauth2AccessToken oauth2AccessToken) {
                // On success, the Weibo uid and access token go to the presenter's two-argument
                // loginThird. Errors and cancels only show a toast.
                Toast.makeText(LoginPhoneActivity.this, "微博授权成功", Toast.LENGTH_SHORT).show();
                mPresenter.loginThird(oauth2AccessToken.getUid(), oauth2AccessToken.getAccessToken());
            }

            @Override
            public void onError(UiError uiError) {
                Toast.makeText(LoginPhoneActivity.this, "微博授权出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(LoginPhoneActivity.this, "微博授权取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void tv_login_fast() {
        if (!is_gou) {
            showToast("请同意平台协议和隐私政策");
            return;
        }
        // One-tap login needs mobile data enabled, so otherwise it stops with a toast. The helper
        // and its UI config are set up only the first time, through sdkInit.
        if (!NetworkUtil.isMobileEnabled(this)) {
            showToast("请打开移动流量重新进入界面再尝试");
            return;
        }
        if (mPhoneNumberAuthHelper == null) {
            sdkInit(Constant.key);
        }
        oneKeyLogin();
    }

    /**
     * 微博登录
     */
    public void ll_wb() {
        if (!is_gou) {
            showToast("请同意平台协议和隐私政策");
            return;
        }
        startAuth();
    }

    /**
     * Shared handler for the checkbox, get-code, the two document links and the switch to
     * LoginActivity, chosen by the clicked view's ID.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Toggles the agreement flag together with its gray or red checkmark image.
            case R.id.iv_gou:
                if (is_gou) {
                    iv_gou.setImageResource(R.drawable.gou_gray);
                    is_gou = false;
                } else {
                    iv_gou.setImageResource(R.drawable.gou_red);
                    is_gou = true;
                }

                break;
            case R.id.tv_get:
                // Needs a non-empty, well-formed phone number and no running countdown before
                // calling presenter.sendSms with type 2. Success comes back through sendSms(int),
                // which starts the timer.
                String phone = edPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                boolean is_phone = CommonUtil.isMobileNO(phone);
                if (!is_phone) {
                    showToast("手机号格式错误");
                    return;
                }
                if(isTimer){
                  return;
                }
                mPresenter.sendSms(phone, 2);

                break;
            case R.id.tv_poly:
                // tv_poly opens HelpHowActivity with type 17, while tv_yinsi opens WebActivity on
                // HttpUtil.AGREEMENT with type 1.
                Intent intent111 = new Intent(this, HelpHowActivity.class);
                intent111.putExtra("type", 17);
                startActivity(intent111);
                break;
            case R.id.tv_yinsi:
                Intent intent5 = new Intent(this, WebActivity.class);
                intent5.putExtra("type", 1);
                intent5.putExtra("url", HttpUtil.AGREEMENT);
                startActivity(intent5);
                break;
            case R.id.tv_fast:

                // Switches to LoginActivity, passing the checkbox state so it carries over, and
                // closes this screen.
                Intent intent2 = new Intent(this, LoginActivity.class);
                intent2.putExtra("is_gou", is_gou);
                startActivity(intent2);
                finish();
                break;
        }
    }

    public void sdkInit(String secretInfo) {
        // Creates the helper with the listener built by getPhoneListener and sets the SDK secret.
        // It then configures the one-tap page: a white navigation bar with a 20×20 back icon and a
        // title, a red login button, a visible logo, a hidden checkbox, and the number at size 28.
        mPhoneNumberAuthHelper =
                PhoneNumberAuthHelper.getInstance(this, getPhoneListener());
        mPhoneNumberAuthHelper.setAuthSDKInfo(secretInfo);

        //UI配置
        mPhoneNumberAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                //一键登录字体
                .setLogBtnText("⼀键登录").setLogBtnTextColor(Color.WHITE)
                //一键登录按钮
                .setLogBtnBackgroundDrawable(getResources().getDrawable(R.drawable.bt_red_45))
                //显示logo
                .setLogoHidden(false)
                //标题栏背景颜色
                .setNavColor(Color.WHITE)
                .setNavReturnImgDrawable(getResources().getDrawable(R.mipmap.back))
                .setNavReturnScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .setNavReturnImgHeight(20)
                .setNavReturnImgWidth(20)
                //标题字符串
                .setNavText("一键登录")
                //标题字体颜色
                .setNavTextColor(0xff333333)
                //手机号字体颜色
                .setNumberColor(0xff333333)
                //隐藏checkbox
                .setCheckboxHidden(true)
                //调整手机号字体大小
                .setNumberSize(28)
                //调整手机号字体颜色
                .setNumberColor(0xff333333)
                .create());
    }

    private TokenResultListener mTokenResultListener;
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;

    private void oneKeyLogin() {
        // 获取实例后进行环境检查，再请求登录token
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), mTokenResultListener);

        //判断是否开启认证能力
        mPhoneNumberAuthHelper.checkEnvAvailable();

        getLoginToken(5000);
    }

    /**
     * 一键登录
     *
     * @param timeout 超时时间
     */
    public void getLoginToken(int timeout) {
        mPhoneNumberAuthHelper.getLoginToken(this, timeout);
        // The progress dialog opens after the token request starts, and both listener callbacks
        // dismiss it.
        mPresenter.showProDialog();
    }

    private TokenResultListener getPhoneListener() {

        // Stores the listener in the field as well as returning it, so oneKeyLogin can reuse the
        // same instance.
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String ret) {
                mPresenter.dismiss();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);

                    // Only the code commented as token success leads to login. The token and
                    // request id go to the server through loginAliyun, then the listener is
                    // detached and the login page closed. The other handled code is only logged.
                    if ("600001".equals(tokenRet.getCode())) {
                        //唤起授权页成功：
                        LogUtil.d("TAG", "唤起授权页成功：" + ret);
                    }

                    if ("600000".equals(tokenRet.getCode())) {
                        LogUtil.d("TAG", "获取token成功");
                        getResultWithToken(tokenRet.getToken(), tokenRet.getRequestId());

                        mPhoneNumberAuthHelper.setAuthListener(null);
                        mPhoneNumberAuthHelper.quitLoginPage();
                    }
                } catch (Exception e) {
                    // Exceptions thrown while parsing or handling the result are printed and
                    // otherwise ignored.
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(final String ret) {
                LogUtil.d("TAG", "获取token失败：" + ret);

                // On failure the progress dialog, the SDK loading state and the login page are
                // closed and the listener detached. No toast is shown.
                mPresenter.dismiss();
                mPhoneNumberAuthHelper.hideLoginLoading();
                mPhoneNumberAuthHelper.quitLoginPage();
                mPhoneNumberAuthHelper.setAuthListener(null);
            }
        };
        return mTokenResultListener;
    }

    /**
     * 去服务器获取手机号
     *
     * @param token
     * @param requestID
     */
    public void getResultWithToken(String token, String requestID) {
        mPresenter.loginAliyun(token, requestID);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the subscription stops "loginCode" messages from reaching the presenter after
        // the screen is gone. Cancelling the timer stops onTick from updating tvGet.
        if (initRxBus != null) {
            initRxBus.dispose();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
