/*
 * Connects VicationActivity's view fields to the inflated layout and lets them go again. bind
 * looks up each id through the ButterKnife finder, casts the view to the field's type and assigns
 * it. It then wires the iv_addr view to the activity's iv_addr method through a debouncing click
 * listener. unbind nulls the same ten fields and does not touch the click listener.
 */
package sz.xinagdao.xiangdao.activity.detail.vacation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

public class VicationActivity$$ViewBinder<T extends VicationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when an id is missing from the layout, and castView throws when
        // the view is not of the field's type. The quoted text names the field in that error.
        View view;
        view = finder.findRequiredView(source, R.id.ll_add, "field 'll_add'");
        target.ll_add = (LinearLayout) finder.castView(view, R.id.ll_add, "field 'll_add'");
        view = finder.findRequiredView(source, R.id.pull, "field 'pull'");
        target.pull = (SmartRefreshLayout) finder.castView(view, R.id.pull, "field 'pull'");
        view = finder.findRequiredView(source, R.id.pull_top, "field 'pull_top'");
        target.pull_top = (SmartRefreshLayout) finder.castView(view, R.id.pull_top, "field 'pull_top'");
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = (Banner) finder.castView(view, R.id.banner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.banner2, "field 'banner2'");
        target.banner2 = (Banner) finder.castView(view, R.id.banner2, "field 'banner2'");
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
        view = finder.findRequiredView(source, R.id.rv_tab2, "field 'rv_tab2'");
        target.rv_tab2 = (RecyclerView) finder.castView(view, R.id.rv_tab2, "field 'rv_tab2'");
        view = finder.findRequiredView(source, R.id.rl_banner, "field 'rl_banner'");
        target.rl_banner = (RelativeLayout) finder.castView(view, R.id.rl_banner, "field 'rl_banner'");
        view = finder.findRequiredView(source, R.id.rv_indicat, "field 'rv_indicat'");
        target.rv_indicat = (RecyclerView) finder.castView(view, R.id.rv_indicat, "field 'rv_indicat'");
        view = finder.findRequiredView(source, R.id.appBar, "field 'appBar'");
        target.appBar = (AppBarLayout) finder.castView(view, R.id.appBar, "field 'appBar'");
        // The iv_addr view is looked up only to attach its click and is not stored, so unbind has
        // no field to clear for it. The debouncing listener ignores repeated taps that arrive
        // before the previous one has been handled.
        view = finder.findRequiredView(source, R.id.iv_addr, "method 'iv_addr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_addr();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Drops the activity's references to the bound views. After this the activity must not use
        // these fields until bind runs again.
        target.ll_add = null;
        target.pull = null;
        target.pull_top = null;
        target.banner = null;
        target.banner2 = null;
        target.rv = null;
        target.rv_tab2 = null;
        target.rl_banner = null;
        target.rv_indicat = null;
        target.appBar = null;
    }
}
