/*
 * Wires LoginPwdActivity's five view fields by resource id. tv_phone, ed_pwd and ed_code are plain
 * lookups. tv_code and tv_change are both stored and given click listeners that call the activity
 * methods of the same names, which makes them the screen's two entry points for user actions.
 * unbind nulls all five fields but leaves the listeners on the views.
 */
package sz.xinagdao.xiangdao.activity.me.person.loginpwd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class LoginPwdActivity$$ViewBinder<T extends sz.xinagdao.xiangdao.activity.me.person.loginpwd.LoginPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;

    target.tv_phone = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'"), R.id.tv_phone, "field 'tv_phone'");
    target.ed_pwd = finder.castView((EditText) finder.findRequiredView(source, R.id.ed_pwd, "field 'ed_pwd'"), R.id.ed_pwd, "field 'ed_pwd'");
    target.ed_code = finder.castView((EditText) finder.findRequiredView(source, R.id.ed_code, "field 'ed_code'"), R.id.ed_code, "field 'ed_code'");
    // One lookup serves both the field and the listener, so the description names both; a missing
    // view fails here.
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'tv_code'");
    target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
    // DebouncingOnClickListener ignores further clicks on bound views until the main thread has
    // posted once more, so a quick double tap calls tv_code only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.tv_code();
      }
    });
    // Same pattern as tv_code: the click submits the password change through tv_change.
    view = finder.findRequiredView(source, R.id.tv_change, "field 'tv_change' and method 'tv_change'");
    target.tv_change = finder.castView(view, R.id.tv_change, "field 'tv_change'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.tv_change();
      }
    });
  }

  @Override
  public void unbind(T target) {

    target.tv_phone = null;
    target.ed_pwd = null;
    target.ed_code = null;
    target.tv_code = null;
    target.tv_change = null;
  }


}
