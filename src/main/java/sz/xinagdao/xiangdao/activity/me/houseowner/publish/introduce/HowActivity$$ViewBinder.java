/*
 * Binds HowActivity's views: the two text views are found by id and stored in the activity's
 * fields, and the back area gets a click handler that closes the screen. Unbind clears the two
 * fields.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.publish.introduce;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class HowActivity$$ViewBinder<T extends HowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_, "field 'tv_title_'");
    target.tv_title_ = finder.castView(view, R.id.tv_title_, "field 'tv_title_'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.ll_left, "method 'll_left'");
    // A debouncing listener ignores a second click posted before the first is handled, so a double
    // tap calls ll_left only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_left();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_title_ = null;
    target.tv_content = null;
  }
}
