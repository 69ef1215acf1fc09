/*
 * Shows four TourFragment pages in a ViewPager under a four-title tab indicator. Tapping a tab
 * jumps the pager, and a page change updates both the indicator animation and the adapter's
 * selected tab. The shared FragmentContainerHelper and IndicatorAdapter keep the two sides in
 * step. The tab and vp fields must be bound before initView runs, because it uses them directly.
 */
package sz.xinagdao.xiangdao.activity.detail.tour.list;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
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
import sz.xinagdao.xiangdao.fragment.tour.TourFragment;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;

public class TourListActivity extends MVPBaseActivity<TourListContract.View, TourListPresenter> implements TourListContract.View{

    MagicIndicator tab;
    ViewPager vp;
    /**
     * Each page fragment gets an index one higher than its tab position; for example, tab 0 holds
     * fragment 1.
     */
    public TourFragment firstFrament = new TourFragment(1);
    public TourFragment twoFrament = new TourFragment(2);
    public TourFragment threeFrament = new TourFragment(3);
    public TourFragment fourFrament = new TourFragment(4);

    FragmentContainerHelper fragmentContainerHelper;
    /**
     * The order in which initView adds the fragments is the page order, and it must match the
     * order of the titles in CustomList.
     */
    List<TourFragment> fragments = new ArrayList<>();

    @Override
    public String getTitleText() {
        // A null title leaves the base activity without a title text.
        return null;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_tour_list;
    }

    /**
     * Called by the generated binder when the back area is clicked; it closes the screen.
     */
    public void ll_left() {
        finish();
    }

    @Override
    public void initView() {
        fragments.add(firstFrament);
        fragments.add(twoFrament);
        fragments.add(threeFrament);
        fragments.add(fourFrament);

        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the pre-built fragments rather than creating new ones, so each page
                // keeps its single instance.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            // The empty override skips the adapter's default detaching, so once a page fragment is
            // created it stays attached.
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

            }

            @Override
            public void destroyItem(@NonNull View container, int position, @NonNull Object object) {

            }
        };
        vp.setAdapter(fragmentPagerAdapter);
        // A limit of 4 covers all the other pages around any current one, so all four fragments
        // stay loaded.
        vp.setOffscreenPageLimit(4);
        List<String> CustomList = new ArrayList<>();
        CustomList.add("全部");
        CustomList.add("待付款");
        CustomList.add("待出行");
        CustomList.add("退款/售后");
        fragmentContainerHelper = new FragmentContainerHelper(tab);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(1f));
        fragmentContainerHelper.setDuration(300);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        final IndicatorAdapter indicatorAdapter = new IndicatorAdapter(CustomList, TourListActivity.this, true) {
            @Override
            public void backIndex(int index) {
                // A tab tap jumps without smooth scrolling, and the pager's onPageSelected then
                // runs for the new index as well.
                fragmentContainerHelper.handlePageSelected(index);
                vp.setCurrentItem(index, false);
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
                // Runs for swipes and for tab taps alike, keeping the indicator animation and the
                // adapter's selected tab on the current page.
                fragmentContainerHelper.handlePageSelected(position);
                indicatorAdapter.setSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vp.setOffscreenPageLimit(4);
    }
}
