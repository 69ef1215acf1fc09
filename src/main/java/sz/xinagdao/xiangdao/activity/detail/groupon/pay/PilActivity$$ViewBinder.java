/*
 * Wires the friend-payment screen's layout views and two click handlers into a PilActivity
 * instance. bind runs first: it looks up each required view by resource id, casts it to the
 * field's declared type and assigns it to the target. It then attaches debounced listeners that
 * forward taps on the detail row and the send button to the activity's ll_detail and tv_send
 * methods. unbind runs later and clears the ten view fields so the activity stops holding those
 * views.
 */
package sz.xinagdao.xiangdao.activity.detail.groupon.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class PilActivity$$ViewBinder<T extends sz.xinagdao.xiangdao.activity.detail.groupon.pay.PilActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_1, "field 'll_1'");
    target.ll_1 = (LinearLayout) finder.castView(view, R.id.ll_1, "field 'll_1'");
    view = finder.findRequiredView(source, R.id.tv_title_, "field 'tv_title_'");
    target.tv_title_ = (TextView) finder.castView(view, R.id.tv_title_, "field 'tv_title_'");
    view = finder.findRequiredView(source, R.id.tv_bizName, "field 'tv_bizName'");
    target.tv_bizName = (TextView) finder.castView(view, R.id.tv_bizName, "field 'tv_bizName'");
    view = finder.findRequiredView(source, R.id.ll_2, "field 'll_2'");
    target.ll_2 = (LinearLayout) finder.castView(view, R.id.ll_2, "field 'll_2'");
    view = finder.findRequiredView(source, R.id.tv_pil, "field 'tv_pil'");
    target.tv_pil = (TextView) finder.castView(view, R.id.tv_pil, "field 'tv_pil'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = (ImageView) finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.rv_tag, "field 'rv_tag'");
    target.rv_tag = (RecyclerView) finder.castView(view, R.id.rv_tag, "field 'rv_tag'");
    view = finder.findRequiredView(source, R.id.ll_pay, "field 'll_pay'");
    target.ll_pay = (LinearLayout) finder.castView(view, R.id.ll_pay, "field 'll_pay'");
    view = finder.findRequiredView(source, R.id.tv_tao_price, "field 'tv_tao_price'");
    target.tv_tao_price = (TextView) finder.castView(view, R.id.tv_tao_price, "field 'tv_tao_price'");
    view = finder.findRequiredView(source, R.id.ll_retrun, "field 'll_retrun'");
    target.ll_retrun = (LinearLayout) finder.castView(view, R.id.ll_retrun, "field 'll_retrun'");
    // Click-only views are looked up but never stored on the target. DebouncingOnClickListener
    // ignores further clicks that arrive before it re-enables itself, so a quick double tap
    // triggers the handler once.
    view = finder.findRequiredView(source, R.id.ll_detail, "method 'll_detail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.ll_detail();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send, "method 'tv_send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.tv_send();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ll_1 = null;
    target.tv_title_ = null;
    target.tv_bizName = null;
    target.ll_2 = null;
    target.tv_pil = null;
    target.iv_head = null;
    target.rv_tag = null;
    target.ll_pay = null;
    target.tv_tao_price = null;
    target.ll_retrun = null;
  }
}
