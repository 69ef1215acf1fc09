/*
 * Hosts the two story-add pages, publishing and the interview request, in a ViewPager with a
 * MagicIndicator tab bar. initView builds both fragments once and hands them to a pager adapter.
 * It keeps tabs and pager in step both ways: a tab tap moves the pager, and a swipe updates the
 * tab. The contract callbacks are empty here, because the fragments handle the results.
 */
package sz.xinagdao.xiangdao.activity.detail.story.add;

import android.view.animation.OvershootInterpolator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.adapter.IndicatorAdapter;
import sz.xinagdao.xiangdao.model.Interview;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;

public class StoryAddActivity extends MVPBaseActivity<AddContract.View, AddPresenter> implements AddContract.View {
    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_story;
    }

    MagicIndicator tab;
    ViewPager vp;


    IndicatorAdapter indicatorAdapter;

    public List<Fragment> fragments;

    public AddPublishFragment firstFrament;
    public AddInquiriesFragment twoFrament;

    public void ll_left() {
        finish();
    }


    @Override
    public void initView() {
        // The title order must match the fragment list order below, since both are indexed by the
        // same position.
        List<String> titles = new ArrayList<>();
        titles.add("发布视频");
        titles.add("采访我吧");

        firstFrament = new AddPublishFragment();

        twoFrament = new AddInquiriesFragment();

        fragments = new ArrayList<>();
        fragments.add(firstFrament);
        fragments.add(twoFrament);

        // The adapter serves the fragment instances stored in the list, and getCount follows the
        // list size. Adding a page therefore needs both a title and a fragment.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };

        vp.setAdapter(fragmentPagerAdapter);
        vp.setCurrentItem(0);

        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(tab);
        // A tension of 1.0 gives the indicator a slight overshoot as it moves, and the move takes
        // 300 ms.
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(1.0f));
        fragmentContainerHelper.setDuration(300);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the available width.
        commonNavigator.setAdjustMode(true);
        indicatorAdapter = new IndicatorAdapter(titles, this, true) {
            @Override
            public void backIndex(int position) {
                fragmentContainerHelper.handlePageSelected(position);
                // Passing false for smoothScroll jumps straight to the page. The resulting
                // onPageSelected then calls handlePageSelected and setSelect again for the same
                // position.
                StoryAddActivity.this.vp.setCurrentItem(position, false);
            }
        };
        commonNavigator.setAdapter(indicatorAdapter);
        tab.setNavigator(commonNavigator);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs for both swipes and tab taps, keeping the indicator and the adapter's
                // selected tab matched to the visible page.
                fragmentContainerHelper.handlePageSelected(position);
                indicatorAdapter.setSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void backSatus(int status, String msg) {
    }

    @Override
    public void backInterview(Interview home) {

    }



}
