/*
 * Wires the reset-phone screen's views to its fields through ButterKnife. bind looks up each
 * required view by id in source, casts it into the matching field on target, and attaches
 * debounced click listeners; unbind clears those fields.
 */
package sz.xinagdao.xiangdao.activity.resetphone;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class ResetPhoneActivity$$ViewBinder<T extends sz.xinagdao.xiangdao.activity.resetphone.ResetPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.ed_phone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'edCode'");
    target.edCode = finder.castView(view, R.id.ed_code, "field 'edCode'");
    // tv_code and tv_change both route clicks to the same onViewClicked, which branches on the
    // clicked view's id, so the two ids must stay distinct.
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onViewClicked'");
    target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_old_phone, "field 'tv_old_phone'");
    target.tv_old_phone = finder.castView(view, R.id.tv_old_phone, "field 'tv_old_phone'");
    view = finder.findRequiredView(source, R.id.tv_change, "field 'tv_change' and method 'onViewClicked'");
    target.tv_change = finder.castView(view, R.id.tv_change, "field 'tv_change'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Nulls every field that bind assigned so the activity no longer holds the views; the click
   * listeners set on the views are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.edPhone = null;
    target.edCode = null;
    target.tv_code = null;
    target.tv_old_phone = null;
    target.tv_change = null;
  }
}
