/*
 * Hosts two tabs, favourites and browsing history, in a ViewPager driven by a MagicIndicator title
 * bar, and passes setShow on to whichever tab is current. initEvent creates both child fragments
 * and the pager adapter, then keeps the indicator and the pager in step in both directions.
 * Tapping a title moves the pager, and swiping updates the indicator. Its LikeContract.View
 * callbacks are all empty.
 */
package sz.xinagdao.xiangdao.fragment.like;

import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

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
import sz.xinagdao.xiangdao.model.Index;
import sz.xinagdao.xiangdao.model.Store;
import sz.xinagdao.xiangdao.mvp.MVPBaseFragment;
import sz.xinagdao.xiangdao.utils.CommonUtil;

public class LikeFragment extends MVPBaseFragment<LikeContract.View, LikePresenter> implements LikeContract.View {
    LinearLayout ll;
    MagicIndicator tab;

    @Override
    public void backStore(List<Index.ResultBean> result) {
    }

    @Override
    public void setStoreOk() {

    }

    @Override
    public void cancelok() {

    }

    @Override
    public void backTracks(List<Store.ResultBean> result) {

    }

    @Override
    public void backNum(int num) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_like;
    }

    @Override
    protected void obtainData() {

    }

    @Override
    public void loadingErrorOrComplete() {

    }

    @Override
    public void setLoadingMessage(String msg) {

    }

    /**
     * Does nothing until initEvent has created the children and the pager is bound. Page 0 goes to
     * the favourites fragment and any other page to the history fragment.
     */
    public void setShow() {

        if (firstFrament != null && vp != null) {
            if (vp.getCurrentItem() == 0) {
                firstFrament.setShow();
            } else {
                if (twoFrament != null) {
                    twoFrament.setShow();
                }
            }
        }
    }

    /**
     * Both are replaced in instantiateItem with the instances the pager actually shows.
     */
    public BookmarkFragment firstFrament;
    public FootmarkFragment twoFrament;
    IndicatorAdapter indicatorAdapter;
    public List<Fragment> fragments;

    @Override
    protected void initEvent() {
        CommonUtil.addView(ll, getActivity());

        // The title order matches the fragment order: index 0 is favourites and index 1 is
        // history. The indicator and the pager both map an index to a page by this position.
        List<String> titles = new ArrayList<>();
        titles.add("收藏夹");
        titles.add("浏览足迹");
        firstFrament = new BookmarkFragment();
        twoFrament = new FootmarkFragment();
        fragments = new ArrayList<>();
        fragments.add(firstFrament);
        fragments.add(twoFrament);
        // Hands out the two fragment instances created above; instantiateItem records the instance
        // the pager actually shows (possibly one kept by the fragment manager), so the fields
        // firstFrament and twoFrament point to the same fragments the pager shows.
        FragmentPagerAdapter vpAdapter = new FragmentPagerAdapter(getActivity().getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment f = (Fragment) super.instantiateItem(container, position);
                fragments.set(position, f);
                if (position == 0) {
                    firstFrament = (BookmarkFragment) f;
                } else {
                    twoFrament = (FootmarkFragment) f;
                }
                return f;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        vp.setAdapter(vpAdapter);
        // The screen opens on the favourites tab.
        vp.setCurrentItem(0);
        // Animates the indicator to the selected title with an overshoot over 300 ms.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(tab);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(1.0f));
        fragmentContainerHelper.setDuration(300);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the two titles evenly across the bar's width.
        commonNavigator.setAdjustMode(true);
        indicatorAdapter = new IndicatorAdapter(titles, getActivity(), true) {
            @Override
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
                // Runs on swipes and also when backIndex changes the page, keeping the indicator
                // and the adapter's selected title on the current page.
                fragmentContainerHelper.handlePageSelected(position);
                indicatorAdapter.setSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Bound to R.id.vp2 by the view binder.
     */
    ViewPager vp;
}
