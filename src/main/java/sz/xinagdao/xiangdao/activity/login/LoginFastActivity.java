/*
 * Shows the quick-login screen and starts each sign-in route it offers: WeChat, Weibo, one-tap
 * phone-number auth through PhoneNumberAuthHelper, or a switch to the password and phone screens.
 * A consent checkbox sets is_gou, and the WeChat, Weibo and one-tap routes stop with a toast until
 * it is ticked. The Weibo, one-tap and RxBus "loginCode" paths end in a presenter call (loginThird
 * or loginAliyun). login(User) takes a result and either opens ResetPhoneActivity or posts a
 * "login" message on RxBus, then closes the screen. initView creates the WeChat API, the Weibo API
 * and the RxBus subscription that onDestroy disposes.
 */
package sz.xinagdao.xiangdao.activity.login;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import sz.xinagdao.xiangdao.utils.PermissionUtils;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.utils.ali.Constant;

public class LoginFastActivity extends MVPBaseActivity<LoginContract.View, LoginPresenter> implements LoginContract.View {

    LinearLayout ll;
    ImageView iv_top;
    ImageView iv_bottom;
    ImageView iv_gou;

    IWXAPI api;

    Disposable initRxBus;
    private IWBAPI mWBAPI;

    /**
     * Permission scope handed to the Weibo AuthInfo in initWb; the pieces are joined into one
     * comma-separated value.
     */
    public static final String SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";

    /**
     * Builds a toast with empty text so its default view can be fetched, enlarges the first
     * child's text to 16sp, then sets the real text and centers it. The casts assume that view is
     * a LinearLayout whose first child is a TextView. If the view differs or is absent, the
     * exception is caught and printed, and no toast appears.
     */
    @Override
    public void showToast(String toast) {
        try {
            Toast toast1 = Toast.makeText(this, "", Toast.LENGTH_SHORT);
            LinearLayout toastView = (LinearLayout) toast1.getView();
            TextView messageTextView = (TextView) toastView.getChildAt(0);
            messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            toast1.setText(toast);
            //设置tost位置
            toast1.setGravity(Gravity.CENTER, 0, 0);
            toast1.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendSms(int sendSms) {

    }

    /**
     * finish runs on every path, so a null user still closes the screen. A non-empty
     * thirdTempToken is passed on as an extra to ResetPhoneActivity; otherwise a "login" message
     * is posted on RxBus for other subscribers.
     */
    @Override
    public void login(User data) {
        if (data != null) {
            String thirdTempToken = data.getThirdTempToken();
            if (!TextUtils.isEmpty(thirdTempToken)) {
                Intent intent = new Intent(this, ResetPhoneActivity.class);
                intent.putExtra("thirdTempToken", thirdTempToken);
                startActivity(intent);
            } else {
                RxBus.get().post(new Msg("login"));
            }
        }
        finish();
    }

    @Override
    public int getLayoutId() {
        setNeedTrans(true);
        return R.layout.activity_login_fast;
    }

    @Override
    public void initView() {
        CommonUtil.addView(ll, this);
        //获取屏幕宽度
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        // Images are scaled against a 750-pixel-wide design, with d as screen width over 750. On a
        // 1080-pixel screen d is 1.44, so the top image gets height 1334 × 1.44 / 2 = 960 and the
        // bottom image 416 × 1.44 = 599, both truncated by the int cast.
        float d = (width / 750f);
        ViewGroup.LayoutParams pm = iv_top.getLayoutParams();
        pm.width = width;
        pm.height = (int) (1334 * d / 2);
        iv_top.setLayoutParams(pm);
        iv_top.setImageResource(R.drawable.login_top2);
        pm = iv_bottom.getLayoutParams();
        pm.width = width;
        pm.height = (int) (416 * d);
        iv_bottom.setLayoutParams(pm);
        iv_bottom.setImageResource(R.drawable.login_bottom);

        // The subscription is made before any login button can be pressed; onDestroy disposes it.
        initRxBus();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");

        // If Weibo setup throws, mWBAPI stays null and startAuth then returns without doing
        // anything, so the Weibo button has no effect.
        try {
            initWb();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void backBool(boolean b) {

    }

    public void iv_back() {
        finish();
    }

    private void initWb() {
        AuthInfo mAuthInfo = new AuthInfo(this, HttpUtil.WB_APP_KEY, HttpUtil.REDIRECT_URL, SCOPE);
        mWBAPI = WBAPIFactory.createWBAPI(this);
        mWBAPI.registerApp(this, mAuthInfo);
    }

    /**
     * On success the Weibo uid and access token go to the presenter's two-string loginThird; error
     * and cancel only show a toast.
     */
    private void startAuth() {

        if (null == mWBAPI) {
            return;
        }
        mWBAPI.authorize(new WbAuthListener() {
            @Override
            public void onComplete(Oauth2AccessToken oauth2AccessToken) {
                Toast.makeText(LoginFastActivity.this, "微博授权成功", Toast.LENGTH_SHORT).show();
                mPresenter.loginThird(oauth2AccessToken.getUid(), oauth2AccessToken.getAccessToken());
            }

            @Override
            public void onError(UiError uiError) {
                Toast.makeText(LoginFastActivity.this, "微博授权出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(LoginFastActivity.this, "微博授权取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Consent flag, false until the user taps iv_gou. ll_wx, ll_wb and tv_login check it, and
     * ll_pwd and tv_pwd pass it as an extra so the next screen starts in the same state.
     */
    private boolean is_gou = false;

    public void ll_wx() {
        if (!is_gou) {
            showToast("请同意平台协议和隐私政策");
            return;
        } else {
            // Without the WeChat client no request is sent; with it, sendReq hands the auth
            // request to the client, and this method never calls the presenter itself.
            if (!api.isWXAppInstalled()) {
                showToast("您的设备未安装微信客户端");
            } else {
                // send oauth request
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);
            }
        }
    }

    //    密码登录
    public void ll_pwd() {
        // Calling finish after startActivity replaces this screen, so going back from the password
        // screen does not return here.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("is_gou",is_gou);
        startActivity(intent);
        finish();
    }

    public void ll_wb() {
        if (!is_gou) {
            showToast("请同意平台协议和隐私政策");
            return;
        }
        startAuth();
    }

    private TokenResultListener mTokenResultListener;
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;

    private final String TAG = "LoginFastActivity";
    private boolean getNumber = true;

    /**
     * Checks run in order: consent, then mobile data, then a permission request on API 23 and up.
     * The request is not awaited, so the flow goes on while the dialog shows. sdkInit runs only
     * while no helper exists, so the listener and UI config are built on the first tap and reused.
     */
    public void tv_login() {
        if (!is_gou) {
            showToast("请同意平台协议和隐私政策");
            return;
        }
        if(!NetworkUtil.isMobileEnabled(this)){
            showToast("请打开移动流量重新进入界面再尝试");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkAndRequestPermissions(this, 10001, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        }
        if (mPhoneNumberAuthHelper == null) {
            sdkInit(Constant.key);
        }
        oneKeyLogin();
    }

    public void onViewClicked(View view) {
        // Handles the four views the binder routes here; any other id matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_gou:
                // The icon and is_gou are switched together, so the image tracks the consent
                // state.
                if (is_gou) {
                    iv_gou.setImageResource(R.drawable.gou_gray);
                    is_gou = false;
                } else {
                    iv_gou.setImageResource(R.drawable.gou_red);
                    is_gou = true;
                }
                break;
            case R.id.tv_poly:
                Intent intent = new Intent(this, HelpHowActivity.class);
                intent.putExtra("type", 17);
                startActivity(intent);
                break;
            case R.id.tv_pwd:
                Intent intent1 = new Intent(this, LoginPhoneActivity.class);
                intent1.putExtra("is_gou",is_gou);
                startActivity(intent1);
                finish();
                break;
            case R.id.tv_yinsi:
                Intent intent2 = new Intent(this, WebActivity.class);
                intent2.putExtra("type", 1);
                intent2.putExtra("url", HttpUtil.AGREEMENT);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Only messages whose text is "loginCode" act: their id goes to loginThird with 1 as the first
     * argument. Other messages are ignored, including the "login" message this screen posts
     * itself.
     */
    private void initRxBus() {
        initRxBus = RxBus.get().toObservable(Msg.class)
                .subscribe(new Consumer<Msg>() {
                    @Override
                    public void accept(Msg msg) throws Exception {
                        if (msg != null) {
                            if (msg.getMsg().equals("loginCode")) {//登录
                                String msg1 = msg.getId();
                                mPresenter.loginThird(1, msg1);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has subscribed.
        if (initRxBus != null) {
            initRxBus.dispose();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request 1 is passed back to the caller as OK, and this screen closes.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                setResult(RESULT_OK);
                finish();
            }
            // Request 1002 ends in finish on both branches; only the inner branch also sets
            // RESULT_OK.
            if (requestCode == 1002) {
                if (resultCode == 1) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * Creates the token listener, binds the helper to it with the given secret and installs the
     * auth-page UI config. It must run before oneKeyLogin, which passes mTokenResultListener to
     * getInstance again.
     */
    public void sdkInit(String secretInfo) {
        // 获取PhoneNumberAuthHelper实例
        mTokenResultListener = new TokenResultListener() {
            // Every success callback dismisses the progress dialog, including the one the code
            // logs as the auth page opening (600001). Only 600000 carries the token: its token and
            // request id go to getResultWithToken, then the listener is detached and the page
            // closed. A parse failure is caught and printed, leaving the page open.
            @Override
            public void onTokenSuccess(String ret) {
                mPresenter.dismiss();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    if ("600001".equals(tokenRet.getCode())) {
                        LogUtil.d("TAG", "唤起授权页成功：" + ret);
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        LogUtil.d("TAG", "获取token成功：" + tokenRet.getRequestId());
                        getResultWithToken(tokenRet.getToken(), tokenRet.getRequestId());
                        mPhoneNumberAuthHelper.setAuthListener(null);
                        mPhoneNumberAuthHelper.quitLoginPage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On failure the loading state and auth page are closed and the listener is detached,
            // returning the user to this screen to try again.
            @Override
            public void onTokenFailed(String ret) {
                LogUtil.d(TAG, "获取token失败：" + ret);
                mPresenter.dismiss();
                mPhoneNumberAuthHelper.hideLoginLoading();
                mPhoneNumberAuthHelper.quitLoginPage();
                mPhoneNumberAuthHelper.setAuthListener(null);
            }
        };
        // 创建实例，通过TokenResultListener返回鉴权结果（运营商校验token）
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);
        mPhoneNumberAuthHelper.setAuthSDKInfo(secretInfo);
        /**
         * ******************个性化定制授权页UI界面******************
         *
         * 设置授权界面样式
         */


        //构建授权页的UI配置
        AuthUIConfig config = new AuthUIConfig.Builder()

                // 登录按钮文字
                .setLogBtnText("⼀键登录")

                // 登录按钮文字颜色
                .setLogBtnTextColor(Color.WHITE)

                // 登录按钮资源
                .setLogBtnBackgroundDrawable(getResources().getDrawable(R.drawable.bt_red_45))

                // 显示Logo
                .setLogoHidden(false)

                // 导航栏颜色
                .setNavColor(Color.WHITE)

                // 左上角返回图标
                .setNavReturnImgDrawable(getResources().getDrawable(R.mipmap.back))

                // 返回图标ImageVie缩放类型
                .setNavReturnScaleType(ImageView.ScaleType.CENTER_INSIDE)

                // 左上角返回图标的宽、高（单位：dp）
                .setNavReturnImgHeight(20)
                .setNavReturnImgWidth(20)

                // 导航栏文字
                .setNavText("一键登录")
                .setNavTextColor(0XFF333333)

                // 手机号字体颜色
                .setNumberColor(0XFF333333)

                // 隐藏 checkbox
                .setCheckboxHidden(true)

                //手机号的文字大小
                .setNumberSize(28)

                // 手机号码
                .setNumberColor(0XFF333333)

                .create();
        mPhoneNumberAuthHelper.setAuthUIConfig(config);
    }


    /**
     * getInstance is called again with the application context and the listener built in sdkInit.
     * checkEnvAvailable runs before the token request, which uses 5000 as its timeout.
     */
    private void oneKeyLogin() {
        // 通过TokenResultListener返回鉴权结果（运营商校验token）
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), mTokenResultListener);
        //先判断当前网络环境
        mPhoneNumberAuthHelper.checkEnvAvailable();
        // 发起登录鉴权
        getLoginToken(5000);
    }

    /**
     * 拉起授权页取号
     */
    public void getLoginToken(int timeOut) {
        // The progress dialog is shown after the request is made; both listener callbacks dismiss
        // it.
        mPhoneNumberAuthHelper.getLoginToken(this, timeOut);
        mPresenter.showProDialog();
    }

    /**
     * 一键登录
     */
    public void getResultWithToken(String token, String accessCode) {
        // accessCode holds the request id from TokenRet, passed with the token to loginAliyun.
        mPresenter.loginAliyun(token, accessCode);
    }
}
