/*
 * Shows orders in four tabs, each a VactionFragment built with an index from 1 to 4, paged by a
 * ViewPager and marked by a MagicIndicator. initView fills the fragment list, installs the pager
 * adapter, and then wires the indicator both ways. Tab clicks move the pager, page changes move
 * the indicator, and FragmentContainerHelper animates the selection.
 */
package sz.xinagdao.xiangdao.activity.detail.vacation.list;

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
import sz.xinagdao.xiangdao.fragment.vaction.VactionFragment;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;

public class VicationListOrderActivity extends MVPBaseActivity<VicationListContract.View, VicationListPresenter> implements VicationListContract.View {
    /**
     * Assigned by the generated ViewBinder.
     */
    MagicIndicator tab;
    ViewPager vp;
    /**
     * The fragments are created along with the activity, so getItem always hands the pager these
     * same four objects rather than new ones.
     */
    public VactionFragment firstFrament = new VactionFragment(1);
    public VactionFragment twoFrament = new VactionFragment(2);
    public VactionFragment threeFrament = new VactionFragment(3);
    public VactionFragment fourFrament = new VactionFragment(4);
    FragmentContainerHelper fragmentContainerHelper;
    /**
     * The order of this list is the tab order, and each index must match the label at the same
     * index in stringList.
     */
    List<VactionFragment> fragments = new ArrayList<>();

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
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            // Both destroyItem overloads do nothing, so a page's fragment is never detached when
            // it leaves the offscreen range. With a limit of 4 and only four pages, no page leaves
            // that range anyway.
            @Override
            public void destroyItem(@NonNull View container, int position, @NonNull Object object) {

            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

            }
        };
        vp.setAdapter(fragmentPagerAdapter);
        // A limit of 4 keeps every other page alive from any position, since the farthest page is
        // only 3 away.
        vp.setOffscreenPageLimit(4);
        // Labels in pager order: all, awaiting payment, awaiting travel, and refund/after-sales.
        List<String> stringList = new ArrayList<>();
        stringList.add("全部");
        stringList.add("待付款");
        stringList.add("待出行");
        stringList.add("退款/售后");
        fragmentContainerHelper = new FragmentContainerHelper(tab);
        // An overshoot tension of 1.0 over 300 ms makes the indicator slightly overshoot its
        // target when it moves.
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(1.0f));
        fragmentContainerHelper.setDuration(300);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four tabs evenly across the indicator's width instead of making
        // them scroll.
        commonNavigator.setAdjustMode(true);
        IndicatorAdapter indicatorAdapter = new IndicatorAdapter(stringList, this, true) {
            // Tab-click path: the indicator animates first, then the pager jumps without smooth
            // scrolling. When the index changes, the resulting onPageSelected repeats
            // handlePageSelected for the same index.
            public void backIndex(int index) {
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
                // Swipe path: updates both the indicator animation and the adapter's selected tab
                // so they stay in step with the pager.
                fragmentContainerHelper.handlePageSelected(position);
                indicatorAdapter.setSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vp.setOffscreenPageLimit(4);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vication_list;
    }

    @Override
    public String getTitleText() {
        return null;
    }
}
