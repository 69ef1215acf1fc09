package sz.xinagdao.xiangdao.activity.password;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.JStirng;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;

/**
 * First reset step: asks for an SMS code, verifies it, and forwards the temporary token and phone
 * to PasswordResetActivity.
 */
public class PasswordForgetActivity extends MVPBaseActivity<PasswordContract.View, PasswordPresenter> implements PasswordContract.View {
    EditText edPhone;
    TextView tvCode;
    EditText edCode;
    TextView tvNext;
    LinearLayout ll;
    ImageView iv_top;
    ImageView iv_bottom;

    @Override
    public int getLayoutId() {
        // Runs before the layout id is returned, so the setting is in place before the layout is
        // applied.
        setNeedTrans(true);
        return R.layout.activity_password_forget;
    }

    @Override
    public void initView() {
        CommonUtil.addView(ll,this);

        float width = getWindowManager().getDefaultDisplay().getWidth();
        // Scales the images against a 750-unit wide design; on a 1080 px screen r = 1.44, so the
        // top image is 692 * 1.44 = 996 px tall.
        float r = width/750;
        ViewGroup.LayoutParams layoutParams = iv_top.getLayoutParams();
        layoutParams.width = (int) (width);
        layoutParams.height = (int) (692*r);
        iv_top.setLayoutParams(layoutParams);
        iv_top.setImageResource(R.drawable.login_top);
        ViewGroup.LayoutParams layoutParams1 = iv_bottom.getLayoutParams();
        layoutParams1.width = (int) (width);
        layoutParams1.height = (int) (416*r);
        iv_bottom.setLayoutParams(layoutParams1);
        iv_bottom.setImageResource(R.drawable.login_bottom);

        // Both fields share one watcher class so that either edit re-checks the pair.
        edCode.addTextChangedListener(new EditWatcher());
        edPhone.addTextChangedListener(new EditWatcher());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The code button needs only a non-empty phone; the format check is made only on Next.
            case R.id.tv_code:
                String phone11 = edPhone.getText().toString();
                if(TextUtils.isEmpty(phone11)){
                    showToast("请输入手机号");
                    return;
                }
                // While the countdown runs, taps are ignored so no second SMS is requested.
                if(isTimer){
                    return;
                }
                mPresenter.sendSms(phone11,3);
                break;
            case R.id.tv_next:
                String phone = edPhone.getText().toString();
                String code = edCode.getText().toString();
                if(TextUtils.isEmpty(phone)){
                    showToast("请输入手机号");
                    return;
                }
                if(!CommonUtil.isMobileNO(phone)){
                    showToast("手机号格式错误");
                    return;
                }
                if(TextUtils.isEmpty(code)){
                    showToast("请输入验证码");
                    return;
                }
                // smsId stays 0 until sendSmsOk has run, and that value is passed on as is.
                mPresenter.verifySms(smsId,phone,code,3);
                break;
        }
    }
    boolean isTimer;
    CountDownTimer timer;
    /**
     * Greys the button and starts a 90 s countdown with 1 s ticks; a second call restarts the same
     * timer from 90 s.
     */
    private void showTimer(){
        tvCode.setTextColor(Color.parseColor("#666666"));
        if(timer == null){

            timer = new CountDownTimer(90000, 1000) {
                @Override
                public void onTick(long l) {
                    // The flag is set on the first tick rather than at start, so isTimer is false
                    // until that tick arrives.
                    isTimer = true;
                    // Whole seconds left, truncated: 89500 ms left shows as 89.
                    int a = (int) (l/1000);
                    //倒计时中
                    tvCode.setText(a+"s后重新获取");
                }

                @Override
                public void onFinish() {
                    isTimer = false;
                    tvCode.setText("获取验证码");
                    tvCode.setTextColor(Color.parseColor("#E24A4D"));
                }
            };
            timer.start();
        }else{
            timer.cancel();
            timer.start();
        }
    }

    class  EditWatcher implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Next is only highlighted when both fields are non-empty; taps are still handled when
            // it is grey.
            if(edPhone.getText().length() > 0
                    &&edCode.getText().length()>0){
                tvNext.setBackgroundResource(R.drawable.bt_red_45);
                tvNext.setTextColor(Color.parseColor("#ffffff"));
            } else{
                tvNext.setBackgroundResource(R.drawable.bt_gray_45);
                tvNext.setTextColor(Color.parseColor("#666666"));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    private int smsId;
    /**
     * The phone kept is the one in the field when the SMS was sent, not the field's text at
     * verification.
     */
    private String phone;
    private String tempToken;
    @Override
    public void sendSmsOk(int smsId) {
        showToast("验证码已发送");
        this.smsId = smsId;
        // Saved here so that later edits to the field do not change the phone passed to the reset
        // screen.
        phone = edPhone.getText().toString();
        showTimer();
    }

    @Override
    public void verifyOk(JStirng token) {
        LogUtil.d("","user "+ token);
        // This screen finishes after starting the reset screen, so back does not return to it.
        Intent intent = new Intent(this,PasswordResetActivity.class);
        intent.putExtra("tempToken",token.getJson());
        intent.putExtra("phone",phone);
        startActivity(intent);
        finish();
    }

    @Override
    public void resetPwdOk() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from writing to tvCode after the activity is gone.
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public String getTitleText() {
        return null;
    }
}
