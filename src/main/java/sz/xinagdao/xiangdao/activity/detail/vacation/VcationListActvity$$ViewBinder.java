/*
 * Binds the holiday list screen's recycler view and two title text views, and sends clicks on the
 * left container to the target's ll_left method. unbind clears the three fields but leaves that
 * click listener on its view.
 */
package sz.xinagdao.xiangdao.activity.detail.vacation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class VcationListActvity$$ViewBinder<T extends VcationListActvity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails when its id is absent from the source, naming the field or method
    // in the failure message.
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.tv_titele, "field 'tv_titele'");
    target.tv_titele = finder.castView(view, R.id.tv_titele, "field 'tv_titele'");
    view = finder.findRequiredView(source, R.id.tv_titele2, "field 'tv_titele2'");
    target.tv_titele2 = finder.castView(view, R.id.tv_titele2, "field 'tv_titele2'");
    view = finder.findRequiredView(source, R.id.ll_left, "method 'll_left'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.ll_left(
           );
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.rv = null;

    target.tv_titele = null;

    target.tv_titele2 = null;
  }
}
