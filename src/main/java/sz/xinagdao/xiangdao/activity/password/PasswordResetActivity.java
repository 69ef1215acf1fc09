/*
 * Lets a user enter and confirm a new password and submits it through PasswordPresenter. initView
 * scales the header and footer images to the screen width and reads the tempToken and phone extras
 * that resetPassword needs later. A shared text watcher switches the next button from gray to red
 * styling once both fields have text. onViewClicked validates the input before calling the
 * presenter, and resetPwdOk closes the screen.
 */
package sz.xinagdao.xiangdao.activity.password;

import android.graphics.Color;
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

/**
 * 重置密码
 */

public class PasswordResetActivity extends MVPBaseActivity<PasswordContract.View, PasswordPresenter> implements PasswordContract.View {
    EditText edNew;
    EditText edAgain;
    TextView tvNext;
    LinearLayout ll;
    ImageView iv_top;
    ImageView iv_bottom;
    /**
     * Read from the launching intent in initView and passed unchanged to resetPassword; each is
     * null if the caller left out that extra.
     */
    private String tempToken;
    private String phone;
    @Override
    public int getLayoutId() {
        setNeedTrans(true);
        return R.layout.activity_password;
    }

    @Override
    public void initView() {
        CommonUtil.addView(ll, this);
        float wid = getWindowManager().getDefaultDisplay().getWidth();
        // images are designed for a 750px wide screen
        float scale = wid/750;
        ViewGroup.LayoutParams layoutParams = iv_top.getLayoutParams();
        layoutParams.width = (int)wid;
        layoutParams.height = (int)(692*scale);
        iv_top.setLayoutParams(layoutParams);
        iv_top.setImageResource(R.drawable.login_top);

        ViewGroup.LayoutParams layoutParams_ = iv_bottom.getLayoutParams();
        layoutParams_.width =(int)wid;
        layoutParams_.height =(int)(416*scale);
        iv_bottom.setLayoutParams(layoutParams_);
        iv_bottom.setImageResource(R.drawable.login_bottom);
        tempToken = getIntent().getStringExtra("tempToken");
        phone = getIntent().getStringExtra("phone");
        edAgain.addTextChangedListener(new EditWatcher());
        edNew.addTextChangedListener(new EditWatcher());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The checks run in order (empty new password, empty confirmation, mismatch), and each
            // shows its own toast and returns, so the presenter is called only when both fields
            // hold equal non-empty text.
            case R.id.tv_next:
                String newPassword = edNew.getText().toString();
                String confirmPassword = edAgain.getText().toString();
                if (TextUtils.isEmpty(newPassword)) {
                    showToast("请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(confirmPassword)) {
                    showToast("请确认新密码");
                    return;
                }
                if(!newPassword.equals(confirmPassword)){
                    showToast("两次输入的密码不一致");
                    return;
                }
                mPresenter.resetPassword(tempToken,phone,newPassword);
                break;
        }
    }
    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void sendSmsOk(int action) {

    }

    @Override
    public void verifyOk(JStirng token) {

    }

    @Override
    public void resetPwdOk() {
        showToast("重置密码成功");
        finish();
    }

    class EditWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * One watcher class serves both fields and re-reads both on every change, so the style
         * reflects the pair rather than the field that changed; tv_next stays clickable either
         * way, and onViewClicked does the actual validation.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (edNew.getText().length() > 0 && edAgain.getText().length() > 0) {
                tvNext.setBackgroundResource(R.drawable.bt_red_45);
                tvNext.setTextColor(Color.parseColor("#ffffff"));
            } else {
                tvNext.setBackgroundResource(R.drawable.bt_gray_45);
                tvNext.setTextColor(Color.parseColor("#666666"));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
