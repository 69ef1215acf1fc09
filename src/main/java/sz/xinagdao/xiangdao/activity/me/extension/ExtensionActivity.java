/*
 * Entry screen for promotion. It sizes the banner image to the screen width, shows the progress
 * entry once an application exists, and opens the personal or company application screen for a
 * result. tv_progress becomes visible when a tui_type saved by those screens is non-zero, or when
 * one of them returns RESULT_OK with request code 1.
 */
package sz.xinagdao.xiangdao.activity.me.extension;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.me.extension.progress.ProgressActiviy;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;

public class ExtensionActivity extends MVPBaseActivity<ExtensionContract.View, ExtensionPresenter>
implements ExtensionContract.View{

    int status = 0;

    ImageView iv_bg;
    TextView tv_progress;

    @Override
    public void initView() {

        // Stays 0 until an application succeeds. The company screen stores 1 and the personal
        // screen stores 2.
        int tui_type = SharedPreferencesUtil.getSpUtil().getInt("tui_type",0);
        status = getIntent().getIntExtra("status",0);
        int tv_width = getResources().getDimensionPixelOffset(R.dimen._324);
        initActionBar("推广分销","",null);

        ViewGroup.LayoutParams lp = tv_progress.getLayoutParams();
        lp.width = tv_width;
        tv_progress.setLayoutParams(lp);

        if (tui_type != 0){
            tv_progress.setVisibility(View.VISIBLE);
        }
        width = getWindowManager().getDefaultDisplay().getWidth();
        // Scale the banner to screen width keeping its 750x636 aspect ratio
        float iv_height = width /750f *636f;

        ViewGroup.LayoutParams vp = iv_bg.getLayoutParams();
        vp.width = (int) width;
        vp.height = (int) iv_height;
        iv_bg.setLayoutParams(vp);

        iv_bg.setImageResource(R.drawable.tui_bg);
    }

    private float width;

    @Override
    public String getTitleText() {
        return null;
    }

    public void tv_progress(){

        startActivity(ProgressActiviy.class);
    }
    public void tv_personal(){

        Intent intent = new Intent(this,PersonalActivity.class);
        startActivityForResult(intent,1);
    }

    public void tv_company(){
        Intent intent = new Intent(this,CompanyActivity.class);
        startActivityForResult(intent,1);
    }


    @Override
    public void backApplyOk() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both screens are launched with request code 1, so a successful application from either
        // one reveals tv_progress without restarting this screen.
        if (resultCode == RESULT_OK && requestCode == 1){
            tv_progress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_extension;
    }
}
