/*
 * Wires the order screen's views to the matching fields of a TourOrderActivity and routes clicks
 * on its controls to that activity's handler methods. bind looks up every view by resource id on
 * the given source, casts it to the field's type and stores it on the target. Then it attaches
 * click listeners that call back into the target. unbind clears the same 23 fields so that the
 * target no longer holds the views. bind must run before the target reads any of these fields,
 * because until then they are null.
 */
package sz.xinagdao.xiangdao.activity.detail.tour.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

/**
 * The type parameter lets the binder work for TourOrderActivity or any subclass. Each field and
 * handler it touches must stay at least package-visible on the target.
 */
public class TourOrderActivity$$ViewBinder<T extends TourOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each value is either stored into a field or given a
    // listener before the next lookup replaces it.
    View view;
    // findRequiredView fails fast when the id is absent from the source. The quoted description
    // names the member in that error. Renaming a field or id without updating both the field and
    // this call breaks binding at runtime, not at compile time.
    view = finder.findRequiredView(source, R.id.tv_out_note, "field 'tv_out_note'");
    // castView checks that the found view matches the field's declared type and reports the same
    // description on a mismatch. A layout change to a different widget class would therefore fail
    // here rather than later.
    target.tv_out_note = finder.<TextView>castView(view, R.id.tv_out_note, "field 'tv_out_note'");
    view = finder.findRequiredView(source, R.id.tv_no_person, "field 'tv_no_person'");
    target.tv_no_person = finder.<TextView>castView(view, R.id.tv_no_person, "field 'tv_no_person'");
    view = finder.findRequiredView(source, R.id.tv_select_day, "field 'tv_select_day'");
    target.tv_select_day = finder.<TextView>castView(view, R.id.tv_select_day, "field 'tv_select_day'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.<TextView>castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_chlid, "field 'tv_chlid'");
    target.tv_chlid = finder.<TextView>castView(view, R.id.tv_chlid, "field 'tv_chlid'");
    view = finder.findRequiredView(source, R.id.tv_price_diff, "field 'tv_price_diff'");
    target.tv_price_diff = finder.<TextView>castView(view, R.id.tv_price_diff, "field 'tv_price_diff'");
    view = finder.findRequiredView(source, R.id.ll_chliad, "field 'll_chliad'");
    target.ll_chliad = finder.<LinearLayout>castView(view, R.id.ll_chliad, "field 'll_chliad'");
    view = finder.findRequiredView(source, R.id.ll_diff, "field 'll_diff'");
    target.ll_diff = finder.<LinearLayout>castView(view, R.id.ll_diff, "field 'll_diff'");
    view = finder.findRequiredView(source, R.id.ll_chliad2, "field 'll_chliad2'");
    target.ll_chliad2 = finder.<LinearLayout>castView(view, R.id.ll_chliad2, "field 'll_chliad2'");
    view = finder.findRequiredView(source, R.id.ll_diff2, "field 'll_diff2'");
    target.ll_diff2 = finder.<LinearLayout>castView(view, R.id.ll_diff2, "field 'll_diff2'");
    view = finder.findRequiredView(source, R.id.tv_price2, "field 'tv_price2'");
    target.tv_price2 = finder.<TextView>castView(view, R.id.tv_price2, "field 'tv_price2'");
    view = finder.findRequiredView(source, R.id.tv_price_diff2, "field 'tv_price_diff2'");
    target.tv_price_diff2 = finder.<TextView>castView(view, R.id.tv_price_diff2, "field 'tv_price_diff2'");
    view = finder.findRequiredView(source, R.id.tv_chlid2, "field 'tv_chlid2'");
    target.tv_chlid2 = finder.<TextView>castView(view, R.id.tv_chlid2, "field 'tv_chlid2'");
    view = finder.findRequiredView(source, R.id.tv_journey_title, "field 'tv_journey_title'");
    target.tv_journey_title = finder.<TextView>castView(view, R.id.tv_journey_title, "field 'tv_journey_title'");
    view = finder.findRequiredView(source, R.id.tv_p_1, "field 'tv_p_1'");
    target.tv_p_1 = finder.<TextView>castView(view, R.id.tv_p_1, "field 'tv_p_1'");
    view = finder.findRequiredView(source, R.id.tv_p_2, "field 'tv_p_2'");
    target.tv_p_2 = finder.<TextView>castView(view, R.id.tv_p_2, "field 'tv_p_2'");
    view = finder.findRequiredView(source, R.id.tv_p_3, "field 'tv_p_3'");
    target.tv_p_3 = finder.<TextView>castView(view, R.id.tv_p_3, "field 'tv_p_3'");
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'tv_sum'");
    target.tv_sum = finder.<TextView>castView(view, R.id.tv_sum, "field 'tv_sum'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'iv_next'");
    target.iv_next = finder.<ImageView>castView(view, R.id.iv_next, "field 'iv_next'");
    // The contact list is bound as a plain RecyclerView. Its layout manager and adapter are set
    // later by the activity.
    view = finder.findRequiredView(source, R.id.rv_contant, "field 'rv_contant'");
    target.rv_contant = finder.<RecyclerView>castView(view, R.id.rv_contant, "field 'rv_contant'");
    // Both contact-entry fields are bound as TextView. The activity only reads their text, so any
    // TextView subclass in the layout satisfies the cast.
    view = finder.findRequiredView(source, R.id.ed_name, "field 'ed_name'");
    target.ed_name = finder.<TextView>castView(view, R.id.ed_name, "field 'ed_name'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
    target.ed_phone = finder.<TextView>castView(view, R.id.ed_phone, "field 'ed_phone'");
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.<RelativeLayout>castView(view, R.id.rl, "field 'rl'");
    // All six plus and minus buttons share the single sum(View) handler and pass the clicked view
    // along. sum tells them apart by view id, so these ids must match the cases in that switch.
    view = finder.findRequiredView(source, R.id.iv_jia_1, "method 'sum'");
    // ButterKnife's debouncing listener filters rapid repeat clicks before doClick runs. A double
    // tap therefore does not, for example, change a count twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sum(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_jia_2, "method 'sum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sum(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_jia_3, "method 'sum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sum(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_jian_1, "method 'sum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sum(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_jian_2, "method 'sum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sum(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_jian_3, "method 'sum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sum(v);
      }
    });
    // The remaining handlers take no arguments. The clicked view is dropped, and each control maps
    // to its own method on the target.
    view = finder.findRequiredView(source, R.id.tv_pay, "method 'tv_pay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_pay();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add, "method 'tv_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_add();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_order_detail, "method 'll_order_detail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_order_detail();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select_day, "method 'll_select_day'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_select_day();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_insure, "method 'll_insure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_insure();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_out_note = null;
    target.tv_no_person = null;
    target.tv_select_day = null;
    target.tv_price = null;
    target.tv_chlid = null;
    target.tv_price_diff = null;
    target.ll_chliad = null;
    target.ll_diff = null;
    target.ll_chliad2 = null;
    target.ll_diff2 = null;
    target.tv_price2 = null;
    target.tv_price_diff2 = null;
    target.tv_chlid2 = null;
    target.tv_journey_title = null;
    target.tv_p_1 = null;
    target.tv_p_2 = null;
    target.tv_p_3 = null;
    target.tv_sum = null;
    target.iv_next = null;
    target.rv_contant = null;
    target.ed_name = null;
    target.ed_phone = null;
    target.rl = null;
  }
}
