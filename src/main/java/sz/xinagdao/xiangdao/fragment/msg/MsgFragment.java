package sz.xinagdao.xiangdao.fragment.msg;

import android.view.View;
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
import sz.xinagdao.xiangdao.model.OrderMsg;
import sz.xinagdao.xiangdao.mvp.MVPBaseFragment;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;

/**
 * 消息
 */
public class MsgFragment extends MVPBaseFragment<MsgContrat.View, MsgPresenter> implements MsgContrat.View {
    /**
     * Pages in tab order: index 0 is notices, index 1 is interactions.
     */
    public Fragment firstFrament, threeFrament;
    View line;
    public List<Fragment> fragments;
    LinearLayout ll;
    MagicIndicator tab;
    ViewPager vp;

    @Override
    protected void obtainData() {
        firstFrament = new NoticeFragment();//  通知
        threeFrament = new InteractFragment();//  互动
        fragments = new ArrayList<>();
        fragments.add(firstFrament);
        fragments.add(threeFrament);
        // Both destroyItem overloads are empty, so pages are never removed from the pager and each
        // fragment keeps its view when swiped away.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getActivity().getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        };
        vp.setAdapter(fragmentPagerAdapter);
        // Hidden at start because page 0 is selected first; onPageSelected shows it on any other
        // page.
        line.setVisibility(View.GONE);
        // Titles must stay in the same order and number as fragments, since indicator index and
        // pager index are used as one.
        final List<String> strings = new ArrayList<>();
        strings.add("通知");
        strings.add("互动");
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(tab);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(1f));  // 设置切换动画弹性系数
        fragmentContainerHelper.setDuration(300);    // 设置动画时间
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
         final IndicatorAdapter indicatorAdapter = new IndicatorAdapter(strings, getActivity(),true) {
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.d("", "position " + position);
                // Keeps the indicator in step with swipes, which do not go through backIndex.
                fragmentContainerHelper.handlePageSelected(position);
                indicatorAdapter.setSelect(position);
                if (position == 0) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initEvent() {
        // Done in initEvent, which receives no views of its own, so ll must already be bound.
        CommonUtil.addView(ll, getActivity());
    }

    @Override
    public void setLoadingMessage(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    public void loadingErrorOrComplete() {

    }

    @Override
    public void backOrderMsg(List<OrderMsg> list) {

    }

}
