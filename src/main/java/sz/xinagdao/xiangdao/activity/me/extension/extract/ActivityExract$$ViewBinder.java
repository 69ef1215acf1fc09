/*
 * Butter Knife binder for ActivityExract. bind looks up four required views in the source layout
 * and casts each one into the matching activity field. It routes clicks on tv_code and tv_submit
 * to the activity methods of the same names. unbind clears those four fields again.
 */
package sz.xinagdao.xiangdao.activity.me.extension.extract;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class ActivityExract$$ViewBinder<T extends ActivityExract> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted description
    // goes into that error message.
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'tv_code'");
    target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap does not send two SMS requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_code();
      }
    });
    target.ed_code = finder.castView(finder.findRequiredView(source, R.id.ed_code, "field 'ed_code'"), R.id.ed_code, "field 'ed_code'");
    target.ed_phone = finder.castView(finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'"), R.id.ed_phone, "field 'ed_phone'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit();
      }
    });
  }

  /**
   * Only the field references are nulled here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tv_code = null;
    target.ed_code = null;
    target.ed_phone = null;
    target.tv_submit = null;
  }
}
