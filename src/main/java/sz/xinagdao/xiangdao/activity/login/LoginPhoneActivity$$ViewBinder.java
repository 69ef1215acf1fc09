/*
 * Connects LoginPhoneActivity to its layout. bind looks up each view by resource ID and stores the
 * views the activity keeps as fields. It also attaches debounced click listeners that forward to
 * the activity's handler methods, and unbind clears the stored fields. Five views (tv_get, iv_gou,
 * tv_poly, tv_yinsi, tv_fast) share onViewClicked, which tells them apart by the clicked view's
 * ID, so the clicked View is passed through for those. Every lookup is required, so bind can only
 * succeed once source holds the inflated layout with all these IDs.
 */
package sz.xinagdao.xiangdao.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class LoginPhoneActivity$$ViewBinder<T extends sz.xinagdao.xiangdao.activity.login.LoginPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the ID is not found in source, so each
    // view here must exist in the layout. castView then converts the found view to the type of the
    // target field.
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.ed_phone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'ed_code'");
    target.ed_code = finder.castView(view, R.id.ed_code, "field 'ed_code'");
    view = finder.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onViewClicked'");
    target.tvGet = finder.castView(view, R.id.tv_get, "field 'tvGet'");
    // DebouncingOnClickListener ignores clicks that arrive too soon after one it has just handled,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.iv_top, "field 'iv_top'");
    target.iv_top = finder.castView(view, R.id.iv_top, "field 'iv_top'");
    view = finder.findRequiredView(source, R.id.iv_bottom, "field 'iv_bottom'");
    target.iv_bottom = finder.castView(view, R.id.iv_bottom, "field 'iv_bottom'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'tv_login'");
    target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.tv_login();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cleal, "field 'iv_cleal' and method 'iv_cleal'");
    target.iv_cleal = finder.castView(view, R.id.iv_cleal, "field 'iv_cleal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.iv_cleal();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_gou, "field 'iv_gou' and method 'onViewClicked'");
    target.iv_gou = finder.castView(view, R.id.iv_gou, "field 'iv_gou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onViewClicked(v);
      }
    });
    // From here on the views only get listeners and are not kept as fields, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.ll_wx, "method 'll_wx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.ll_wx();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.iv_back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_fast, "method 'tv_login_fast'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.tv_login_fast();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wb, "method 'll_wb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.ll_wb();
      }
    });
    // tv_poly, tv_yinsi and tv_fast have no fields. They reach onViewClicked with the view itself,
    // and the switch on getId picks the action.
    view = finder.findRequiredView(source, R.id.tv_poly, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yinsi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fast, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the nine fields assigned in bind. The listeners set in bind are not removed
    // here.
    target.edPhone = null;
    target.ed_code = null;
    target.tvGet = null;
    target.ll = null;
    target.iv_top = null;
    target.iv_bottom = null;
    target.tv_login = null;
    target.iv_cleal = null;
    target.iv_gou = null;
  }
}
