/*
 * Shows the contact details (QQ, email, phone) for publishing a video, first from values cached in
 * shared preferences and then from the server config the presenter fetches. When backInterview
 * arrives, the views are refreshed and the cache is rewritten, so the next visit starts with the
 * latest values. Taps copy the email, open the dialer with the phone, or hand off to the QQ join
 * helper.
 */
package sz.xinagdao.xiangdao.activity.detail.story.add;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Interview;
import sz.xinagdao.xiangdao.mvp.MVPBaseFragment;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;

public class AddPublishFragment extends MVPBaseFragment<AddContract.View, AddPresenter> implements AddContract.View {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_publish;
    }

    @Override
    protected void obtainData() {

    }

    @Override
    public void loadingErrorOrComplete() {

    }

    @Override
    public void setLoadingMessage(String s) {

    }

    TextView tv_email;
    TextView tv_wx_qq;

    TextView tv_phone;

    @Override
    protected void initEvent() {
        // The cache keys are read exactly as stored, including xd_eamil and xd_phone_.
        // backInterview writes the same keys, so both places must stay in step. An empty value
        // leaves the layout's default text in place.
        String qq=SharedPreferencesUtil.getSpUtil().getString("xd_qq","");
        String email=SharedPreferencesUtil.getSpUtil().getString("xd_eamil","");
        String phone=SharedPreferencesUtil.getSpUtil().getString("xd_phone_","");
        if (!TextUtils.isEmpty(qq)){
            tv_wx_qq.setText(qq);
        }

        if (!TextUtils.isEmpty(email)){
            tv_email.setText(email);
        }

        if (!TextUtils.isEmpty(phone)){
            tv_phone.setText(phone);
        }
        // The request starts after the cached values are shown, so the screen is still filled if
        // the network call fails.
        mPresenter.tale_interview_config();
    }

    public void tv_email() {
        // Reads the cache rather than the TextView, so nothing is copied until some config has
        // been saved.
        String email = SharedPreferencesUtil.getSpUtil().getString("xd_eamil","");
        if (!TextUtils.isEmpty(email)){
            CommonUtil.setClipboard(getActivity(),email);

        }
    }

    public void ll_call(){
        String phone = SharedPreferencesUtil.getSpUtil().getString("xd_phone_","");
        if (!TextUtils.isEmpty(phone)) {
            // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
            // call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        }else{
            showToast("未获取到手机号");
        }
    }

    public void tv_qq() {
        CommonUtil.joinQQ(getActivity());
    }



    @Override
    public void backSatus(int status, String msg) {

    }

    @Override
    public void backInterview(Interview home) {
        // A null payload is ignored, and the cache keeps its old values.
        if (home!=null){
            tv_wx_qq.setText(home.getQq());
            tv_phone.setText(home.getPhone());
            tv_email.setText(home.getEmail());

            SharedPreferencesUtil.getSpUtil().update("xd_qq",home.getQq());
            SharedPreferencesUtil.getSpUtil().update("xd_eamil",home.getEmail());
            SharedPreferencesUtil.getSpUtil().update("xd_phone_",home.getPhone());
        }
    }
}
