/*
 * Runs the login screen: password login from the phone and password fields, WeChat and Weibo
 * third-party login, and one-tap login through PhoneNumberAuthHelper, all gated on an agreement
 * checkbox flag. Each path ends in a presenter call (login, loginThird or loginAliyun), and the
 * presenter reports a successful result back through login(User), which either sends the user on
 * to rebind a phone or broadcasts a login message and closes. The WeChat code reaches this screen
 * by way of an RxBus subscription opened in initView and disposed in onDestroy. The Weibo result
 * needs onActivityResult to hand the result to the Weibo API. One-tap login needs sdkInit to
 * create the token listener before oneKeyLogin runs.
 */
package sz.xinagdao.xiangdao.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import sz.xinagdao.xiangdao.activity.password.PasswordForgetActivity;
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

public class LoginActivity extends MVPBaseActivity<LoginContract.View, LoginPresenter> implements LoginContract.View {

    EditText edPwd;
    EditText edPhone;
    ImageView ivSee;
    TextView tv_login;
    LinearLayout ll;
    ImageView iv_top;
    ImageView iv_bottom;
    ImageView iv_gou;
    /**
     * Tracks whether the password is shown as plain text; flipped only by the eye icon handler.
     */
    private boolean see = false;
    IWXAPI api;
    Disposable initRxBus;
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private TokenResultListener mTokenResultListener;
    private boolean getNumber = true;
    /**
     * Agreement checkbox state, false at start; the login paths refuse to proceed until a tap on
     * iv_gou sets it.
     */
    private boolean is_gou = false;

    private IWBAPI mWBAPI;

    @Override
    public int getLayoutId() {
        setNeedTrans(true);
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // Images are scaled from a 750-unit-wide design. On a 1080 px wide display bi is 1.44, so
        // the top image becomes 1080 by (int) 996.48 = 996 px, and the bottom one 1080 by (int)
        // 599.04 = 599 px.
        CommonUtil.addView(ll, this);
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        float bi = (float) width / 750;
        ViewGroup.LayoutParams topParams = iv_top.getLayoutParams();
        topParams.width = width;
        topParams.height = (int) (692 * bi);
        iv_top.setLayoutParams(topParams);
        iv_top.setImageResource(R.drawable.login_top);

        ViewGroup.LayoutParams bottomParams = iv_bottom.getLayoutParams();
        bottomParams.width = width;
        bottomParams.height = (int) (416 * bi);
        iv_bottom.setLayoutParams(bottomParams);
        iv_bottom.setImageResource(R.drawable.login_bottom);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Both fields share the same watcher class, so editing either one re-evaluates the login
        // button's look from both fields.
        edPwd.addTextChangedListener(new EditWatcher());
        edPhone.addTextChangedListener(new EditWatcher());
        initRxBus();

        initWb();
    }

    private static final String SCOPE =
            "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";


    private void initWb() {
        // 创建授权认证信息
        AuthInfo authInfo = new AuthInfo(this, HttpUtil.WB_APP_KEY, HttpUtil.REDIRECT_URL, SCOPE);
        mWBAPI = WBAPIFactory.createWBAPI(this);
        mWBAPI.registerApp(this, authInfo);
    }

    /**
     * Needs initWb to have run first, since mWBAPI is only assigned there. On success the Weibo
     * uid and access token go to the String overload of loginThird. Error and cancel only show a
     * toast.
     */
    private void startAuth() {
        mWBAPI.authorize(new WbAuthListener() {
            @Override
            public void onComplete(Oauth2AccessToken oauth2AccessToken) {
                Toast.makeText(LoginActivity.this, "微博授权成功", Toast.LENGTH_SHORT).show();
                mPresenter.loginThird(oauth2AccessToken.getUid(), oauth2AccessToken.getAccessToken());

            }

            @Override
            public void onError(UiError uiError) {
                Toast.makeText(LoginActivity.this, "微博授权出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(LoginActivity.this, "微博授权取消", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Listens for a Msg whose text is loginCode and takes the WeChat auth code from its id,
     * passing it as loginThird(1, code). Other messages are ignored. The subscription is kept so
     * onDestroy can dispose it.
     */
    private void initRxBus() {
        initRxBus = RxBus.get().toObservable(Msg.class).subscribe(new Consumer<Msg>() {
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

    /**
     * RESULT_OK is set on both branches. A non-empty thirdTempToken means the account still needs
     * a phone, so ResetPhoneActivity gets the token. Otherwise a "login" Msg on RxBus tells other
     * subscribers that login finished. The screen closes either way.
     */
    @Override
    public void login(User user) {
        setResult(RESULT_OK);
        String thirdTempToken = user.getThirdTempToken();
        if (!TextUtils.isEmpty(thirdTempToken)) {
            Intent intent = new Intent(this, ResetPhoneActivity.class);
            intent.putExtra("thirdTempToken", thirdTempToken);
            startActivity(intent);
        } else {
            RxBus.get().post(new Msg("login"));
        }
        finish();
    }

    @Override
    public void showToast(String s) {
        try {
            // The toast is built empty and filled with setText so that setGravity can centre it.
            // Any exception while showing it is printed and swallowed.
            Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
            toast.setText(s);
            toast.setGravity(Gravity.CENTER, 0, 0);  //setGravity用来设置Toast显示的位置，相当于xml中的android:gravity或android:layout_gravity
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendSms(int type) {

    }

    @Override
    public void backBool(boolean b) {

    }

    /**
     * After the agreement check, a missing WeChat client only gets a toast. Otherwise an auth
     * request with the userinfo scope goes out through api, and its code comes back through the
     * RxBus subscription.
     */
    public void ll_wx() {
        if (!is_gou) {
            showToast("请同意平台协议和隐私政策");
            return;
        }
        if (!api.isWXAppInstalled()) {
            showToast("您的设备未安装微信客户端");
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        }
    }

    /**
     * One-tap login requires mobile data to be enabled. The helper and token listener are created
     * only on the first tap, when mPhoneNumberAuthHelper is still null, and later taps reuse them.
     */
    public void tv_login_fast() {
        if (!is_gou) {
            showToast("请同意平台协议和隐私政策");
            return;
        }
        if (!NetworkUtil.isMobileEnabled(this)) {
            showToast("请打开移动流量重新进入界面再尝试");
            return;
        }
        if (mPhoneNumberAuthHelper == null) {
            sdkInit(Constant.key);
        }
        oneKeyLogin();
    }

    public void ll_wb() {
        if (!is_gou) {
            showToast("请同意平台协议和隐私政策");
            return;
        }
        startAuth();
    }

    /**
     * Single click dispatcher for the views bound to onViewClicked, chosen by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_gou:
                if (is_gou) {
                    iv_gou.setImageResource(R.drawable.gou_gray);
                    is_gou = false;
                } else {
                    iv_gou.setImageResource(R.drawable.gou_red);
                    is_gou = true;
                }
                break;
            // The agreement state is passed on so LoginPhoneActivity can start with the same
            // checkbox state, and this screen closes.
            case R.id.tv_fast:
                Intent intent = new Intent(this, LoginPhoneActivity.class);
                intent.putExtra("is_gou", is_gou);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_fogive_pwd:
                startActivity(PasswordForgetActivity.class);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_poly:
                Intent intent1 = new Intent(this, HelpHowActivity.class);
                intent1.putExtra("type", 17);
                startActivity(intent1);
                break;
            case R.id.tv_yinsi:
                Intent intent2 = new Intent(this, WebActivity.class);
                intent2.putExtra("type", 1);
                intent2.putExtra("url", HttpUtil.AGREEMENT);
                startActivity(intent2);

                break;

            case R.id.iv_see:
                // Does nothing while the password is empty, so the icon and the masking cannot be
                // toggled on an empty field.
                if (TextUtils.isEmpty(edPwd.getText())) {
                    LogUtil.d("", "111111");
                    return;
                }
                LogUtil.d("", "222222");
                if (!see) {
                    ivSee.setImageResource(R.mipmap.see);
                    // A null transformation shows the raw text. Moving the selection to the end
                    // keeps the caret after the last character once the text has been
                    // re-transformed.
                    edPwd.setTransformationMethod(null);
                    see = true;
                    edPwd.setSelection(edPwd.getText().length());
                } else {
                    ivSee.setImageResource(R.mipmap.see_not);
                    see = false;
                    edPwd.setTransformationMethod(new PasswordTransformationMethod());
                    edPwd.setSelection(edPwd.getText().length());
                }
                break;
            // Checks run in a fixed order: agreement, empty phone, phone format via
            // CommonUtil.isMobileNO, then empty password. The first failure shows its toast and
            // returns, so the presenter only sees a phone that passed the format check and a
            // non-empty password.
            case R.id.tv_login:
                LogUtil.d("", "Ttttttttt");
                if (!is_gou) {
                    showToast("请同意平台协议和隐私政策");
                    return;
                }
                String phone = edPhone.getText().toString();
                String pwd = edPwd.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }

                if (!CommonUtil.isMobileNO(phone)) {
                    showToast("手机号格式错误");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    showToast("请输入密码");
                    return;
                }
                mPresenter.login(phone, pwd);

                break;
        }
    }


    /**
     * The Weibo SDK can only complete an authorize call that went through the Weibo client if it
     * receives this activity result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 微博客户端授权的回调
        mWBAPI.authorizeCallback(requestCode, resultCode, data);

    }

    /**
     * Builds the token listener that oneKeyLogin later hands back to getInstance, registers the
     * secret with setAuthSDKInfo, and styles the SDK's login page with hidden checkbox, white nav
     * bar and the red button drawable.
     */
    public void sdkInit(String secretInfo) {
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                // dismiss runs on every success callback, including the one that only reports the
                // auth page opening, so the progress dialog from getLoginToken closes as soon as
                // the SDK answers.
                mPresenter.dismiss();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    if ("600001".equals(tokenRet.getCode())) {
                        LogUtil.d("TAG", "唤起授权页成功：" + s);
                    }
                    // Only code 600000 carries a usable token. Its token and request id go to
                    // loginAliyun, then the listener is cleared and the SDK page closed so no
                    // further callbacks arrive for this attempt.
                    if ("600000".equals(tokenRet.getCode())) {
                        LogUtil.d("TAG", "获取token成功");
                        String token = tokenRet.getToken();
                        String requestId = tokenRet.getRequestId();
                        getResultWithToken(token, requestId);
                        mPhoneNumberAuthHelper.setAuthListener(null);
                        mPhoneNumberAuthHelper.quitLoginPage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On failure the SDK's loading indicator and login page are closed and the listener
            // detached. Nothing is shown to the user beyond the dismissed dialog.
            @Override
            public void onTokenFailed(String s) {
                LogUtil.d("TAG", "获取token失败：" + s);
                mPresenter.dismiss();
                mPhoneNumberAuthHelper.hideLoginLoading();
                mPhoneNumberAuthHelper.quitLoginPage();
                mPhoneNumberAuthHelper.setAuthListener(null);
            }
        };
        //获取PhoneNumberAuthHelper实例
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);
        //设置秘钥信息
        mPhoneNumberAuthHelper.setAuthSDKInfo(secretInfo);
        mPhoneNumberAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setLogBtnText("⼀键登录")//登录按钮文字
                .setLogBtnTextColor(Color.WHITE)//登录按钮文字颜色
                .setLogBtnBackgroundDrawable(getResources().getDrawable(R.drawable.bt_red_45))//登录按钮背景
                .setLogoHidden(false)//显示logo
                .setNavColor(Color.WHITE)//导航栏背景
                .setNavReturnImgDrawable(getResources().getDrawable(R.mipmap.back))//导航栏返回按钮样式
                .setNavReturnScaleType(ImageView.ScaleType.CENTER_INSIDE)//返回按钮缩放样式
                .setNavReturnImgHeight(20)//返回按钮高度
                .setNavReturnImgWidth(20)//返回按钮宽度
                .setNavText("一键登录")//导航栏文字
                .setNavTextColor(0xff333333)//导航栏文字颜色
                .setNumberColor(0xff333333)//手机号字体颜色
                .setCheckboxHidden(true)//隐藏checkbox
                .setNumberSize(28)//手机号字体大小
                .setNumberColor(0xff333333)//手机号字体颜色
                .create());

    }

    /**
     * Fetches the helper again with the application context but the same listener sdkInit built,
     * so sdkInit must already have run. The environment check comes before the token request.
     */
    private void oneKeyLogin() {
        //获取PhoneNumberAuthHelper实例
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), mTokenResultListener);
        //检查环境是否支持一键登录，并预取号
        mPhoneNumberAuthHelper.checkEnvAvailable();
        //调用获取登录 Token 的方法
        getLoginToken(5000);
    }

    /**
     * timeOut goes straight to the SDK as its wait limit; oneKeyLogin passes 5000. The progress
     * dialog is shown after the request is issued and is closed by the listener callbacks.
     */
    public void getLoginToken(int timeOut) {
        mPhoneNumberAuthHelper.getLoginToken(this, timeOut);
        mPresenter.showProDialog();
    }

    public void getResultWithToken(String token, String requestId) {
        mPresenter.loginAliyun(token, requestId);
    }

    /**
     * Disposing stops the RxBus subscription so a later loginCode message cannot reach a finished
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (initRxBus != null) {
            initRxBus.dispose();
        }
    }

    @Override
    public String getTitleText() {
        return null;
    }

    class EditWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The button only looks enabled when both fields are non-empty. It stays clickable
            // either way, and the tv_login branch still does the full validation.
            if (edPhone.getText().length() > 0 && edPwd.getText().length() > 0) {
                tv_login.setBackgroundResource(R.drawable.bt_red_45);
                tv_login.setTextColor(Color.parseColor("#ffffff"));
            } else {
                tv_login.setBackgroundResource(R.drawable.bt_gray_45);
                tv_login.setTextColor(Color.parseColor("#666666"));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * 隐藏软键盘
     */
    public void closeKeyboard(View v) {
        // HIDE_NOT_ALWAYS asks the input method to hide unless it was shown with an explicit
        // request.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns false for null or non-EditText views and for touches inside the view, true for
        // touches outside. With v at window position (40, 200) and size 600 by 100, a touch at
        // (100, 250) gives false and one at (100, 350) gives true. The bounds are strict, so a
        // touch exactly on an edge counts as outside.
        if (v != null && v instanceof EditText) {
            edPwd = (EditText) v;
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        } else if (v != null && v instanceof EditText) {
            edPhone = (EditText) v;
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
