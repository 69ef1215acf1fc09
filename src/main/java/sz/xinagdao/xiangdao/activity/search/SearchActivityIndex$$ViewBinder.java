/*
 * Connects each view field of SearchActivityIndex to its view in the layout by resource id, and
 * attaches click listeners that call the activity's handler methods. `bind` must run before the
 * activity touches any of these fields. `unbind` sets the same fields back to null. Every lookup
 * uses `findRequiredView`, so a layout without one of these ids fails during `bind`. The failure
 * message uses the quoted description string (for example "field 'pull'").
 */
package sz.xinagdao.xiangdao.activity.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

/**
 * The bound `T extends SearchActivityIndex` lets one binder serve the activity or any subclass,
 * because all work goes through fields and methods reached on `target`.
 */
public class SearchActivityIndex$$ViewBinder<T extends SearchActivityIndex> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each field line has two steps. First it requires the view by id. Then `castView` checks
        // it against the field's type, reusing the same id and description for the error text.
        target.pull = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.pull, "field 'pull'"), R.id.pull, "field 'pull'");
        target.rv_tag = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_tag, "field 'rv_tag'"), R.id.rv_tag, "field 'rv_tag'");
        target.rv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
        // Reused holder for views that carry a click handler. Some of them are also kept in a
        // field (`ll_select`), and others are looked up only to take a listener.
        View view;
        // `ll_select` is both a field and a click target. A single lookup serves both, which is
        // why the description names the field and the method together.
        view = (View) finder.findRequiredView(source, R.id.ll_select, "field 'll_select' and method 'll_select'");
        target.ll_select = (LinearLayout) finder.castView(view, R.id.ll_select, "field 'll_select'");
        // `DebouncingOnClickListener` drops a second click that arrives before the first has been
        // handled, so a quick double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_select();
            }
        });
        target.rv_select = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_select, "field 'rv_select'"), R.id.rv_select, "field 'rv_select'");
        target.tv_sort_2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sort_2, "field 'tv_sort_2'"), R.id.tv_sort_2, "field 'tv_sort_2'");
        target.tv_sort_1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sort_1, "field 'tv_sort_1'"), R.id.tv_sort_1, "field 'tv_sort_1'");
        target.tv_sort_3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sort_3, "field 'tv_sort_3'"), R.id.tv_sort_3, "field 'tv_sort_3'");
        target.tv_search = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_search, "field 'tv_search'"), R.id.tv_search, "field 'tv_search'");
        target.tv_house_type = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_house_type, "field 'tv_house_type'"), R.id.tv_house_type, "field 'tv_house_type'");
        target.ns = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.ns, "field 'ns'"), R.id.ns, "field 'ns'");
        target.tv_zu = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zu, "field 'tv_zu'"), R.id.tv_zu, "field 'tv_zu'");
        target.rv_other = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_other, "field 'rv_other'"), R.id.rv_other, "field 'rv_other'");
        target.ll_set = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_set, "field 'll_set'"), R.id.ll_set, "field 'll_set'");
        target.tv_in_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_in_time, "field 'tv_in_time'"), R.id.tv_in_time, "field 'tv_in_time'");
        target.tv_out_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_out_time, "field 'tv_out_time'"), R.id.tv_out_time, "field 'tv_out_time'");
        target.tv_addr = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_addr, "field 'tv_addr'"), R.id.tv_addr, "field 'tv_addr'");
        // From here on the views are looked up only to attach listeners. No field keeps them, so
        // `unbind` has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.ll_time, "method 'll_time'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_time();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_reset, "method 'tv_reset'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_reset();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_addr, "method 'll_addr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_addr();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_yes, "method 'tv_yes'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_yes();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_house_type, "method 'll_house_type'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_house_type();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_search, "method 'll_search'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_search();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_sort_1, "method 'll_sort_1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_sort_1();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_sort_2, "method 'll_sort_2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_sort_2();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_sort_3, "method 'll_sort_3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_sort_3();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_left, "method 'll_left'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_left();
            }
        });
    }

    /**
     * Nulls exactly the fields assigned in `bind`, so the activity no longer holds the views. The
     * listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.pull = null;
        target.rv_tag = null;
        target.rv = null;
        target.ll_select = null;
        target.rv_select = null;
        target.tv_sort_2 = null;
        target.tv_sort_1 = null;
        target.tv_sort_3 = null;
        target.tv_search = null;
        target.tv_house_type = null;
        target.ns = null;
        target.tv_zu = null;
        target.rv_other = null;
        target.ll_set = null;
        target.tv_in_time = null;
        target.tv_out_time = null;
        target.tv_addr = null;
    }
}
