/*
 * Shows the about-us screen: getLayoutId supplies the layout, and initView sets the action bar
 * title and has Glide load four remote images into the ImageView fields, which the generated
 * binder must assign before initView runs.
 */
package sz.xinagdao.xiangdao.activity.me.help;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;

public class AboutUsActivity extends MVPBaseActivity<HelpContract.View, HelpPresenter> {


    /**
     * Package-private rather than private so the generated binder in the same package can assign
     * it.
     */
    ImageView iv_zizhi;

    ImageView iv_zizhi2;

    ImageView iv_zizhi3;

    ImageView iv_zizhi4;
    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us ;
    }

    @Override
    public void initView() {
        initActionBar("乡导简介","",null);
        Glide.with(this).load("http://resource.app.example/webApplets/4/1_31.jpg/images_compress").into(iv_zizhi);
        Glide.with(this).load("http://resource.app.example/webApplets/4/1_29.jpg/images_compress").into(iv_zizhi2);
        Glide.with(this).load("http://resource.app.example/webApplets/4/1_32.png/images_compress").into(iv_zizhi3);
        Glide.with(this).load("http://resource.app.example/webApplets/4/1_30.jpg/images_compress").into(iv_zizhi4);
    }

    @Override
    public String getTitleText() {
        return null;
    }
}
