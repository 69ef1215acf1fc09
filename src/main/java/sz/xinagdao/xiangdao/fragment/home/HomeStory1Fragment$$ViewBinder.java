/*
 * Wires the story list fragment's views to its fields after layout inflation, and nulls them again
 * on unbind. bind looks up the refresh layout, the list and the top button by resource id and
 * casts each one to its field type. It also sends clicks on the top button, through a debouncing
 * listener, to the fragment's iv_top method.
 */
package sz.xinagdao.xiangdao.fragment.home;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

public class HomeStory1Fragment$$ViewBinder<T extends sz.xinagdao.xiangdao.fragment.home.HomeStory1Fragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.pull = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.pull, "field 'pull'"), R.id.pull, "field 'pull'");
        target.rv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
        View view;
        // One lookup serves both the field and the click listener, so the error text names both.
        view = (View) finder.findRequiredView(source, R.id.iv_top, "field 'iv_top' and method 'iv_top'");
        target.iv_top = (ImageView) finder.castView(view, R.id.iv_top, "field 'iv_top'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.iv_top();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the three fields are cleared; the click listener stays on the button view itself.
        target.pull = null;
        target.rv = null;
        target.iv_top = null;
    }
}
