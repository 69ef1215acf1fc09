/*
 * Binds the three views FootmarkFragment uses from its inflated layout by id and clears them again
 * on unbind. findRequiredView makes bind fail at once if the layout lacks rv, pull or rv_tab, and
 * castView checks that each view has the field's type.
 */
package sz.xinagdao.xiangdao.fragment.like;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

public class FootmarkFragment$$ViewBinder<T extends FootmarkFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.pull, "field 'pull'");
    target.pull = (SmartRefreshLayout) finder.castView(view, R.id.pull, "field 'pull'");
    view = finder.findRequiredView(source, R.id.rv_tab, "field 'rv_tab'");
    target.rv_tab = (RecyclerView) finder.castView(view, R.id.rv_tab, "field 'rv_tab'");
  }

  /**
   * Nulls the same three fields, so the fragment keeps no reference to views from a layout that
   * has been torn down.
   */
  @Override
  public void unbind(T target) {
    target.rv = null;
    target.pull = null;
    target.rv_tab = null;
  }
}
