/*
 * Connects ActivityAddTag's layout to its fields: bind looks up the required rv and ll_add views
 * and routes clicks on tv_add to the activity's tv_add() through a debouncing listener, while
 * unbind clears the two view fields.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.publish.free.housemsg;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class ActivityAddTag$$ViewBinder<T extends ActivityAddTag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.ll_add, "field 'll_add'");
    target.ll_add = finder.castView(view, R.id.ll_add, "field 'll_add'");
    // tv_add is looked up only to attach its click listener; no field holds it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_add, "method 'tv_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_add();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rv = null;
    target.ll_add = null;
  }
}
