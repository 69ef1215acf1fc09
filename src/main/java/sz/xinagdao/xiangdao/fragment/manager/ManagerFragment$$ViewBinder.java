/*
 * Binds ManagerFragment's rv and pull fields to the views with the same ids in the given source.
 * findRequiredView fails when either view is missing, and unbind sets both fields to null so the
 * fragment keeps no view references.
 */
package sz.xinagdao.xiangdao.fragment.manager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

public class ManagerFragment$$ViewBinder<T extends ManagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.pull, "field 'pull'");
    target.pull = (SmartRefreshLayout) finder.castView(view, R.id.pull, "field 'pull'");
  }

  @Override
  public void unbind(T target) {
    target.rv = null;
    target.pull = null;
  }
}
