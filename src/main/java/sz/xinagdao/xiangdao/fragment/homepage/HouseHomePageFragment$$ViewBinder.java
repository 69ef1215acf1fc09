/*
 * Fills the house-page fragment's rv and pull fields from its layout in bind and clears both to
 * null in unbind.
 */
package sz.xinagdao.xiangdao.fragment.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

public class HouseHomePageFragment$$ViewBinder<T extends HouseHomePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description when the id is missing, so a layout
    // lacking rv or pull stops binding here.
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.pull, "field 'pull'");
    target.pull = finder.castView(view, R.id.pull, "field 'pull'");
  }

  @Override
  public void unbind(T target) {
    target.rv = null;
    target.pull = null;
  }
}
