/*
 * Butter Knife binder: bind finds the views with ids rv and pull in source, casts them and stores
 * them on the fragment's fields, and unbind sets both back to null.
 */
package sz.xinagdao.xiangdao.fragment.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

public class VideoHomePageFragment$$ViewBinder<T extends VideoHomePageFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.rv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
    target.pull = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.pull, "field 'pull'"), R.id.pull, "field 'pull'");
  }

  /**
   * Clearing the fields lets later callbacks, such as loadingErrorOrComplete, spot an unbound view
   * by its null field.
   */
  @Override public void unbind(T target) {
    target.rv = null;
    target.pull = null;
  }
}
