/*
 * Connects the order screen's Java fields and click handlers to the views in its inflated layout.
 * The bind method looks up each required view by id from the source, casts it to the field's type
 * and stores it on the target. Some views also get a debouncing click listener that calls a method
 * on the target. The unbind method clears the same view fields, so the target no longer holds
 * views after its layout is gone.
 */
package sz.xinagdao.xiangdao.activity.detail.vacation.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

/**
 * Typed to VacationOrderActivity so that it can write the activity's package-private view fields
 * directly and call its public click methods without reflection.
 */
public class VacationOrderActivity$$ViewBinder<T extends sz.xinagdao.xiangdao.activity.detail.vacation.order.VacationOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for every lookup. Each findRequiredView call fails with an error
    // naming the quoted field or method if the id is missing from the layout, so a layout change
    // that removes an id is caught here when the screen binds.
    View view;
    view = finder.findRequiredView(source, R.id.tv_out_note, "field 'tv_out_note'");
    target.tv_out_note = finder.castView(view, R.id.tv_out_note, "field 'tv_out_note'");
    // The layout id is ll_add_type but the field is ll_add_live. Renaming either side means
    // changing both the lookup id and the quoted description.
    view = finder.findRequiredView(source, R.id.ll_add_type, "field 'll_add_live'");
    target.ll_add_live = finder.castView(view, R.id.ll_add_type, "field 'll_add_live'");
    view = finder.findRequiredView(source, R.id.tv_must_see, "field 'tv_must_see'");
    target.tv_must_see = finder.castView(view, R.id.tv_must_see, "field 'tv_must_see'");
    view = finder.findRequiredView(source, R.id.tv_journey_title, "field 'tv_journey_title'");
    target.tv_journey_title = finder.castView(view, R.id.tv_journey_title, "field 'tv_journey_title'");
    view = finder.findRequiredView(source, R.id.tv_startDate, "field 'tv_startDate'");
    target.tv_startDate = finder.castView(view, R.id.tv_startDate, "field 'tv_startDate'");
    view = finder.findRequiredView(source, R.id.tv_endDate, "field 'tv_endDate'");
    target.tv_endDate = finder.castView(view, R.id.tv_endDate, "field 'tv_endDate'");
    view = finder.findRequiredView(source, R.id.tv_startWeek, "field 'tv_startWeek'");
    target.tv_startWeek = finder.castView(view, R.id.tv_startWeek, "field 'tv_startWeek'");
    view = finder.findRequiredView(source, R.id.tv_endWeek, "field 'tv_endWeek'");
    target.tv_endWeek = finder.castView(view, R.id.tv_endWeek, "field 'tv_endWeek'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.ll_combo, "field 'll_combo'");
    target.ll_combo = finder.castView(view, R.id.ll_combo, "field 'll_combo'");
    view = finder.findRequiredView(source, R.id.tv_combe_day, "field 'tv_combe_day'");
    target.tv_combe_day = finder.castView(view, R.id.tv_combe_day, "field 'tv_combe_day'");
    view = finder.findRequiredView(source, R.id.tv_return_day, "field 'tv_return_day'");
    target.tv_return_day = finder.castView(view, R.id.tv_return_day, "field 'tv_return_day'");
    view = finder.findRequiredView(source, R.id.tv_combe_data, "field 'tv_combe_data'");
    target.tv_combe_data = finder.castView(view, R.id.tv_combe_data, "field 'tv_combe_data'");
    view = finder.findRequiredView(source, R.id.tv_return_data, "field 'tv_return_data'");
    target.tv_return_data = finder.castView(view, R.id.tv_return_data, "field 'tv_return_data'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_original_price, "field 'tv_original_price'");
    target.tv_original_price = finder.castView(view, R.id.tv_original_price, "field 'tv_original_price'");
    view = finder.findRequiredView(source, R.id.tv_return_price, "field 'tv_return_price'");
    target.tv_return_price = finder.castView(view, R.id.tv_return_price, "field 'tv_return_price'");
    view = finder.findRequiredView(source, R.id.tv_discont, "field 'tv_discont'");
    target.tv_discont = finder.castView(view, R.id.tv_discont, "field 'tv_discont'");
    view = finder.findRequiredView(source, R.id.ll_add_price, "field 'll_add_price'");
    target.ll_add_price = finder.castView(view, R.id.ll_add_price, "field 'll_add_price'");
    view = finder.findRequiredView(source, R.id.tv_add_price, "field 'tv_add_price'");
    target.tv_add_price = finder.castView(view, R.id.tv_add_price, "field 'tv_add_price'");
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'tv_sum'");
    target.tv_sum = finder.castView(view, R.id.tv_sum, "field 'tv_sum'");
    view = finder.findRequiredView(source, R.id.tv_p, "field 'tv_p'");
    target.tv_p = finder.castView(view, R.id.tv_p, "field 'tv_p'");
    view = finder.findRequiredView(source, R.id.ed_name, "field 'ed_name'");
    target.ed_name = finder.castView(view, R.id.ed_name, "field 'ed_name'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
    target.ed_phone = finder.castView(view, R.id.ed_phone, "field 'ed_phone'");
    view = finder.findRequiredView(source, R.id.rv_contant, "field 'rv_contant'");
    target.rv_contant = finder.castView(view, R.id.rv_contant, "field 'rv_contant'");
    // This view is both stored in a field and wired to a click handler, which is why its
    // description names a field and a method.
    view = finder.findRequiredView(source, R.id.ll_must_see, "field 'll_must_see' and method 'll_must_see'");
    target.ll_must_see = finder.castView(view, R.id.ll_must_see, "field 'll_must_see'");
    // DebouncingOnClickListener ignores taps that come in before the previous one has been
    // handled, so a quick double tap does not call ll_must_see twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_must_see();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_stay, "field 'tv_stay'");
    target.tv_stay = finder.castView(view, R.id.tv_stay, "field 'tv_stay'");
    view = finder.findRequiredView(source, R.id.tv_price2, "field 'tv_price2'");
    target.tv_price2 = finder.castView(view, R.id.tv_price2, "field 'tv_price2'");
    view = finder.findRequiredView(source, R.id.tv_no_person, "field 'tv_no_person'");
    target.tv_no_person = finder.castView(view, R.id.tv_no_person, "field 'tv_no_person'");
    view = finder.findRequiredView(source, R.id.ll_return, "field 'll_return'");
    target.ll_return = finder.castView(view, R.id.ll_return, "field 'll_return'");
    view = finder.findRequiredView(source, R.id.tv_tao_price, "field 'tv_tao_price'");
    target.tv_tao_price = finder.castView(view, R.id.tv_tao_price, "field 'tv_tao_price'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'iv_next'");
    target.iv_next = finder.castView(view, R.id.iv_next, "field 'iv_next'");
    // This view is looked up only to receive a click listener. It is not stored on the target, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_order_detail, "method 'll_order_detail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_order_detail();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add, "method 'tv_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_add();
      }
    });
    // The plus, minus and pay views all route to the same onclickNum handler. The clicked view is
    // passed through so that the handler can tell them apart by id.
    view = finder.findRequiredView(source, R.id.iv_jia, "method 'onclickNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickNum(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_jian, "method 'onclickNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickNum(p0);
      }
    });
    // Pay shares the onclickNum handler with the quantity buttons. Its branch in that handler
    // checks the form and submits the order.
    view = finder.findRequiredView(source, R.id.tv_pay, "method 'onclickNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickNum(p0);
      }
    });
    // Tapping the date row calls ll_data, which opens the date picker popup.
    view = finder.findRequiredView(source, R.id.ll_data, "method 'll_data'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_data();
      }
    });
  }

  /**
   * Nulls the same 32 view fields that bind assigned, and in the same order. Views that were bound
   * only for clicks have no field here. Their listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tv_out_note = null;
    target.ll_add_live = null;
    target.tv_must_see = null;
    target.tv_journey_title = null;
    target.tv_startDate = null;
    target.tv_endDate = null;
    target.tv_startWeek = null;
    target.tv_endWeek = null;
    target.tv_time = null;
    target.ll_combo = null;
    target.tv_combe_day = null;
    target.tv_return_day = null;
    target.tv_combe_data = null;
    target.tv_return_data = null;
    target.tv_price = null;
    target.tv_original_price = null;
    target.tv_return_price = null;
    target.tv_discont = null;
    target.ll_add_price = null;
    target.tv_add_price = null;
    target.tv_sum = null;
    target.tv_p = null;
    target.ed_name = null;
    target.ed_phone = null;
    target.rv_contant = null;
    target.ll_must_see = null;
    target.tv_stay = null;
    target.tv_price2 = null;
    target.tv_no_person = null;
    target.ll_return = null;
    target.tv_tao_price = null;
    target.iv_next = null;
  }
}
