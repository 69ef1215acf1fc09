/*
 * Connects an OrderActivity to its layout by looking up each of its view fields by resource id and
 * assigning it, then wires the clickable views to the activity's handler methods of the same name.
 * bind must run before the activity reads any of these fields. unbind clears the field references
 * afterwards. Each click goes through a DebouncingOnClickListener whose doClick forwards straight
 * to the target, so the activity's handler methods must stay public or package-visible and keep no
 * parameters.
 */
package sz.xinagdao.xiangdao.activity.detail.groupon.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

/**
 * ButterKnife ViewBinder for OrderActivity or any subclass. The type parameter lets the same
 * lookups fill fields that a subclass inherits.
 */
public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each required view in source through finder, then casts and stores it on target.
   * Field-only, field-and-method and method-only bindings are mixed in one pass. Because every
   * lookup uses findRequiredView, a layout that lacks any of these ids makes bind throw, and no
   * field after that point is set.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup. Each pair of lines overwrites it before the cast, so it only ever
    // holds the view currently being bound.
    View view;
    // The quoted description names the binding and is used only to build the error message when
    // the id is absent or the cast fails. It has no effect on which view is found.
    view = finder.findRequiredView(source, R.id.rv_tag, "field 'rv_tag'");
    target.rv_tag = finder.castView(view, R.id.rv_tag, "field 'rv_tag'");
    view = finder.findRequiredView(source, R.id.tv_no_person, "field 'tv_no_person'");
    target.tv_no_person = finder.castView(view, R.id.tv_no_person, "field 'tv_no_person'");
    view = finder.findRequiredView(source, R.id.rv_contant, "field 'rv_contant'");
    target.rv_contant = finder.castView(view, R.id.rv_contant, "field 'rv_contant'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
    target.ed_phone = finder.castView(view, R.id.ed_phone, "field 'ed_phone'");
    view = finder.findRequiredView(source, R.id.tv_infoTitle, "field 'tv_infoTitle'");
    target.tv_infoTitle = finder.castView(view, R.id.tv_infoTitle, "field 'tv_infoTitle'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
    target.iv_bg = finder.castView(view, R.id.iv_bg, "field 'iv_bg'");
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tv_line'");
    target.tv_line = finder.castView(view, R.id.tv_line, "field 'tv_line'");
    view = finder.findRequiredView(source, R.id.tv_offline, "field 'tv_offline'");
    target.tv_offline = finder.castView(view, R.id.tv_offline, "field 'tv_offline'");
    view = finder.findRequiredView(source, R.id.tv_line2, "field 'tv_line2'");
    target.tv_line2 = finder.castView(view, R.id.tv_line2, "field 'tv_line2'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    // ll_must_see is bound both as a field and as a click target, which is why its description
    // mentions the field and the method. The same view object is stored on target and then given
    // the listener.
    view = finder.findRequiredView(source, R.id.ll_must_see, "field 'll_must_see' and method 'll_must_see'");
    target.ll_must_see = finder.castView(view, R.id.ll_must_see, "field 'll_must_see'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener turns onClick into doClick and drops a repeat click that arrives
      // before it re-enables itself. This keeps a double tap from calling the handler twice in
      // quick succession.
      @Override
      public void doClick(View p0) {
        // The listener captures target, so the activity's own method runs on the main thread with
        // the activity's current field values at the moment of the click.
        target.ll_must_see();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_must_see, "field 'tv_must_see'");
    target.tv_must_see = finder.castView(view, R.id.tv_must_see, "field 'tv_must_see'");
    view = finder.findRequiredView(source, R.id.tv_p, "field 'tv_p'");
    target.tv_p = finder.castView(view, R.id.tv_p, "field 'tv_p'");
    view = finder.findRequiredView(source, R.id.tv_house_type, "field 'tv_house_type'");
    target.tv_house_type = finder.castView(view, R.id.tv_house_type, "field 'tv_house_type'");
    view = finder.findRequiredView(source, R.id.tv_house_type2, "field 'tv_house_type2'");
    target.tv_house_type2 = finder.castView(view, R.id.tv_house_type2, "field 'tv_house_type2'");
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'tv_order_type'");
    target.tv_order_type = finder.castView(view, R.id.tv_order_type, "field 'tv_order_type'");
    view = finder.findRequiredView(source, R.id.tv_food_type, "field 'tv_food_type'");
    target.tv_food_type = finder.castView(view, R.id.tv_food_type, "field 'tv_food_type'");
    view = finder.findRequiredView(source, R.id.tv_startDate, "field 'tv_startDate'");
    target.tv_startDate = finder.castView(view, R.id.tv_startDate, "field 'tv_startDate'");
    view = finder.findRequiredView(source, R.id.tv_startWeek, "field 'tv_startWeek'");
    target.tv_startWeek = finder.castView(view, R.id.tv_startWeek, "field 'tv_startWeek'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tv_day'");
    target.tv_day = finder.castView(view, R.id.tv_day, "field 'tv_day'");
    view = finder.findRequiredView(source, R.id.tv_endDate, "field 'tv_endDate'");
    target.tv_endDate = finder.castView(view, R.id.tv_endDate, "field 'tv_endDate'");
    view = finder.findRequiredView(source, R.id.tv_endWeek, "field 'tv_endWeek'");
    target.tv_endWeek = finder.castView(view, R.id.tv_endWeek, "field 'tv_endWeek'");
    view = finder.findRequiredView(source, R.id.ed_ask, "field 'ed_ask'");
    target.ed_ask = finder.castView(view, R.id.ed_ask, "field 'ed_ask'");
    view = finder.findRequiredView(source, R.id.ll_bird, "field 'll_bird'");
    target.ll_bird = finder.castView(view, R.id.ll_bird, "field 'll_bird'");
    view = finder.findRequiredView(source, R.id.ll_discount, "field 'll_discount'");
    target.ll_discount = finder.castView(view, R.id.ll_discount, "field 'll_discount'");
    view = finder.findRequiredView(source, R.id.tv_pay_ratio, "field 'tv_pay_ratio'");
    target.tv_pay_ratio = finder.castView(view, R.id.tv_pay_ratio, "field 'tv_pay_ratio'");
    view = finder.findRequiredView(source, R.id.tv_reserver_num, "field 'tv_reserver_num'");
    target.tv_reserver_num = finder.castView(view, R.id.tv_reserver_num, "field 'tv_reserver_num'");
    view = finder.findRequiredView(source, R.id.tv_reserver_num2, "field 'tv_reserver_num2'");
    target.tv_reserver_num2 = finder.castView(view, R.id.tv_reserver_num2, "field 'tv_reserver_num2'");
    view = finder.findRequiredView(source, R.id.tv_otherCost, "field 'tv_otherCost'");
    target.tv_otherCost = finder.castView(view, R.id.tv_otherCost, "field 'tv_otherCost'");
    view = finder.findRequiredView(source, R.id.tv_all_fee, "field 'tv_all_fee'");
    target.tv_all_fee = finder.castView(view, R.id.tv_all_fee, "field 'tv_all_fee'");
    // ll_otherCost follows the same field-plus-click pattern as ll_must_see and forwards to
    // target.ll_otherCost.
    view = finder.findRequiredView(source, R.id.ll_otherCost, "field 'll_otherCost' and method 'll_otherCost'");
    target.ll_otherCost = finder.castView(view, R.id.ll_otherCost, "field 'll_otherCost'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_otherCost();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rise_note, "field 'tv_rise_note'");
    target.tv_rise_note = finder.castView(view, R.id.tv_rise_note, "field 'tv_rise_note'");
    view = finder.findRequiredView(source, R.id.view_dash, "field 'view_dash'");
    // view_dash, view_line1 and view_line2 are declared as plain View, so they are assigned
    // without castView. No type check is needed for them.
    target.view_dash = view;
    view = finder.findRequiredView(source, R.id.ll_food, "field 'll_food'");
    target.ll_food = finder.castView(view, R.id.ll_food, "field 'll_food'");
    view = finder.findRequiredView(source, R.id.view_line1, "field 'view_line1'");
    target.view_line1 = view;
    view = finder.findRequiredView(source, R.id.view_line2, "field 'view_line2'");
    target.view_line2 = view;
    view = finder.findRequiredView(source, R.id.ed_reserver_num, "field 'ed_reserver_num'");
    target.ed_reserver_num = finder.castView(view, R.id.ed_reserver_num, "field 'ed_reserver_num'");
    view = finder.findRequiredView(source, R.id.ll_reserver_num, "field 'll_reserver_num'");
    target.ll_reserver_num = finder.castView(view, R.id.ll_reserver_num, "field 'll_reserver_num'");
    view = finder.findRequiredView(source, R.id.tv_discount2, "field 'tv_discount2'");
    target.tv_discount2 = finder.castView(view, R.id.tv_discount2, "field 'tv_discount2'");
    view = finder.findRequiredView(source, R.id.tv_all2, "field 'tv_all2'");
    target.tv_all2 = finder.castView(view, R.id.tv_all2, "field 'tv_all2'");
    view = finder.findRequiredView(source, R.id.tv_food, "field 'tv_food'");
    target.tv_food = finder.castView(view, R.id.tv_food, "field 'tv_food'");
    view = finder.findRequiredView(source, R.id.tv_offline_discout, "field 'tv_offline_discout'");
    target.tv_offline_discout = finder.castView(view, R.id.tv_offline_discout, "field 'tv_offline_discout'");
    view = finder.findRequiredView(source, R.id.tv_bird_discount, "field 'tv_bird_discount'");
    target.tv_bird_discount = finder.castView(view, R.id.tv_bird_discount, "field 'tv_bird_discount'");
    view = finder.findRequiredView(source, R.id.ll_discount_bird, "field 'll_discount_bird'");
    target.ll_discount_bird = finder.castView(view, R.id.ll_discount_bird, "field 'll_discount_bird'");
    view = finder.findRequiredView(source, R.id.ll_fee_all_dicount, "field 'll_fee_all_dicount'");
    target.ll_fee_all_dicount = finder.castView(view, R.id.ll_fee_all_dicount, "field 'll_fee_all_dicount'");
    view = finder.findRequiredView(source, R.id.ll_has_bird, "field 'll_has_bird'");
    target.ll_has_bird = finder.castView(view, R.id.ll_has_bird, "field 'll_has_bird'");
    view = finder.findRequiredView(source, R.id.tv_bird, "field 'tv_bird'");
    target.tv_bird = finder.castView(view, R.id.tv_bird, "field 'tv_bird'");
    view = finder.findRequiredView(source, R.id.tv_pin_note, "field 'tv_pin_note'");
    target.tv_pin_note = finder.castView(view, R.id.tv_pin_note, "field 'tv_pin_note'");
    view = finder.findRequiredView(source, R.id.ll_fee_all_pin, "field 'll_fee_all_pin'");
    target.ll_fee_all_pin = finder.castView(view, R.id.ll_fee_all_pin, "field 'll_fee_all_pin'");
    view = finder.findRequiredView(source, R.id.tv_all_pin, "field 'tv_all_pin'");
    target.tv_all_pin = finder.castView(view, R.id.tv_all_pin, "field 'tv_all_pin'");
    view = finder.findRequiredView(source, R.id.ll_in_dao, "field 'll_in_dao'");
    target.ll_in_dao = finder.castView(view, R.id.ll_in_dao, "field 'll_in_dao'");
    view = finder.findRequiredView(source, R.id.ll_in_shiji, "field 'll_in_shiji'");
    target.ll_in_shiji = finder.castView(view, R.id.ll_in_shiji, "field 'll_in_shiji'");
    view = finder.findRequiredView(source, R.id.ll_in_dao2, "field 'll_in_dao2'");
    target.ll_in_dao2 = finder.castView(view, R.id.ll_in_dao2, "field 'll_in_dao2'");
    view = finder.findRequiredView(source, R.id.tv_offline2, "field 'tv_offline2'");
    target.tv_offline2 = finder.castView(view, R.id.tv_offline2, "field 'tv_offline2'");
    view = finder.findRequiredView(source, R.id.tv_in, "field 'tv_in'");
    target.tv_in = finder.castView(view, R.id.tv_in, "field 'tv_in'");
    view = finder.findRequiredView(source, R.id.tv_pin_youhui, "field 'tv_pin_youhui'");
    target.tv_pin_youhui = finder.castView(view, R.id.tv_pin_youhui, "field 'tv_pin_youhui'");
    view = finder.findRequiredView(source, R.id.tv_rise, "field 'tv_rise'");
    target.tv_rise = finder.castView(view, R.id.tv_rise, "field 'tv_rise'");
    view = finder.findRequiredView(source, R.id.ll_rise, "field 'll_rise'");
    target.ll_rise = finder.castView(view, R.id.ll_rise, "field 'll_rise'");
    view = finder.findRequiredView(source, R.id.ll_jia_all_count, "field 'll_jia_all_count'");
    target.ll_jia_all_count = finder.castView(view, R.id.ll_jia_all_count, "field 'll_jia_all_count'");
    view = finder.findRequiredView(source, R.id.tv_all_jia, "field 'tv_all_jia'");
    target.tv_all_jia = finder.castView(view, R.id.tv_all_jia, "field 'tv_all_jia'");
    view = finder.findRequiredView(source, R.id.tv_rise_txt, "field 'tv_rise_txt'");
    target.tv_rise_txt = finder.castView(view, R.id.tv_rise_txt, "field 'tv_rise_txt'");
    view = finder.findRequiredView(source, R.id.tv_money_fee, "field 'tv_money_fee'");
    target.tv_money_fee = finder.castView(view, R.id.tv_money_fee, "field 'tv_money_fee'");
    // From here on the bindings are method-only. The views ll_date, ll_house_detail, iv_jian,
    // iv_jia, tv_pay and tv_add are looked up just to attach listeners and are never stored on the
    // activity.
    view = finder.findRequiredView(source, R.id.ll_date, "method 'll_date'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_date();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_house_detail, "method 'll_house_detail'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_house_detail();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_jian, "method 'iv_jian'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_jian();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_jia, "method 'iv_jia'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_jia();
      }
    });
    // tv_pay forwards to the activity's order-submission handler. Debouncing here limits repeated
    // submissions from rapid taps.
    view = finder.findRequiredView(source, R.id.tv_pay, "method 'tv_pay'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_pay();
      }
    });
    // tv_add opens contact selection through the activity. It is the last binding, and bind ends
    // once it is attached.
    view = finder.findRequiredView(source, R.id.tv_add, "method 'tv_add'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_add();
      }
    });
  }

  /**
   * Sets every stored field back to null so the activity no longer holds view references. The
   * click listeners set in bind stay on their views and still hold the target.
   */
  @Override
  public void unbind(T target) {
    // The nulling order mirrors bind. The method-only views have no field here, so they have
    // nothing to clear.
    target.rv_tag = null;
    target.tv_no_person = null;
    target.rv_contant = null;
    target.ed_phone = null;
    target.tv_infoTitle = null;
    target.iv_bg = null;
    target.tv_line = null;
    target.tv_offline = null;
    target.tv_line2 = null;
    target.tv_num = null;
    target.ll_must_see = null;
    target.tv_must_see = null;
    target.tv_p = null;
    target.tv_house_type = null;
    target.tv_house_type2 = null;
    target.tv_order_type = null;
    target.tv_food_type = null;
    target.tv_startDate = null;
    target.tv_startWeek = null;
    target.tv_day = null;
    target.tv_endDate = null;
    target.tv_endWeek = null;
    target.ed_ask = null;
    target.ll_bird = null;
    target.ll_discount = null;
    target.tv_pay_ratio = null;
    target.tv_reserver_num = null;
    target.tv_reserver_num2 = null;
    target.tv_otherCost = null;
    target.tv_all_fee = null;
    target.ll_otherCost = null;
    target.tv_rise_note = null;
    target.view_dash = null;
    target.ll_food = null;
    target.view_line1 = null;
    target.view_line2 = null;
    target.ed_reserver_num = null;
    target.ll_reserver_num = null;
    target.tv_discount2 = null;
    target.tv_all2 = null;
    target.tv_food = null;
    target.tv_offline_discout = null;
    target.tv_bird_discount = null;
    target.ll_discount_bird = null;
    target.ll_fee_all_dicount = null;
    target.ll_has_bird = null;
    target.tv_bird = null;
    target.tv_pin_note = null;
    target.ll_fee_all_pin = null;
    target.tv_all_pin = null;
    target.ll_in_dao = null;
    target.ll_in_shiji = null;
    target.ll_in_dao2 = null;
    target.tv_offline2 = null;
    target.tv_in = null;
    target.tv_pin_youhui = null;
    target.tv_rise = null;
    target.ll_rise = null;
    target.ll_jia_all_count = null;
    target.tv_all_jia = null;
    target.tv_rise_txt = null;
    target.tv_money_fee = null;
  }
}
