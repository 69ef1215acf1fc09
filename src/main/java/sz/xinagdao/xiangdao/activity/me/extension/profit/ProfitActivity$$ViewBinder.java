/*
 * Wires the activity's pull-to-refresh layout and list view from the inflated layout into its
 * fields, and clears both fields again on unbind.
 */
package sz.xinagdao.xiangdao.activity.me.extension.profit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

public class ProfitActivity$$ViewBinder<T extends ProfitActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is missing from the
    // layout, so a renamed id breaks binding at bind time.
    view = finder.findRequiredView(source, R.id.pull, "field 'pull'");
    target.pull = (SmartRefreshLayout) finder.castView(view, R.id.pull, "field 'pull'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
  }

  @Override
  public void unbind(T target) {
    target.pull = null;
    target.rv = null;
  }
}
