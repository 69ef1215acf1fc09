/*
 * Connects an AboutActivity's layout to its fields and click handlers. bind looks up each view by
 * id as a required view, stores the version label, update label and account row into the activity,
 * and wires three rows to activity methods through debouncing click listeners. unbind clears only
 * the three stored fields; the listeners stay on the views.
 */
package sz.xinagdao.xiangdao.activity.me.set.about;

import android.view.View;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tv_version = finder.castView((View) finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'"), R.id.tv_version, "field 'tv_version'");
    target.tv_new = finder.castView((View) finder.findRequiredView(source, R.id.tv_new, "field 'tv_new'"), R.id.tv_new, "field 'tv_new'");
    // The account row needs one lookup for two uses, a field and a click listener, so the error
    // text names both if the id is missing from the layout.
    view = (View) finder.findRequiredView(source, R.id.ll_log_of, "field 'll_log_of' and method 'll_log_of'");
    target.ll_log_of = finder.castView(view, R.id.ll_log_of, "field 'll_log_of'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.ll_log_of();
      }
    });
    // The message and update rows are only clickable and are not kept in fields, which is why
    // unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.ll_msg, "method 'll_msg'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.ll_msg();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_new, "method 'll_new'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.ll_new();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_version = null;
    target.tv_new = null;
    target.ll_log_of = null;
  }
}
