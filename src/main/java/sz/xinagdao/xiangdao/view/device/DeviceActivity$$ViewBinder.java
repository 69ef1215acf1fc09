/*
 * Binds the two view fields of DeviceActivity. bind looks up rv_top and ll_add in the given source
 * as required views through ButterKnife's Finder and casts each to its field type. unbind sets
 * both fields back to null so the activity no longer holds the views.
 */
package sz.xinagdao.xiangdao.view.device;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;

public class DeviceActivity$$ViewBinder<T extends DeviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_top, "field 'rv_top'");
    target.rv_top = finder.castView(view, R.id.rv_top, "field 'rv_top'");
    view = finder.findRequiredView(source, R.id.ll_add, "field 'll_add'");
    target.ll_add = finder.castView(view, R.id.ll_add, "field 'll_add'");
  }

  @Override public void unbind(T target) {
    target.rv_top = null;
    target.ll_add = null;
  }
}
