/*
 * Connects the order detail screen's layout to its fields and click handlers. bind looks up each
 * required view by id in source, casts it to the type of the matching field and stores it on the
 * target. Four of the views also get click listeners that call the target's handler methods.
 * unbind sets the same fields back to null, so bind must run before the target reads any of them,
 * and unbind releases them afterwards.
 */
package sz.xinagdao.xiangdao.activity.detail.tour.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.iwgang.countdownview.CountdownView;

import sz.xinagdao.xiangdao.R;

/**
 * Typed on T so the same binder serves the activity or any subclass of it; every field it writes
 * has to be reachable from this package, since it assigns them directly.
 */
public class TourOrderDetailActivity$$ViewBinder<T extends TourOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup. findRequiredView throws when the id is absent from
    // source, so a layout that lacks any of these ids fails here, not later through a null field.
    View view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.tv_status_note, "field 'tv_status_note'");
    target.tv_status_note = finder.castView(view, R.id.tv_status_note, "field 'tv_status_note'");
    view = finder.findRequiredView(source, R.id.rv_tag, "field 'rv_tag'");
    target.rv_tag = finder.castView(view, R.id.rv_tag, "field 'rv_tag'");
    view = finder.findRequiredView(source, R.id.ll_add_preson, "field 'll_add_preson'");
    target.ll_add_preson = finder.castView(view, R.id.ll_add_preson, "field 'll_add_preson'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_infoTitle, "field 'tv_infoTitle'");
    target.tv_infoTitle = finder.castView(view, R.id.tv_infoTitle, "field 'tv_infoTitle'");
    view = finder.findRequiredView(source, R.id.iv_infoCover, "field 'iv_infoCover'");
    target.iv_infoCover = finder.castView(view, R.id.iv_infoCover, "field 'iv_infoCover'");
    view = finder.findRequiredView(source, R.id.ll_pay, "field 'll_pay'");
    target.ll_pay = finder.castView(view, R.id.ll_pay, "field 'll_pay'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay'");
    target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
    view = finder.findRequiredView(source, R.id.countDownView, "field 'countDownView'");
    target.countDownView = finder.castView(view, R.id.countDownView, "field 'countDownView'");
    view = finder.findRequiredView(source, R.id.ll_countdown, "field 'll_countdown'");
    target.ll_countdown = finder.castView(view, R.id.ll_countdown, "field 'll_countdown'");
    // The description names both the field and the handler method, so a missing view reports that
    // both the tv_order_do field and its click handler depend on it.
    view = finder.findRequiredView(source, R.id.tv_order_do, "field 'tv_order_do' and method 'tv_order_do'");
    target.tv_order_do = finder.castView(view, R.id.tv_order_do, "field 'tv_order_do'");
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // handled. A quick double tap therefore calls tv_order_do once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_order_do();
      }
    });
    // Same pattern as above: the view is both stored in a field and wired to tv_pay_or_order, with
    // the debounce applied.
    view = finder.findRequiredView(source, R.id.tv_pay_or_order, "field 'tv_pay_or_order' and method 'tv_pay_or_order'");
    target.tv_pay_or_order = finder.castView(view, R.id.tv_pay_or_order, "field 'tv_pay_or_order'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_pay_or_order();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_msg, "field 'll_msg'");
    target.ll_msg = finder.castView(view, R.id.ll_msg, "field 'll_msg'");
    view = finder.findRequiredView(source, R.id.ll_add_order, "field 'll_add_order'");
    target.ll_add_order = finder.castView(view, R.id.ll_add_order, "field 'll_add_order'");
    view = finder.findRequiredView(source, R.id.tv_tui, "field 'tv_tui'");
    target.tv_tui = finder.castView(view, R.id.tv_tui, "field 'tv_tui'");
    view = finder.findRequiredView(source, R.id.ll_tui, "field 'll_tui'");
    target.ll_tui = finder.castView(view, R.id.ll_tui, "field 'll_tui'");
    view = finder.findRequiredView(source, R.id.ll_order, "field 'll_order'");
    target.ll_order = finder.castView(view, R.id.ll_order, "field 'll_order'");
    view = finder.findRequiredView(source, R.id.rv_msg, "field 'rv_msg'");
    target.rv_msg = finder.castView(view, R.id.rv_msg, "field 'rv_msg'");
    view = finder.findRequiredView(source, R.id.ll_add_contact, "field 'll_add_contact'");
    target.ll_add_contact = finder.castView(view, R.id.ll_add_contact, "field 'll_add_contact'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.ll_old_date, "field 'll_old_date'");
    target.ll_old_date = finder.castView(view, R.id.ll_old_date, "field 'll_old_date'");
    view = finder.findRequiredView(source, R.id.tv_old_date, "field 'tv_old_date'");
    target.tv_old_date = finder.castView(view, R.id.tv_old_date, "field 'tv_old_date'");
    view = finder.findRequiredView(source, R.id.tv_diff_one, "field 'tv_diff_one'");
    target.tv_diff_one = finder.castView(view, R.id.tv_diff_one, "field 'tv_diff_one'");
    view = finder.findRequiredView(source, R.id.tv_status2, "field 'tv_status2'");
    target.tv_status2 = finder.castView(view, R.id.tv_status2, "field 'tv_status2'");
    // ll_left and ll_house are looked up only so that listeners can be attached. No field receives
    // them, which is why unbind has nothing to clear for these two.
    view = finder.findRequiredView(source, R.id.ll_left, "method 'll_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_left();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_house, "method 'll_house'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_house();
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned. The listeners stay attached to the views, but the
   * target no longer holds references to those views.
   */
  @Override
  public void unbind(T target) {
    target.tv_status = null;
    target.tv_status_note = null;
    target.rv_tag = null;
    target.ll_add_preson = null;
    target.tv_title = null;
    target.tv_infoTitle = null;
    target.iv_infoCover = null;
    target.ll_pay = null;
    target.tv_pay = null;
    target.countDownView = null;
    target.ll_countdown = null;
    target.tv_order_do = null;
    target.tv_pay_or_order = null;
    target.ll_msg = null;
    target.ll_add_order = null;
    target.tv_tui = null;
    target.ll_tui = null;
    target.ll_order = null;
    target.rv_msg = null;
    target.ll_add_contact = null;
    target.ll_bottom = null;
    target.ll_old_date = null;
    target.tv_old_date = null;
    target.tv_diff_one = null;
    target.tv_status2 = null;
  }
}
