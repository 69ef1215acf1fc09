/*
 * Shows two FragmentUser pages, of type 1 and type 2, in a ViewPager below a tab indicator with
 * two titles. initView builds the pager adapter over a fixed fragment list, a CommonNavigator for
 * the tabs, and listeners that keep the two in step. A tab tap moves the pager, and a page change
 * moves the indicator and the selected tab. The action bar's left view finishes the activity.
 */
package sz.xinagdao.xiangdao.activity.me.extension.new_user;

import android.view.View;
import android.view.ViewGroup;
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
import sz.xinagdao.xiangdao.model.ProfitUser;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;

//人脉推广-累计用户（活跃客户+休眠客户）
public class TotalUserActivity extends MVPBaseActivity<NewUserContract.View, NewUserPresenter> implements NewUserContract.View {
    MagicIndicator tab;
    ViewPager vp;
    /**
     * Holds the two pages in tab order; getItem and getCount read from it, so its order must match
     * the order of the titles in str.
     */
    List<FragmentUser> fragments = new ArrayList<>();
    FragmentContainerHelper fragmentContainerHelper;
    /**
     * Both pages are created together with the activity, not by the pager, so getItem always hands
     * back these same two instances.
     */
    public FragmentUser firstFrament = new FragmentUser(1);
    public FragmentUser twoFrament = new FragmentUser(2);

    @Override
    public void initView() {
        initActionBar("累计客户数", "", listener);
        fragments.add(firstFrament);
        fragments.add(twoFrament);
        // Both destroyItem overrides are empty, so pages that leave the offscreen range are not
        // removed by this adapter.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public void destroyItem(View container, int position, Object arg2) {

            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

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
        List<String> str = new ArrayList<>();
        str.add("活跃客户");
        str.add("休眠客户");
        // FragmentContainerHelper animates the indicator to the selected index, here over 300 ms
        // with an overshoot.
        fragmentContainerHelper = new FragmentContainerHelper(tab);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(1));
        fragmentContainerHelper.setDuration(300);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the indicator's full width.
        commonNavigator.setAdjustMode(true);
        final IndicatorAdapter indicatorAdapter = new IndicatorAdapter(str, this, true) {
            // Called when a tab is chosen: moves the indicator and jumps the pager without a
            // scroll animation, and the pager then reports the change to onPageSelected as well.
            @Override
            public void backIndex(int i) {
                fragmentContainerHelper.handlePageSelected(i);
                vp.setCurrentItem(i, false);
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
                fragmentContainerHelper.handlePageSelected(position);
                indicatorAdapter.setSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the view with id ll_left reacts to a click, and it closes the activity.
            if (v.getId() == R.id.ll_left) {
                finish();
            }
        }
    };

    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * Required by NewUserContract.View; this class makes no request of its own, and the rows are
     * shown by the two FragmentUser pages.
     */
    @Override
    public void backListUser(List<ProfitUser.ResultBean> result) {

    }
}
