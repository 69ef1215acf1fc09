/*
 * Shows two QuestionFragment pages, built with 0 and 1, in a ViewPager under a two-title tab
 * strip. initView first fills the fragment list and sets the pager adapter, then builds the strip
 * on the bound tab view. Selection flows both ways through one FragmentContainerHelper: a tab tap
 * calls backIndex, which moves the pager, and a swipe calls onPageSelected, which moves the strip
 * and the adapter's highlighted title. The helper animates the strip with a 300 ms overshoot.
 */
package sz.xinagdao.xiangdao.activity.me.question;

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
import sz.xinagdao.xiangdao.fragment.question.QuestionFragment;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;

public class QuestionActivity extends MVPBaseActivity<QuestionContract.View, QuestionPresenter> implements QuestionContract.View {
    MagicIndicator tab;
    ViewPager vp;
    public QuestionFragment firstFrament=new QuestionFragment(0);
    public QuestionFragment twoFrament=new QuestionFragment(1);
    /**
     * The order here is the page order, and it must match the order of the titles list, since page
     * i is shown under title i.
     */
    List<QuestionFragment> fragments=new ArrayList<>();

    @Override
    public void initView() {
        initActionBar("我的问答","",null);

        fragments.add(firstFrament);
        fragments.add(twoFrament);

        // The adapter reads the fragment list on each call, so both fragments must be added before
        // the pager asks for items.
        FragmentPagerAdapter vpAdapter=new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        vp.setAdapter(vpAdapter);

        List<String> titles=new ArrayList<>();
        titles.add("提问");
        titles.add("回答");

        FragmentContainerHelper mFragmentContainerHelper=new FragmentContainerHelper(tab);

        mFragmentContainerHelper.setInterpolator(new OvershootInterpolator(1f));
        mFragmentContainerHelper.setDuration(300);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles over the strip's width instead of letting it scroll.
        commonNavigator.setAdjustMode(true);
        // The adapter calls backIndex with the tapped title's index; the pager moves without
        // smooth scrolling, and changing the item also fires onPageSelected below.
        final IndicatorAdapter indicatorAdapter=new IndicatorAdapter(titles,this,true) {
            @Override
            public void backIndex(int i) {
                mFragmentContainerHelper.handlePageSelected(i);
                vp.setCurrentItem(i,false);
            }
        };
        commonNavigator.setAdapter(indicatorAdapter);

        tab.setNavigator(commonNavigator);
        // Only onPageSelected acts, so the strip follows the pager once a page is selected, not
        // while it is being dragged.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mFragmentContainerHelper.handlePageSelected(position);
                // The adapter's own selection is set here as well, so the highlighted title
                // matches after a swipe, not only after a tap.
                indicatorAdapter.setSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    public String getTitleText() {
        return null;
    }
}
