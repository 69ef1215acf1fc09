/*
 * Shows four ManagerFragment pages in a ViewPager, linked to a MagicIndicator tab strip through
 * FragmentContainerHelper. An RxBus subscription started in initView listens for a
 * "manager_refresh" Msg and marks all four pages stale. A stale page is reloaded with waiRefresh
 * only when it is next selected, and its flag is then cleared. Tapping a tab moves the pager
 * without animation, and each page change updates both the helper and the adapter's highlighted
 * tab. onDestroy disposes the subscription.
 */
package sz.xinagdao.xiangdao.activity.me.manager;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.me.houseowner.publish.free.FreeHouseActivity;
import sz.xinagdao.xiangdao.adapter.IndicatorAdapter;
import sz.xinagdao.xiangdao.fragment.manager.ManagerFragment;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;

public class ManagerActivity extends MVPBaseActivity<ManagerContract.View, ManagerPresenter> implements ManagerContract.View {


    MagicIndicator tab;
    ViewPager vp;


    FragmentContainerHelper fragmentContainerHelper;
    private int pos;
    /**
     * The constructor numbers 1 to 4 go to pager positions 0 to 3 in that order.
     */
    public ManagerFragment firstFrament = new ManagerFragment(1);
    public ManagerFragment twoFrament = new ManagerFragment(2);
    public ManagerFragment threeFrament = new ManagerFragment(3);
    public ManagerFragment fourFrament = new ManagerFragment(4);
    List<ManagerFragment> fragments = new ArrayList<>();
    Disposable initRxBus;

    /**
     * Per-page stale flags. The bus message sets all four at once, and onPageSelected clears them
     * one at a time.
     */
    private boolean refrsh_1 = false;
    private boolean refrsh_2 = false;
    private boolean refrsh_3 = false;
    private boolean refrsh_4 = false;

    private void initRxBus() {
        // The subscription is kept in a field so onDestroy can dispose it. Any Msg whose text is
        // not "manager_refresh" is ignored.
        initRxBus = RxBus.get().toObservable(Msg.class)
                .subscribe(new Consumer<Msg>() {
                    @Override
                    public void accept(Msg msg) throws
                            Exception {
                        if (msg != null) {
                            // The page on screen is not reloaded here. If page 0 is showing when
                            // the message arrives, refrsh_1 stays true until the user leaves page
                            // 0 and selects it again.
                            if (msg.getMsg().equals("manager_refresh")) {
                                refrsh_1 = true;
                                refrsh_2 = true;
                                refrsh_3 = true;
                                refrsh_4 = true;
                            }
                        }


                    }
                });


    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_manager;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initView() {
        initRxBus();
        // When the extra is absent the value is 1. Only the value 3 changes the starting page, to
        // index 2, the third tab.
        pos = getIntent().getIntExtra("pos", 1);

        fragments.add(firstFrament);
        fragments.add(twoFrament);
        fragments.add(threeFrament);
        fragments.add(fourFrament);
        FragmentPagerAdapter fragmentAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {

                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            // After recreation the fragment manager hands back the restored page, so the fields
            // and the list are pointed at the instance actually shown.
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                if (item instanceof ManagerFragment) {
                    ManagerFragment shown = (ManagerFragment) item;
                    fragments.set(position, shown);
                    if (position == 0) {
                        firstFrament = shown;
                    } else if (position == 1) {
                        twoFrament = shown;
                    } else if (position == 2) {
                        threeFrament = shown;
                    } else if (position == 3) {
                        fourFrament = shown;
                    }
                }
                return item;
            }

            // Pages are never destroyed, the fragments stay alive.
            @Override
            public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            }

        };
        vp.setAdapter(fragmentAdapter);
        // With four pages, a limit of 4 on each side covers all three other pages, so the pager
        // keeps every page attached.
        vp.setOffscreenPageLimit(4);
        // Tab titles are listed in page order, so title i matches pager position i.
        List<String> ids = new ArrayList<>();
        ids.add("已发布");
        ids.add("审核");
        ids.add("草稿");
        ids.add("已下架");
        fragmentContainerHelper = new FragmentContainerHelper(tab);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(1.0f));
        fragmentContainerHelper.setDuration(300);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        // backIndex runs when a tab is tapped. setCurrentItem fires the page listener below
        // whenever the page actually changes, so a tap also runs the stale-page check.
        IndicatorAdapter indicatorAdapter = new IndicatorAdapter(ids, this, true) {
            @Override
            public void backIndex(int position) {
                fragmentContainerHelper.handlePageSelected(position);
                vp.setCurrentItem(position,false);
            }
        };
        commonNavigator.setAdapter(indicatorAdapter);
        tab.setNavigator(commonNavigator);
        // This runs before the page listener is attached at the end of initView, so this jump does
        // not run the refresh check.
        if (pos == 3) {
            fragmentContainerHelper.handlePageSelected(2);
            vp.setCurrentItem(2,false);
        }
        LogUtil.d("", "pos " + pos);

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator animation and the adapter's selected tab in step with
                // swipes, not just with taps.
                fragmentContainerHelper.handlePageSelected(position);
                indicatorAdapter.setSelect(position);
                // Example: after a refresh message, selecting position 2 clears refrsh_3 and calls
                // threeFrament.waiRefresh(). Selecting position 2 again does nothing until another
                // message arrives.
                if (position == 0) {
                    if (refrsh_1) {
                        refrsh_1 = false;
                        // Uses the field that instantiateItem may have repointed to the restored
                        // instance, so the reload reaches the fragment on screen.
                        firstFrament.waiRefresh();
                    }
                }

                if (position == 1) {
                    if (refrsh_2) {
                        refrsh_2 = false;
                        twoFrament.waiRefresh();

                    }
                }

                if (position == 2) {
                    if (refrsh_3) {
                        refrsh_3= false;
                        threeFrament.waiRefresh();

                    }
                }

                if (position == 3) {
                    if (refrsh_4) {
                        refrsh_4 = false;
                        fourFrament.waiRefresh();

                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field stays null if initView never ran.
        if (initRxBus != null) {
            initRxBus.dispose();

        }
    }

    /**
     * ViewBinder calls this for the left button; it closes the screen.
     */
    public void ll_left() {
        finish();
    }

    /**
     * ViewBinder calls this for the "new" button; it opens FreeHouseActivity.
     */
    public void tv_new() {
        startActivity(FreeHouseActivity.class);
    }

    public void toEdit() {

    }
}
