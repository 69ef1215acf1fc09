/*
 * Connects UnusedHouseActivity to its layout. bind looks up each required view by id, casts it
 * into the matching package-private field, and wires the iv_addr and iv_add views to the
 * activity's methods of the same names. unbind clears the five view fields.
 */
package sz.xinagdao.xiangdao.activity.index.unused;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

public class UnusedHouseActivity$$ViewBinder<T extends UnusedHouseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the layout, and the string names the field or
   * method in that error; castView converts the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.pull_top, "field 'pull_top'");
    target.pull_top = finder.castView(view, R.id.pull_top, "field 'pull_top'");
    view = finder.findRequiredView(source, R.id.rv_tab2, "field 'rv_tab2'");
    target.rv_tab2 = finder.castView(view, R.id.rv_tab2, "field 'rv_tab2'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'll_no_data'");
    target.ll_no_data = finder.castView(view, R.id.ll_no_data, "field 'll_no_data'");
    view = finder.findRequiredView(source, R.id.rv_status, "field 'rv_status'");
    target.rv_status = finder.castView(view, R.id.rv_status, "field 'rv_status'");
    view = finder.findRequiredView(source, R.id.iv_addr, "method 'iv_addr'");
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a quick double tap opens AddrActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_addr();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add, "method 'iv_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_add();
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.rv = null;
    target.pull_top = null;
    target.rv_tab2 = null;
    target.ll_no_data = null;
    target.rv_status = null;
  }
}
