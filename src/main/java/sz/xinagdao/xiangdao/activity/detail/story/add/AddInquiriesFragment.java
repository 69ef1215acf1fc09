/*
 * Lets a logged-in user submit a story with a contact phone and an optional address, checking the
 * input locally before handing it to the presenter. The presenter answers through backSatus, which
 * opens a submit dialog in either success or failure mode. On success, confirming the dialog
 * closes the host activity.
 */
package sz.xinagdao.xiangdao.activity.detail.story.add;

import android.text.TextUtils;
import android.widget.EditText;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Interview;
import sz.xinagdao.xiangdao.mvp.MVPBaseFragment;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.dialog.SubmitDialog;

public class AddInquiriesFragment extends MVPBaseFragment<AddContract.View, AddPresenter> implements AddContract.View {

    EditText ed_content;
    EditText ed_phone;
    EditText ed_addr;

    private SubmitDialog submitDialog;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_inquiries;
    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void loadingErrorOrComplete() {

    }

    @Override
    public void setLoadingMessage(String s) {

    }

    public void tv_submit(){
        // A stored userId of 0, which is also the default when the key is absent, counts as not
        // logged in. In that case the login prompt is shown and nothing is sent.
        if (SharedPreferencesUtil.getSpUtil().getInt("userId",0)==0){
            showLogin();
            return;
        }
        String phone=ed_phone.getText().toString();
        if (TextUtils.isEmpty(phone)){
          showToast("请输入手机号");
          return;
        }
        if (!CommonUtil.isMobileNO(phone)){
            showToast("手机号格式不正确");
            return;
        }
        String content=ed_content.getText().toString();
        if (TextUtils.isEmpty(content)){
            showToast("请输入您的故事");
            return;
        }

        // Length counts UTF-16 chars, so a 5-char story passes and a 4-char one fails. The
        // accepted range is 5 to 1000 inclusive.
        if (content.length()<5){
            showToast("故事字数至少需要5个字");
            return;
        }

        if (content.length()>1000){
            showToast("故事字数最多1000个字");
            return;
        }
        // The address is passed exactly as typed, possibly empty, because it is not validated.
        mPresenter.taleCollectSubmit(phone,content,ed_addr.getText().toString());

    }


    /**
     * isFail decides both the dialog's look (setFail is applied after show) and whether confirming
     * finishes the activity. Each call builds a new dialog and overwrites the previous reference.
     */
    public void showSubDialog(boolean isFail) {

        submitDialog = new SubmitDialog(getActivity()) {
            @Override
            public void backYes() {
                if (!isFail) {
                    AddInquiriesFragment.this.getActivity().finish();
                }

            }
        };
        submitDialog.show();
        if (isFail) {
            submitDialog.setFail();
        }
    }



    @Override
    public void backSatus(int status, String msg) {
        // Any nonzero status, including the -1 the presenter sends, is treated as failure. msg is
        // not used.
        if (status == 0) {
            showSubDialog(false);
        } else {
            showSubDialog(true);
        }
    }

    @Override
    public void backInterview(Interview home) {

    }
}
