/*
 * Hosts the story list in a pager under two tab labels and an add button. initEvent fills the
 * pager with one list page for category 2 and keeps the labels in step with page swipes. The tab
 * methods pause any playing video, restyle both labels and move the pager. Every presenter
 * callback here is empty, so this fragment only arranges its child page.
 */
package sz.xinagdao.xiangdao.fragment.home;

import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.story.add.StoryAddActivity;
import sz.xinagdao.xiangdao.model.Ad;
import sz.xinagdao.xiangdao.model.Home;
import sz.xinagdao.xiangdao.model.Zhen;
import sz.xinagdao.xiangdao.mvp.MVPBaseFragment;

public class HomeStoryFragment extends MVPBaseFragment<HomeContract.View, HomePresenter> implements HomeContract.View {


    TextView tv_1;
    TextView tv_2;
    ViewPager vp;

    Fragment fragment2;
    private List<Fragment> fragments;


    public boolean onBackPressed() {
            // Returns true if a full-screen video window was closed, so the caller can skip its
            // own back handling.
            return GSYVideoManager.backFromWindowFull(getActivity());
    }


    @Override
    protected void initEvent() {
        fragments = new ArrayList<>();
        // Keeps a reference to the single story page, built for category 2.
        fragments.add(fragment2 = new HomeStory1Fragment(2));
        // The child fragment manager ties the pages to this fragment. Both destroyItem overrides
        // do nothing, so a page is not detached when it leaves the screen.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            // 页面不销毁
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        vp.setAdapter(adapter);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 selects the first label, and any other page selects the second.
                if (position == 0) {
                    tv_1();
                } else {
                    tv_2();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Video is paused when the add screen is started.
     */
    public void iv_add() {
        startActivity(new Intent(getActivity(), StoryAddActivity.class));
        GSYVideoManager.onPause();
    }


    /**
     * The chosen label turns red at 17 sp on the white background; the other turns grey at 16 sp
     * with no background.
     */
    public void tv_1() {
        GSYVideoManager.onPause();
        tv_1.setTextColor(Color.parseColor("#E24A4D"));
        tv_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv_1.setBackgroundResource(R.drawable.bg_white_16);
        tv_2.setTextColor(Color.parseColor("#666666"));
        tv_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_2.setBackgroundResource(0);
        vp.setCurrentItem(0);
    }

    /**
     * Mirrors tv_1 with the two labels swapped.
     */
    public void tv_2() {
        GSYVideoManager.onPause();
        tv_2.setTextColor(Color.parseColor("#E24A4D"));
        tv_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv_2.setBackgroundResource(R.drawable.bg_white_16);
        tv_1.setTextColor(Color.parseColor("#666666"));
        tv_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_1.setBackgroundResource(0);
        vp.setCurrentItem(2);
    }

    @Override
    public void backHomes(List<Home.ResultBean> backHomes) {

    }

    @Override
    public void backZhen(List<Zhen> data) {

    }

    @Override
    public void backZanok() {

    }

    @Override
    public void backFollow(int type) {

    }

    @Override
    public void backAds(List<Ad> result) {

    }

    @Override
    public void setStoreOk() {

    }

    @Override
    public void backLookItem(Home.ResultBean bean) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_story;
    }

    @Override
    public void loadingErrorOrComplete() {

    }

    @Override
    protected void obtainData() {

    }

    @Override
    public void setLoadingMessage(String s) {

    }

}
