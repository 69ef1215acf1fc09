/*
 * Finds the activity's refresh layout and list by id after its layout is inflated, failing with
 * the named field when a required view is missing. On unbind, both fields are set back to null.
 */
package sz.xinagdao.xiangdao.activity.me.follow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

public class MeFollowActivity$$ViewBinder<T extends MeFollowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull, "field 'pull'");
    target.pull = finder.castView(view, R.id.pull, "field 'pull'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
  }

  @Override
  public void unbind(T target) {
    target.pull = null;
    target.rv = null;
  }
}
