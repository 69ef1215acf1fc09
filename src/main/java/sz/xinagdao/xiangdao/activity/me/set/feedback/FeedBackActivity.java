package sz.xinagdao.xiangdao.activity.me.set.feedback;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.dialog.FeedOkDialog;

/**
 * Feedback screen: the save button in the action bar checks the content and phone, then hands them
 * to the presenter; a dialog is shown once the server accepts them.
 */
public class FeedBackActivity extends MVPBaseActivity<FeedBackContract.View, FeedBackPresenter> implements FeedBackContract.View {
    EditText ed_phone;
    EditText ed_content;
    private FeedOkDialog okDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        // The same listener handles both action bar ends, told apart by view id in onClick.
        initActionBar("意见反馈","保存",listener);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch(v.getId()){
                case R.id.ll_left:
                    finish();
                    break;
                case R.id.ll_right:
                    // Checks run in order (content, then empty phone, then phone format), and the
                    // first failure toasts and stops, so only one message shows per tap.
                    String content = ed_content.getText().toString();
                    if(TextUtils.isEmpty(content)){
                        showToast("请输入您的宝贵意见");
                        return;
                    }
                    String phone = ed_phone.getText().toString();
                    if(TextUtils.isEmpty(phone)){
                        showToast("请输入您的手机号");
                        return;
                    }
                    if(!CommonUtil.isMobileNO(phone)){
                        showToast("输入的手机号格式不正确");
                        return;
                    }
                    // These keys are the parameter names passed on to the submit call; renaming
                    // them changes what the request carries.
                    Map<String,String> map = new HashMap<>();
                    map.put("feedbackContent",content);
                    map.put("phone",phone);
                    mPresenter.submit_feedback(map);
                    break;

            }
        }
    };

    @Override
    public void backfeedbackOK() {
        showOkDialog();
    }


    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * Bound by the view binder to the ll_call view; it only opens the dialer with the number
     * filled in and places no call itself.
     */
    public void ll_call() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" +"4000000000");
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Each success builds a new dialog, and the field keeps only the latest one for onDestroy to
     * dismiss.
     */
    private void showOkDialog(){
        okDialog = new FeedOkDialog(this);
        okDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null until a submit has succeeded at least once.
        if(okDialog != null){
            okDialog.dismiss_();
        }
    }
}
