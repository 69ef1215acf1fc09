/*
 * Connects the order detail screen to its layout. bind looks up each view by resource id and casts
 * it into the matching field of the target activity. It also attaches click listeners that forward
 * taps to the activity's handler methods. unbind clears the same fields again. Every lookup is
 * required, so ButterKnife's Finder fails with an error naming the field or method label when an
 * id is absent from the bound layout.
 */
package sz.xinagdao.xiangdao.activity.detail.groupon.order.detail;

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
 * Declared on T so that any subclass of OrderDetailActivity can be bound. Every field it writes is
 * package-visible on the activity, so this binder has to sit in the same package.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of statements first finds the view and then
    // casts it into the field. The string argument is only the label used in the error when the id
    // is missing or the view has another type.
    View view;
    view = (View) finder.findRequiredView(source, R.id.rv_tag, "field 'rv_tag'");
    target.rv_tag = (RecyclerView) finder.castView(view, R.id.rv_tag, "field 'rv_tag'");
    view = (View) finder.findRequiredView(source, R.id.rv_tag2, "field 'rv_tag2'");
    target.rv_tag2 = (RecyclerView) finder.castView(view, R.id.rv_tag2, "field 'rv_tag2'");
    view = (View) finder.findRequiredView(source, R.id.ll_mingxi, "field 'll_mingxi'");
    target.ll_mingxi = (LinearLayout) finder.castView(view, R.id.ll_mingxi, "field 'll_mingxi'");
    view = (View) finder.findRequiredView(source, R.id.ll_order, "field 'll_order'");
    target.ll_order = (LinearLayout) finder.castView(view, R.id.ll_order, "field 'll_order'");
    view = (View) finder.findRequiredView(source, R.id.countDownView, "field 'countDownView'");
    target.countDownView = (CountdownView) finder.castView(view, R.id.countDownView, "field 'countDownView'");
    view = (View) finder.findRequiredView(source, R.id.ll_countdown, "field 'll_countdown'");
    target.ll_countdown = (LinearLayout) finder.castView(view, R.id.ll_countdown, "field 'll_countdown'");
    view = (View) finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = (TextView) finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = (View) finder.findRequiredView(source, R.id.tv_status_note, "field 'tv_status_note'");
    target.tv_status_note = (TextView) finder.castView(view, R.id.tv_status_note, "field 'tv_status_note'");
    view = (View) finder.findRequiredView(source, R.id.tv_money_online, "field 'tv_money_online'");
    target.tv_money_online = (TextView) finder.castView(view, R.id.tv_money_online, "field 'tv_money_online'");
    view = (View) finder.findRequiredView(source, R.id.tv_pay_online, "field 'tv_pay_online'");
    target.tv_pay_online = (TextView) finder.castView(view, R.id.tv_pay_online, "field 'tv_pay_online'");
    // This view supplies both a field and a click handler, so its label names both. The listener
    // goes on the uncast view, which is the same object that was stored in the field.
    view = (View) finder.findRequiredView(source, R.id.tv_order_do, "field 'tv_order_do' and method 'tv_order_do'");
    target.tv_order_do = (TextView) finder.castView(view, R.id.tv_order_do, "field 'tv_order_do'");
    // DebouncingOnClickListener drops further clicks until the next frame, so a fast double tap
    // calls the handler once. The handler is reached through the final target captured by bind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_order_do();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_pay_or_order, "field 'tv_pay_or_order' and method 'tv_pay_or_order'");
    target.tv_pay_or_order = (TextView) finder.castView(view, R.id.tv_pay_or_order, "field 'tv_pay_or_order'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_pay_or_order();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_infoCover, "field 'iv_infoCover'");
    target.iv_infoCover = (ImageView) finder.castView(view, R.id.iv_infoCover, "field 'iv_infoCover'");
    view = (View) finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
    target.iv_cover = (ImageView) finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
    view = (View) finder.findRequiredView(source, R.id.tv_villageName, "field 'tv_villageName'");
    target.tv_villageName = (TextView) finder.castView(view, R.id.tv_villageName, "field 'tv_villageName'");
    view = (View) finder.findRequiredView(source, R.id.tv_infoTitle, "field 'tv_infoTitle'");
    target.tv_infoTitle = (TextView) finder.castView(view, R.id.tv_infoTitle, "field 'tv_infoTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = (View) finder.findRequiredView(source, R.id.tv_offline_pay, "field 'tv_offline_pay'");
    target.tv_offline_pay = (TextView) finder.castView(view, R.id.tv_offline_pay, "field 'tv_offline_pay'");
    view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = (TextView) finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = (View) finder.findRequiredView(source, R.id.ll_msg, "field 'll_msg'");
    target.ll_msg = (LinearLayout) finder.castView(view, R.id.ll_msg, "field 'll_msg'");
    view = (View) finder.findRequiredView(source, R.id.ll_back_pay, "field 'll_back_pay'");
    target.ll_back_pay = (LinearLayout) finder.castView(view, R.id.ll_back_pay, "field 'll_back_pay'");
    view = (View) finder.findRequiredView(source, R.id.tv_back_pay, "field 'tv_back_pay'");
    target.tv_back_pay = (TextView) finder.castView(view, R.id.tv_back_pay, "field 'tv_back_pay'");
    view = (View) finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'");
    target.tv_1 = (TextView) finder.castView(view, R.id.tv_1, "field 'tv_1'");
    view = (View) finder.findRequiredView(source, R.id.tv_2, "field 'tv_2'");
    target.tv_2 = (TextView) finder.castView(view, R.id.tv_2, "field 'tv_2'");
    view = (View) finder.findRequiredView(source, R.id.tv_back_type, "field 'tv_back_type'");
    target.tv_back_type = (TextView) finder.castView(view, R.id.tv_back_type, "field 'tv_back_type'");
    view = (View) finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = (View) finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay'");
    target.tv_pay = (TextView) finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
    view = (View) finder.findRequiredView(source, R.id.ll_add_preson, "field 'll_add_preson'");
    target.ll_add_preson = (LinearLayout) finder.castView(view, R.id.ll_add_preson, "field 'll_add_preson'");
    // The back, house and group containers are click targets only and have no field. Their labels
    // therefore name just the method, and unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.ll_left, "method 'll_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_left();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_house, "method 'll_house'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_house();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_group, "method 'll_group'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_group();
      }
    });
  }

  /**
   * Sets back to null every field that bind assigned, so the activity keeps no view references
   * after unbinding. The click listeners stay on the views themselves and are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.rv_tag = null;
    target.rv_tag2 = null;
    target.ll_mingxi = null;
    target.ll_order = null;
    target.countDownView = null;
    target.ll_countdown = null;
    target.tv_status = null;
    target.tv_status_note = null;
    target.tv_money_online = null;
    target.tv_pay_online = null;
    target.tv_order_do = null;
    target.tv_pay_or_order = null;
    target.iv_infoCover = null;
    target.iv_cover = null;
    target.tv_villageName = null;
    target.tv_infoTitle = null;
    target.tv_title = null;
    target.tv_offline_pay = null;
    target.tv_date = null;
    target.ll_msg = null;
    target.ll_back_pay = null;
    target.tv_back_pay = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_back_type = null;
    target.ll_bottom = null;
    target.tv_pay = null;
    target.ll_add_preson = null;
  }
}
