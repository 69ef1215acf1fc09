/*
 * Wires the login screen's views to LoginActivity: bind looks up every required view in the given
 * source, stores eight of them in the activity's fields, and attaches click listeners that forward
 * to the activity's handler methods. Most clickable views share one dispatcher, onViewClicked,
 * which tells them apart by view id. Three views only get listeners and are never kept in a field.
 * bind must run before the activity touches any of these fields, and unbind clears the stored
 * references afterwards.
 */
package sz.xinagdao.xiangdao.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which in ButterKnife throws if the id is absent
   * from the source, so a layout missing any of these ids fails here instead of leaving a null
   * field. The quoted descriptions only feed that error message. castView then casts to the
   * field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_pwd, "field 'edPwd'");
    target.edPwd = finder.castView(view, R.id.ed_pwd, "field 'edPwd'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.ed_phone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.iv_see, "field 'ivSee' and method 'onViewClicked'");
    target.ivSee = finder.castView(view, R.id.iv_see, "field 'ivSee'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // pending, so a double tap on this view reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onViewClicked'");
    target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.iv_top, "field 'iv_top'");
    target.iv_top = finder.castView(view, R.id.iv_top, "field 'iv_top'");
    view = finder.findRequiredView(source, R.id.iv_bottom, "field 'iv_bottom'");
    target.iv_bottom = finder.castView(view, R.id.iv_bottom, "field 'iv_bottom'");
    view = finder.findRequiredView(source, R.id.iv_gou, "field 'iv_gou' and method 'onViewClicked'");
    target.iv_gou = finder.castView(view, R.id.iv_gou, "field 'iv_gou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view and the next two go straight to dedicated no-argument methods rather than
    // onViewClicked, and no field holds them.
    view = finder.findRequiredView(source, R.id.ll_wx, "method 'll_wx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_wx();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_fast, "method 'tv_login_fast'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_login_fast();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wb, "method 'll_wb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_wb();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fast, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fogive_pwd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_poly, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yinsi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the eight stored fields are nulled; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.edPwd = null;
    target.edPhone = null;
    target.ivSee = null;
    target.tv_login = null;
    target.ll = null;
    target.iv_top = null;
    target.iv_bottom = null;
    target.iv_gou = null;
  }
}
