/*
 * Drives one screen that verifies a phone number by SMS code and then does one of four things:
 * binds it to a third-party token, changes the account phone, sets it, or deregisters the account.
 * initView fixes the mode from the intent extras, and onViewClicked validates input and calls the
 * presenter. The presenter answers through sendSms, which stores smsId and starts the resend
 * countdown. It also answers through resetOk, which saves the phone, posts an RxBus message and
 * finishes with RESULT_OK.
 */
package sz.xinagdao.xiangdao.activity.resetphone;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;

/**
 * @desc 设置手机号
 **/
public class ResetPhoneActivity extends MVPBaseActivity<ResetPhoneContract.View, ResetPhonePresenter> implements ResetPhoneContract.View {


    EditText edPhone;
    EditText edCode;
    TextView tv_code;
    TextView tv_old_phone;
    TextView tv_change;

    /**
     * Id from the last SMS request; it stays 0, and is sent as "0", if the user submits before any
     * sendSms callback arrives.
     */
    private int smsId;
    /**
     * True only in deregistration mode with a stored phone; it skips phone validation and picks
     * SMS type 6 and the destroy call.
     */
    private boolean justCode = false;
    boolean isTimer;
    CountDownTimer timer;
    String thirdTempToken;
    String oldphone;
    String phone;

    @Override
    public void initView() {
        thirdTempToken = getIntent().getStringExtra("thirdTempToken");
        oldphone = getIntent().getStringExtra("oldphone");
        // Modes are tried in order: justCode, then a non-empty thirdTempToken (bind), then a
        // non-empty oldphone (change), else set.
        justCode = getIntent().getBooleanExtra("justCode", false);
        if (justCode) {
            initActionBar("注销账户", "", null);
            phone = SharedPreferencesUtil.getSpUtil().getString("phone", "");
            if (!TextUtils.isEmpty(phone)) {
                edPhone.setText(phone);
                edPhone.setFocusable(false);
                edPhone.setEnabled(false);
                tv_old_phone.setText("验证手机号");
            } else {
                // With no stored phone there is nothing to verify, so the screen falls back to
                // set-phone mode and the typed number gets validated.
                justCode = false;
                initActionBar("设置手机号", "", null);
                tv_old_phone.setText("设置手机号");
            }
        } else {
            if (!TextUtils.isEmpty(thirdTempToken)) {
                initActionBar("绑定手机号", "", null);
                tv_old_phone.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(oldphone)) {
                initActionBar("修改手机号", "", null);
                tv_old_phone.setVisibility(View.VISIBLE);
                tv_old_phone.setText("原手机号：" + oldphone);
            } else {
                initActionBar("设置手机号", "", null);
                tv_old_phone.setVisibility(View.VISIBLE);
                tv_old_phone.setText("设置手机号");
            }
        }

    }


    /**
     * Both buttons land here, and outside justCode an empty or malformed phone stops either
     * action. For example, tv_code with thirdTempToken null sends type 4, and with any other token
     * it sends type 5.
     */
    public void onViewClicked(View view) {
        String phone = edPhone.getText().toString();
        if (!justCode) {
            if (TextUtils.isEmpty(phone)) {
                showToast("请输入手机号");
                return;
            }
            if (!CommonUtil.isMobileNO(phone)) {
                showToast("手机号格式不正确");
                return;
            }
        }
        switch (view.getId()) {
            case R.id.tv_code:
                if (!justCode) {
                    if (thirdTempToken == null) {
                        mPresenter.sendSms(phone, 4);
                    } else {
                        mPresenter.sendSms(phone, 5);
                    }
                } else {
                    mPresenter.sendSms(phone, 6);
                }
                break;
            case R.id.tv_change:
                String code = edCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }
                if (!justCode) {
                    if (TextUtils.isEmpty(thirdTempToken)) {
                        mPresenter.updatePhone(String.valueOf(smsId), phone, code, thirdTempToken);
                    } else {
                        mPresenter.third_binding(String.valueOf(smsId), phone, code, thirdTempToken);
                    }
                } else {
                    mPresenter.destroy(String.valueOf(smsId), phone, code);
                }
                break;
        }
    }

    @Override
    public void sendSms(int smsId) {
        tv_code.setBackgroundResource(R.drawable.bg_tag_gray);
        showTimer();
        // A later successful request overwrites smsId, so submit uses the id from the latest
        // callback.
        this.smsId = smsId;
    }

    @Override
    public void resetOk(int ageGroup) {
        // Stores the phone still in edPhone, not one from the server. Any ageGroup but -2 posts
        // "login": destroy passes -2, updatePhone passes -1, and third_binding passes the server's
        // value.
        String phone = edPhone.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("newPhone", phone);
        SharedPreferencesUtil.getSpUtil().update("phone", phone);
        if (ageGroup != -2) {
            RxBus.get().post(new Msg("login"));
        } else
            RxBus.get().post(new Msg("exit"));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The first call builds a 90 s timer ticking each second, and later calls cancel and restart
     * it from 90 s. Integer division shows 44,999 ms left as "44s".
     */
    private void showTimer() {
        if (null == timer) {
            timer = new CountDownTimer(90 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    isTimer = true;
                    int aLong = (int) (millisUntilFinished / 1000);
                    tv_code.setText(aLong + "s后重新获取");
                }

                @Override
                public void onFinish() {
                    isTimer = false;
                    tv_code.setText("获取验证码");
                    tv_code.setBackgroundResource(R.drawable.bg_tag_pre);
                }
            }.start();
        } else {
            timer.cancel();
            timer.start();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks from writing to tv_code after the activity is gone.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_phone;
    }

    @Override
    public String getTitleText() {
        return null;
    }


}
