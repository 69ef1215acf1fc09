/*
 * Binds PersonalActivity's name field, phone field and submit view, and routes debounced clicks on
 * the submit view to target.tv_submit(). unbind nulls those three fields. Binding must happen
 * before the activity's initView reads them.
 */
package sz.xinagdao.xiangdao.activity.me.extension;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class PersonalActivity$$ViewBinder<T extends PersonalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_name, "field 'ed_name'");
    target.ed_name = finder.castView(view, R.id.ed_name, "field 'ed_name'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
    target.ed_phone = finder.castView(view, R.id.ed_phone, "field 'ed_phone'");
    // The same view object receives both the tv_submit field and the click listener.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.tv_submit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ed_name = null;
    target.ed_phone = null;
    target.tv_submit = null;
  }
}
