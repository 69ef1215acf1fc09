/*
 * Binds the two tab labels, the pager and the add button of the story container to fields and
 * click handlers, and clears the fields on unbind. A click on each label or on the add button
 * calls the fragment method of the same name. Each click goes through a debouncing listener, so
 * fast repeated taps are ignored.
 */
package sz.xinagdao.xiangdao.fragment.home;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class HomeStoryFragment$$ViewBinder<T extends sz.xinagdao.xiangdao.fragment.home.HomeStoryFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the field and the click handler, so the error text names both.
        view = (View) finder.findRequiredView(source, R.id.tv_1, "field 'tv_1' and method 'tv_1'");
        target.tv_1 = (TextView) finder.castView(view, R.id.tv_1, "field 'tv_1'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tv_1();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_2, "field 'tv_2' and method 'tv_2'");
        target.tv_2 = (TextView) finder.castView(view, R.id.tv_2, "field 'tv_2'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tv_2();
            }
        });
        target.vp = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp, "field 'vp'"), R.id.vp, "field 'vp'");
        // The add button is bound only for its click, so it has no field, and unbind leaves it
        // alone.
        view = (View) finder.findRequiredView(source, R.id.iv_add, "method 'iv_add'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.iv_add();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the three bound fields are cleared; the listeners stay on their views.
        target.tv_1 = null;
        target.tv_2 = null;
        target.vp = null;
    }
}
