/*
 * Binds the rv field of LeadSelcetActivity to its list view and clears it on unbind; a missing rv
 * id makes findRequiredView fail with the given description.
 */
package sz.xinagdao.xiangdao.activity.me.lead;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;

public class LeadSelcetActivity$$ViewBinder<T extends LeadSelcetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
  }

  @Override
  public void unbind(T target) {
    target.rv = null;
  }
}
