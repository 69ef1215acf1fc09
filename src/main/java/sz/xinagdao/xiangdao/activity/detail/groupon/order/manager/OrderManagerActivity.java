/*
 * Shows four order list pages, created with types 1 to 4, in a ViewPager under a MagicIndicator
 * tab bar, and keeps the two in step: a tab tap moves the pager and a swipe updates the tab
 * highlight. The opening page comes from the intent's pos extra. The generated view binder fills
 * the tab and vp fields before initView uses them.
 */
package sz.xinagdao.xiangdao.activity.detail.groupon.order.manager;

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
import sz.xinagdao.xiangdao.fragment.order_manager.OderManagerFragment;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;

public class OrderManagerActivity extends MVPBaseActivity<OrderManagerContract.View, OrderManagerPresenter> implements OrderManagerContract.View {
    MagicIndicator tab;
    ViewPager vp;

    /**
     * Each fragment's list index is its page index and must line up with the label list built in
     * initView.
     */
    List<OderManagerFragment> fragments = new ArrayList<>();
    public OderManagerFragment firstFrament = new OderManagerFragment(1);
    public OderManagerFragment twoFrament = new OderManagerFragment(2);
    public OderManagerFragment threeFrament = new OderManagerFragment(3);
    public OderManagerFragment fourFrament = new OderManagerFragment(4);

    FragmentContainerHelper fragmentContainerHelper;
    /**
     * Opening page index; it is 0 when the intent has no pos extra.
     */
    int pos = 0;

    @Override
    public void initView() {
        initActionBar("全部订单", "", null);
        fragments.add(firstFrament);
        fragments.add(twoFrament);
        fragments.add(threeFrament);
        fragments.add(fourFrament);
        pos = getIntent().getIntExtra("pos", 0);
        // The empty destroyItem overrides skip the default detach, so a page's fragment stays
        // attached after it scrolls out of range.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

            }

            @Override
            public void destroyItem(@NonNull View container, int position, @NonNull Object object) {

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
        // Labels follow the same order as fragments: four labels for four pages.
        final List<String> strings = new ArrayList();
        strings.add("全部");
        strings.add("待付款");
        strings.add("待入住");
        strings.add("退款售后");


        fragmentContainerHelper = new FragmentContainerHelper(tab);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(1f));
        fragmentContainerHelper.setDuration(300);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        // When the adapter reports a tab index, the indicator and the pager both move to it, and
        // the pager jumps without scroll animation.
        final IndicatorAdapter indicatorAdapter = new IndicatorAdapter(strings, this, true) {
            @Override
            public void backIndex(int pos) {
                fragmentContainerHelper.handlePageSelected(pos);
                vp.setCurrentItem(pos, false);
            }
        };
        commonNavigator.setAdapter(indicatorAdapter);
        tab.setNavigator(commonNavigator);

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // setCurrentItem in backIndex also reaches this method, so both taps and swipes update
            // the adapter's selected tab here.
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
                indicatorAdapter.setSelect(position);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // A limit of 4 covers every other page, so none of the four is destroyed while swiping.
        vp.setOffscreenPageLimit(4);
        // Page 0 is already current, so only a different pos needs a jump. The listener above is
        // registered first, so this jump also fires onPageSelected and syncs the adapter.
        if (pos != 0) {
            fragmentContainerHelper.handlePageSelected(pos);
            vp.setCurrentItem(pos, false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_manager;
    }

    @Override
    public String getTitleText() {
        return null;
    }
}
