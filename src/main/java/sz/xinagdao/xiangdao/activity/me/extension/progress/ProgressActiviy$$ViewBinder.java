/*
 * Binds the progress screen's three views by id onto the activity's package-visible fields through
 * ButterKnife's finder. Each lookup fails, naming the field, when the layout lacks that id.
 */
package sz.xinagdao.xiangdao.activity.me.extension.progress;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;

public class ProgressActiviy$$ViewBinder<T extends ProgressActiviy> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_nodata, "field 'll_nodata'");
    target.ll_nodata = (LinearLayout) finder.castView(view, R.id.ll_nodata, "field 'll_nodata'");
    view = finder.findRequiredView(source, R.id.ll_apply, "field 'll_apply'");
    target.ll_apply = (LinearLayout) finder.castView(view, R.id.ll_apply, "field 'll_apply'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
  }

  /**
   * Clears all three view references so the activity holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ll_nodata = null;
    target.ll_apply = null;
    target.rv = null;
  }
}
