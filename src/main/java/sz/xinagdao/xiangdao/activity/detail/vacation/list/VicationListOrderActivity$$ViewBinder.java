/*
 * Binds the order list activity's tab indicator and pager fields, and its back control, to the
 * inflated layout, and clears the two fields on unbind.
 */
package sz.xinagdao.xiangdao.activity.detail.vacation.list;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.lucode.hackware.magicindicator.MagicIndicator;

import sz.xinagdao.xiangdao.R;

public class VicationListOrderActivity$$ViewBinder<T extends VicationListOrderActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails the bind when the id is absent, so the layout must contain tab,
        // vp and ll_left.
        target.tab = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.tab, "field 'tab'"), R.id.tab, "field 'tab'");
        target.vp = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp, "field 'vp'"), R.id.vp, "field 'vp'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.ll_left, "method 'll_left'");
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // pending, so a rapid double tap calls ll_left once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_left();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tab = null;
        target.vp = null;
    }
}
