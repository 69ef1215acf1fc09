/*
 * Finds the rv list and the pull refresh layout in the inflated layout and stores them in a
 * TourFragment's fields. bind fails if either id is absent, and unbind sets both fields back to
 * null.
 */
package sz.xinagdao.xiangdao.fragment.tour;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

public class TourFragment$$ViewBinder<T extends TourFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
        view = (View) finder.findRequiredView(source, R.id.pull, "field 'pull'");
        target.pull = (SmartRefreshLayout) finder.castView(view, R.id.pull, "field 'pull'");
    }

    @Override
    public void unbind(T target) {
        target.rv = null;
        target.pull = null;
    }
}
