/*
 * Binds the fans screen's refresh layout and list onto the activity's fields through ButterKnife's
 * finder. Each lookup fails, naming the field, when the layout lacks that id.
 */
package sz.xinagdao.xiangdao.activity.me.follow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

public class FollowFansActivity$$ViewBinder<T extends FollowFansActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull, "field 'pull'");
    target.pull = (SmartRefreshLayout) finder.castView(view, R.id.pull, "field 'pull'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
  }

  /**
   * Drops both view references when unbinding.
   */
  @Override public void unbind(T target) {
    target.pull = null;
    target.rv = null;
  }
}
