/*
 * Lets ButterKnife fill the fragment's two view fields. bind looks up R.id.pull and R.id.rv in the
 * source, requires both, and casts them into the fragment; unbind sets both fields back to null.
 */
package sz.xinagdao.xiangdao.fragment.order_manager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

public class OderManagerFragment$$ViewBinder<T extends OderManagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.pull = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.pull, "field 'pull'"), R.id.pull, "field 'pull'");
    target.rv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
  }

  @Override
  public void unbind(T target) {
    target.pull = null;
    target.rv = null;
  }
}
