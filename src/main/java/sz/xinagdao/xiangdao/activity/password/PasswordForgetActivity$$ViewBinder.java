package sz.xinagdao.xiangdao.activity.password;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

/**
 * Binds all the fields, and routes the code button, Next and back clicks to onViewClicked, which
 * tells them apart by view id.
 */
public class PasswordForgetActivity$$ViewBinder<T extends PasswordForgetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.edPhone = finder.castView((View)finder.findRequiredView(source, R.id.ed_phone, "field 'edPhone'"), R.id.ed_phone, "field 'edPhone'");
    View view;
    // One lookup serves both the field and the click listener, so the two always refer to the same
    // view.
    view = (View)finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.edCode = finder.castView((View)finder.findRequiredView(source, R.id.ed_code, "field 'edCode'"), R.id.ed_code, "field 'edCode'");
    view = (View)finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.ll = finder.castView((View)finder.findRequiredView(source, R.id.ll, "field 'll'"), R.id.ll, "field 'll'");
    target.iv_top = finder.castView((View)finder.findRequiredView(source, R.id.iv_top, "field 'iv_top'"), R.id.iv_top, "field 'iv_top'");
    target.iv_bottom = finder.castView((View)finder.findRequiredView(source, R.id.iv_bottom, "field 'iv_bottom'"), R.id.iv_bottom, "field 'iv_bottom'");
    // The back view is found only to get a click listener and is not stored in any field.
    view = (View)finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Nulls the view fields only; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.edPhone = null;
    target.tvCode = null;
    target.edCode = null;
    target.tvNext = null;
    target.ll = null;
    target.iv_top = null;
    target.iv_bottom = null;
  }
}
