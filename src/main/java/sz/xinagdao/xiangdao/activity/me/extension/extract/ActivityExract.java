/*
 * Screen where the user confirms the stored phone number with an SMS code and submits a withdrawal
 * request ("提现申请"). initView reads the saved phone and shows it masked, or asks the user to set
 * one through ResetPhoneActivity. tv_code asks the presenter to send a code, and the presenter
 * answers through sendSms(int) with an id that is stored and starts a 90-second countdown.
 * tv_submit can only succeed after that, because it sends smsId, phone and code together.
 * backProteOK then shows a dialog whose dismiss button returns RESULT_OK and closes the screen.
 */
package sz.xinagdao.xiangdao.activity.me.extension.extract;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.resetphone.ResetPhoneActivity;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.dialog.ConfrimDialog;
import sz.xinagdao.xiangdao.view.dialog.TextDialog;

/*
* 提现申请
* */
public class ActivityExract extends MVPBaseActivity<ExtractContract.View, ExtractPresenter> implements ExtractContract.View {


    /**
     * Assigned by ActivityExract$$ViewBinder, which also routes clicks on tv_code and tv_submit to
     * the methods with those names.
     */
    TextView tv_code;
    EditText ed_code;
    TextView ed_phone;
    TextView tv_submit;

    /**
     * Unmasked number used in every request; ed_phone only ever displays the starred form from
     * CommonUtil.getPhoneStar.
     */
    String phone;

    /**
     * Stays 0 until the presenter reports an issued SMS id, and tv_submit refuses to send while it
     * is 0.
     */
    private int smsId;

    private TextDialog textDialog;

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exract;
    }

    @Override
    public void initView() {
        initActionBar("提现申请", "", null);

        // Both fields share the same watcher logic, so an edit in either one re-evaluates the
        // submit button style.
        ed_phone.addTextChangedListener(new EditWatcher());
        ed_code.addTextChangedListener(new EditWatcher());

        // The empty default means a missing "phone" key takes the same path as a blank number and
        // opens the set-phone dialog.
        phone=SharedPreferencesUtil.getSpUtil().getString("phone","");
        if(!TextUtils.isEmpty(phone)){
            ed_phone.setText(CommonUtil.getPhoneStar(phone));
        }else{
            showSetPhone();
        }

    }

    CountDownTimer timer;
    boolean isTimer;


    /**
     * clickYes starts ResetPhoneActivity with request code 1, which onActivityResult matches; the
     * dialog's "no" button finishes this screen instead of leaving it without a phone.
     */
    private void showSetPhone(){
        ConfrimDialog dialog=new ConfrimDialog(ActivityExract.this){
            @Override
            public void clickYes() {
                Intent intent = new Intent(ActivityExract.this, ResetPhoneActivity.class);
                startActivityForResult(intent, 1);
            }
        };
        dialog.show();
        dialog.setContent("未设置手机号，请先设置手机号");
        dialog.tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // phone is replaced only for request 1 with RESULT_OK and a non-empty "newPhone" extra;
        // otherwise the old, possibly empty value stays, and the dialog is not shown again.
        if(resultCode==Activity.RESULT_OK){
            if(requestCode==1){
                if(data!=null){
                    String newPhone = data.getStringExtra("newPhone");
                    if(!TextUtils.isEmpty(newPhone)){
                        phone=newPhone;
                        ed_phone.setText(CommonUtil.getPhoneStar(phone));
                    }
                }
            }
        }
    }

    public void tv_code() {

        // The checks run in order, empty and then format, so each case shows its own toast, and no
        // request is sent unless both pass.
        if(TextUtils.isEmpty(phone)){
            showToast("手机号获取不到");
            return;
        }

        if (!CommonUtil.isMobileNO(phone)) {
            showToast("手机号格式不正确");
            return;
        }
        // The presenter answers through sendSms(int smsId) on success, or shows a toast on
        // failure.
        mPresenter.sendSms(phone,99);
    }


    public void tv_submit() {

        if (!CommonUtil.isMobileNO(phone)) {
            showToast("手机号格式不正确");
            return;
        }
        // The code is only checked for being non-empty; its length and content are left to the
        // server.
        String code = ed_code.getText().toString();

        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }

        if (smsId == 0) {
            showToast("未获取到短信id");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("smsId", String.valueOf(smsId));
        map.put("phone", phone);
        map.put("code", code);

        mPresenter.extract_apply(map);
    }

    @Override
    public void sendSms(int smsId) {
        this.smsId = smsId;
        showTimer();
    }

    @Override
    public void backProteOK() {
        showTextDialog();
    }

    /**
     * Only one timer is kept. The first call creates and starts it, and later calls cancel and
     * restart it from 90000 ms. Each 1000 ms tick shows whole seconds by truncating, so 45600 ms
     * shows "45s后重新获取".
     */
    private void showTimer() {

        tv_code.setTextColor(Color.parseColor("#666666"));
        if (timer == null) {
            timer = new CountDownTimer(90000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    isTimer = true;
                    int s = (int) (millisUntilFinished / 1000);
                    tv_code.setText(s + "s后重新获取");
                }

                @Override
                public void onFinish() {
                    isTimer = false;
                    tv_code.setTextColor(Color.parseColor("#E24A4D"));
                    tv_code.setText("获取验证码");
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
        // Cancelling stops ticks from updating tv_code after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // The success dialog is closed here only if it is still showing when the activity goes
        // away.
        if (textDialog != null && textDialog.isShowing()) {
            textDialog.dismiss_();
        }
    }

    /**
     * Called on the main thread from the presenter's success handler; setting RESULT_OK before
     * finish lets the caller that started this screen for a result see that the request went
     * through.
     */
    private void showTextDialog() {
        textDialog = new TextDialog(this);
        textDialog.show();
        textDialog.setContent("提现申请提交成功，平台客服将会联系您，请留意来电");
        textDialog.tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Only changes how the submit button looks; tv_submit still runs its own checks whatever the
     * style.
     */
    class EditWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Red style only when both fields have text. Setting the masked phone in initView
            // fires this too, so after that only the code decides the style.
            if (ed_phone.getText().length() > 0 && ed_code.getText().length() > 0) {
                tv_submit.setBackgroundResource(R.drawable.bt_red_45);
                tv_submit.setTextColor(Color.parseColor("#ffffff"));
            } else {
                tv_submit.setBackgroundResource(R.drawable.bt_gray_45);
                tv_submit.setTextColor(Color.parseColor("#666666"));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
