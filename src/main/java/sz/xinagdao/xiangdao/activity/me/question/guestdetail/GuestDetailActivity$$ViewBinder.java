/*
 * Binds five views of GuestDetailActivity's layout to its fields: the refresh layout, the list,
 * two text labels and an image view. Each id is looked up as required and then cast to the field's
 * type, so a missing id or a view of the wrong type fails at bind time, not at first use.
 */
package sz.xinagdao.xiangdao.activity.me.question.guestdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

public class GuestDetailActivity$$ViewBinder<T extends GuestDetailActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull, "field 'pull'");
    target.pull = finder.castView(view, R.id.pull, "field 'pull'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.tv_houseNo, "field 'tv_houseNo'");
    target.tv_houseNo = finder.castView(view, R.id.tv_houseNo, "field 'tv_houseNo'");
    view = finder.findRequiredView(source, R.id.tv_infoTitle, "field 'tv_infoTitle'");
    target.tv_infoTitle = finder.castView(view, R.id.tv_infoTitle, "field 'tv_infoTitle'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
  }

  /**
   * Nulls every bound field so the activity no longer holds the views; any use of them after
   * unbind meets null.
   */
  @Override
  public void unbind(T target) {
    target.pull = null;
    target.rv = null;
    target.tv_houseNo = null;
    target.tv_infoTitle = null;
    target.iv = null;
  }
}
