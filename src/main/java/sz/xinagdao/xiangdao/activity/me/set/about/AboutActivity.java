/*
 * Shows the installed version, asks the presenter for the latest published version, and offers
 * rows for opening the app market, updating and closing the account. initView fills the version
 * label and starts the request; when the presenter calls backVersion, the update label and has_new
 * are set, and ll_new opens the market only after has_new turns true. The account row opens a
 * confirmation dialog whose yes button starts ResetPhoneActivity with request code 49, and a
 * successful return finishes this screen with RESULT_OK.
 */
package sz.xinagdao.xiangdao.activity.me.set.about;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.resetphone.ResetPhoneActivity;
import sz.xinagdao.xiangdao.model.Version;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.OpenAppMarketUtils;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.dialog.ConfrimDialog;

public class AboutActivity extends MVPBaseActivity<AboutContract.View, AboutPresenter> implements AboutContract.View {

    /**
     * Stays false until backVersion sees a server version code above the installed one, so before
     * the response arrives, or if the request fails, tapping the update row does nothing.
     */
    private boolean has_new = false;

    TextView tv_version;

    TextView tv_new;

    LinearLayout ll_log_of;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initView() {
        initActionBar("关于乡导",0,null);
        tv_version.setText("当前版本号: " + AppUtil.getAppVersionName(this));

        mPresenter.version();

        // The account row is visible only when a nonzero userId and a non-empty phone are both
        // stored; no login or no phone hides it.
        if(SharedPreferencesUtil.getSpUtil().getInt("userId",0) != 0){
            if(!TextUtils.isEmpty(SharedPreferencesUtil.getSpUtil().getString("phone",""))){
                ll_log_of.setVisibility(View.VISIBLE);
            }else {
                ll_log_of.setVisibility(View.GONE);
            }
        }else {
            ll_log_of.setVisibility(View.GONE);
        }
    }

    public void ll_msg(){
        OpenAppMarketUtils.byIntentOpen(this);
    }

    public void ll_new(){
        if(has_new){
            OpenAppMarketUtils.byIntentOpen(this);
        }
    }

    public void ll_log_of(){
        showConfigDialog();
    }
    private ConfrimDialog confrimDialog;
    private void showConfigDialog() {
        // A new dialog is built on each click; clickYes passes the justCode extra and request code
        // 49, the code onActivityResult checks for.
        confrimDialog = new ConfrimDialog(this){
            @Override
            public void clickYes() {
                Intent intent = new Intent(AboutActivity.this,ResetPhoneActivity.class);
                intent.putExtra("justCode",true);
                startActivityForResult(intent,49);
            }
        };
        confrimDialog.show();
        confrimDialog.setTitle("请注意");
        confrimDialog.setContent("注销账户会清空订单信息，实名认证等信息且无法返回，确定要继续吗？");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the reset screen closes this screen, and tells SetActivity
        // (request 33) to close too; cancelling leaves it open.
        if(resultCode == RESULT_OK && requestCode == 49 ){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void backVersion(Version version) {
        // A null Version or a null android section leaves the update label and has_new untouched.
        if(version != null){
            Version.AndroidBean android = version.getAndroid();
            if(android != null){
                int ver = android.getVersion();
                String name = android.getName();

                // Example: installed code 12 and server version 13 shows the new-version text with
                // its name and enables the update row; codes 13 and 13 fall to the up-to-date
                // text.
                if(AppUtil.getAppVersionCode(this) < ver){
                    tv_new.setText("有新版本：" + name);
                    has_new = true;
                }else {
                    tv_new.setText("当前已是最新版本");
                }

            }
        }
    }
}
