/*
 * Finds the activity's RecyclerView and add-button container by id and assigns them to its fields,
 * then clears both fields on unbind.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.publish.free.housemsg;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;

public class ActivityAddTag2$$ViewBinder<T extends ActivityAddTag2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the layout lacks the id, so
    // binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.ll_add, "field 'll_add'");
    target.ll_add = finder.castView(view, R.id.ll_add, "field 'll_add'");
  }

  @Override
  public void unbind(T target) {
    target.rv = null;
    target.ll_add = null;
  }
}
