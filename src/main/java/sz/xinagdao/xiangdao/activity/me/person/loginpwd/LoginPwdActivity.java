/*
 * Lets a signed-in user set a new login password, confirmed by an SMS code sent to the phone
 * number kept in shared preferences. tv_code asks the presenter to send a code. sendSmsOk keeps
 * the returned sms id and starts a 90-second countdown that blocks new requests. tv_change
 * validates the password, phone, sms id and code before the presenter submits all four, and
 * updataok returns RESULT_OK and closes the screen. onDestroy cancels the countdown.
 */
package sz.xinagdao.xiangdao.activity.me.person.loginpwd;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;

public class LoginPwdActivity extends MVPBaseActivity<LoginPwdContract.View, LoginPwdPresenter>implements LoginPwdContract.View  {
    TextView tv_phone;
    EditText ed_pwd;
    EditText ed_code;
    TextView tv_code;
    TextView tv_change;
    /**
     * Stays 0 until a send succeeds; tv_change treats 0 as "no code requested yet".
     */
    private int smsId;
    String phone;


    @Override
    public int getLayoutId() {
        return R.layout.activity_login_pwd;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initView() {
        initActionBar("修改登录密码", "", null);
        // The phone defaults to empty when the preference is absent. Both tv_code and tv_change
        // then refuse to send anything.
        String phone = SharedPreferencesUtil.getSpUtil().getString("phone", "");
        LogUtil.d("", "phone " + phone);
        tv_phone.setText("手机号：" + phone);
        this.phone = phone;
        ed_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Runs the checks in order and stops at the first failure with a toast. Only when all of them
     * pass does it call updatePassword2, with the sms id turned into a string.
     */
    public void tv_change(){
        String pwd = ed_pwd.getText().toString();
        if(TextUtils.isEmpty(pwd)){
            showToast("请输入密码");
            return;
        }
        // The length must be 8 to 20 characters inclusive: 7 fails here and 21 fails below, while
        // 8 and 20 pass.
        if(pwd.length() < 8){
            showToast("密码长度应该大于8位");
            return;
        }
        if(pwd.length() > 20){
            showToast("密码长度应该小于20位");
            return;
        }
        // The content rule itself lives in CommonUtil.ispsd.
        if(!CommonUtil.ispsd(pwd)){
            showToast("密码不能为纯数字或字母");
            return;
        }
        if(TextUtils.isEmpty(phone)){
            showToast("未获取到手机号，请先绑定手机号");
            return;
        }
        if(smsId == 0){
            showToast("请先获取验证码");
            return;
        }
        String code = ed_code.getText().toString();
        if(TextUtils.isEmpty(code)){
            showToast("请输入验证码");
            return;
        }

        mPresenter.updatePassword2(pwd, String.valueOf(smsId), phone, code);
    }

    /**
     * No request is sent while the countdown is running. The presenter is called with the phone
     * and type 3.
     */
    public void tv_code(){
        if(TextUtils.isEmpty(phone)){
            showToast("请输入手机号");
            return;
        }
        if(isTimer){
            return;
        }
        mPresenter.sendSms(phone, 3);
    }
    /**
     * timer is created once and reused after that; isTimer is true from the countdown's ticks
     * until it finishes.
     */
    CountDownTimer timer ;
    boolean isTimer;

    /**
     * Stores the id that tv_change needs, switches tv_code to its countdown look and starts or
     * restarts the countdown.
     */
    @Override
    public void sendSmsOk(int id) {
        showToast("验证码已发送");
        smsId = id;
        // Resource 0 removes the background; onFinish later restores bg_tag_pre and white text.
        tv_code.setBackgroundResource(0);
        tv_code.setTextColor(Color.parseColor("#333333"));
        showTimer();
    }

    @Override
    public void updataok() {
        setResult(RESULT_OK);
        finish();
    }

    private void showTimer(){
        if(timer == null) {
            // Runs 90000 ms in total with a tick every 1000 ms. The seconds shown are truncated,
            // so 89400 ms left shows "89s".
            timer = new CountDownTimer(90000, 1000L) {

                @Override
                public void onTick(long millisUntilFinished) {
                    isTimer = true;
                    int time = (int) (millisUntilFinished / 1000L);
                    tv_code.setText(time + "s"+"后重新获取");//显示倒计时时间
                }

                @Override
                public void onFinish() {//倒计时完成
                    isTimer = false;
                    tv_code.setText("获取验证码");
                    tv_code.setTextColor(Color.parseColor("#ffffff"));
                    tv_code.setBackgroundResource(R.drawable.bg_tag_pre);

                }
            };
            timer.start();
        }else {
            timer.cancel();
            timer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks and onFinish from touching tv_code after the screen is destroyed.
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
