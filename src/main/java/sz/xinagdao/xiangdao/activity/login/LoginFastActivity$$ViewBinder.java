/*
 * Binds the views of the fast-login layout into a LoginFastActivity. bind looks up four views and
 * stores them in the activity's fields, then attaches click listeners that forward to the
 * activity's handler methods. unbind clears those fields. Every lookup is required, so a layout
 * missing any of these ids fails during bind rather than later on a click.
 */
package sz.xinagdao.xiangdao.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class LoginFastActivity$$ViewBinder<T extends LoginFastActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent; the description string only appears in that
    // error message.
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.iv_top, "field 'iv_top'");
    target.iv_top = finder.castView(view, R.id.iv_top, "field 'iv_top'");
    view = finder.findRequiredView(source, R.id.iv_bottom, "field 'iv_bottom'");
    target.iv_bottom = finder.castView(view, R.id.iv_bottom, "field 'iv_bottom'");
    // iv_gou is both stored in a field and given a click listener, so its description names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.iv_gou, "field 'iv_gou' and method 'onViewClicked'");
    target.iv_gou = finder.castView(view, R.id.iv_gou, "field 'iv_gou'");
    // Each listener is a DebouncingOnClickListener, so a rapid repeat click is dropped until the
    // pending one has been handled. This keeps one tap from opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wx, "method 'll_wx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_wx();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pwd, "method 'll_pwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_pwd();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wb, "method 'll_wb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_wb();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "method 'tv_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_login();
      }
    });
    // tv_poly, tv_yinsi, tv_pwd and iv_gou all reach onViewClicked, which tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.tv_poly, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yinsi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pwd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the four bound fields are nulled; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.ll = null;
    target.iv_top = null;
    target.iv_bottom = null;
    target.iv_gou = null;
  }
}
