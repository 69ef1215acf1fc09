/*
 * Settings screen: links to a web page, the about screen and the agreement, plus a logout button
 * shown only when a user id is stored. Logout runs in three steps: a confirm dialog, then the
 * presenter's server call, then logout here, which the presenter calls whether the call succeeds
 * or fails. logout wipes SharedPreferences except a set of keys it carries over, stops push,
 * broadcasts a logout message on RxBus and closes with RESULT_OK.
 */
package sz.xinagdao.xiangdao.activity.me.set;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.me.set.about.AboutActivity;
import sz.xinagdao.xiangdao.activity.me.set.agreement.AgreementActivity;
import sz.xinagdao.xiangdao.activity.util.WebActivity;
import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.dialog.ConfrimDialog;

public class SetActivity extends MVPBaseActivity<SetContract.View, SetPresenter> implements SetContract.View {
    LinearLayout tv_exit;
    private ConfrimDialog confrimDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initView() {
        initActionBar("设置", 0, null);
        // No stored userId (read as 0) hides the logout button.
        if(SharedPreferencesUtil.getSpUtil().getInt("userId", 0)==0){
            tv_exit.setVisibility(View.GONE);
        }
    }

    /**
     * Routes every bound click by view id; an id not listed here does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_exit:
                exitDialog();
                break;
            case R.id.ll_me:
                Intent mintent = new Intent(this, WebActivity.class);
                mintent.putExtra("type", 2);
                mintent.putExtra("url", HttpUtil.ABOUTOUR);
                startActivity(mintent);
                break;
            case R.id.ll_about:
                // Request code 33: when the about screen returns RESULT_OK, onActivityResult
                // closes this screen as well.
                startActivityForResult(new Intent(this, AboutActivity.class), 33);
                break;
            case R.id.ll_http:
                startActivity(AgreementActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 33) {
            finish();
        }
    }

    private void exitDialog() {
        // The dialog is built once and reused on later taps; its yes button starts the server
        // logout.
        if (confrimDialog == null) {
            confrimDialog = new ConfrimDialog(this) {
                @Override
                public void clickYes() {
                    mPresenter.logout();
                }
            };

        }
        confrimDialog.show();
        confrimDialog.setContent("亲，是否退出登录？");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog does not outlive the activity.
        if (confrimDialog != null) {
            confrimDialog.dismiss_();
        }
    }
    //退出
    @Override
    public void logout() {
        //下面取出值给变量赋值
        String content_complaints=SharedPreferencesUtil.getSpUtil().getString("content_complaints","");
        // Every kept key is read before clean(), since clean erases it. Keeping another key needs
        // both a read here and an update after clean.
        String content_complaints1=SharedPreferencesUtil.getSpUtil().getString("tenant_cancel_type","");
        String content_complaints2=SharedPreferencesUtil.getSpUtil().getString("owner_cancel_type","");
        String content_complaints3=SharedPreferencesUtil.getSpUtil().getString("complains_landlord_type","");
        String content_complaints4=SharedPreferencesUtil.getSpUtil().getString("BirdTime","");
        String content_complaints5=SharedPreferencesUtil.getSpUtil().getString("BirdStr","");
        // dirtTime1 is a long, read with default 0 and written back as a long.
        long dirtTime = SharedPreferencesUtil.getSpUtil().getlong("dirtTime1",0);


        //清空sp所有数据
        SharedPreferencesUtil.getSpUtil().clean();

        //下面重新把变量的值赋给sp
        SharedPreferencesUtil.getSpUtil().update("content_complaints",content_complaints);
        SharedPreferencesUtil.getSpUtil().update("tenant_cancel_type",content_complaints1);
        SharedPreferencesUtil.getSpUtil().update("owner_cancel_type",content_complaints2);
        SharedPreferencesUtil.getSpUtil().update("complains_landlord_type",content_complaints3);
        SharedPreferencesUtil.getSpUtil().update("dirtTime1",dirtTime);

        //下面是第一次进来的判断
        SharedPreferencesUtil.getSpUtil().update("frist", true);

        // BirdTime and BirdStr are restored as well; each update writes its own key, so the order
        // among these writes does not matter.
        SharedPreferencesUtil.getSpUtil().update("BirdTime",content_complaints4);
        SharedPreferencesUtil.getSpUtil().update("BirdStr",content_complaints5);

        JPushInterface.stopPush(this);
        // Screens subscribed to RxBus learn of the logout from a Msg carrying logout.
        RxBus.get().post(new Msg("logout"));
        Intent intent = new Intent();
        // The caller gets RESULT_OK with type 2 in its data.
        intent.putExtra("type", 2);
        setResult(RESULT_OK, intent);
        finish();
    }
}
