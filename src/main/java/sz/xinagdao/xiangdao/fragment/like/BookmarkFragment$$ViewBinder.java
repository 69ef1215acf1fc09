/*
 * Binds a BookmarkFragment's layout views to its fields and wires four click handlers, then clears
 * the fields again. bind looks up each required view by resource id in source and casts it into
 * the matching target field. For iv_add, ll_edit_, bt_share and bt_del it attaches a debouncing
 * listener that calls the target method of the same name. unbind nulls the eleven fields that bind
 * assigned; it does not touch the listeners on the views.
 */
package sz.xinagdao.xiangdao.fragment.like;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class BookmarkFragment$$ViewBinder<T extends BookmarkFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted text names the
    // field in that failure message, so a layout without any of these ids breaks binding
    // immediately.
    view = finder.findRequiredView(source, R.id.rv_housing, "field 'rv_housing'");
    target.rv_housing = finder.castView(view, R.id.rv_housing, "field 'rv_housing'");
    view = finder.findRequiredView(source, R.id.pull, "field 'pull'");
    target.pull = finder.castView(view, R.id.pull, "field 'pull'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'iv_edit'");
    target.iv_edit = finder.castView(view, R.id.iv_edit, "field 'iv_edit'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tv_edit'");
    target.tv_edit = finder.castView(view, R.id.tv_edit, "field 'tv_edit'");
    // iv_add is both a field and a click target, so one lookup serves both and the description
    // mentions both.
    view = finder.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'iv_add'");
    target.iv_add = finder.castView(view, R.id.iv_add, "field 'iv_add'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a fast double tap calls the target method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_add();
      }
    });
    view = finder.findRequiredView(source, R.id.ns, "field 'ns'");
    target.ns = finder.castView(view, R.id.ns, "field 'ns'");
    view = finder.findRequiredView(source, R.id.ll_has_data, "field 'll_has_data'");
    target.ll_has_data = finder.castView(view, R.id.ll_has_data, "field 'll_has_data'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'll_no_data'");
    target.ll_no_data = finder.castView(view, R.id.ll_no_data, "field 'll_no_data'");
    view = finder.findRequiredView(source, R.id.ll_edit, "field 'll_edit'");
    target.ll_edit = finder.castView(view, R.id.ll_edit, "field 'll_edit'");
    view = finder.findRequiredView(source, R.id.rv_tab, "field 'rv_tab'");
    target.rv_tab = finder.castView(view, R.id.rv_tab, "field 'rv_tab'");
    // ll_edit_, bt_share and bt_del have click methods but no fields, so their views are looked up
    // only to attach the listener.
    view = finder.findRequiredView(source, R.id.ll_edit_, "method 'll_edit_'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_edit_();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_share, "method 'bt_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_share();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_del, "method 'bt_del'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_del();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the listeners attached in bind still hold
    // target.
    target.rv_housing = null;
    target.pull = null;
    target.tv_num = null;
    target.iv_edit = null;
    target.tv_edit = null;
    target.iv_add = null;
    target.ns = null;
    target.ll_has_data = null;
    target.ll_no_data = null;
    target.ll_edit = null;
    target.rv_tab = null;
  }
}
