/*
 * Connects ExtensionActivity to its layout. iv_bg and tv_progress are stored in fields, and
 * debounced click handlers on tv_progress, tv_personal and tv_company each call the activity
 * method of the same name. unbind clears only the two fields, because the personal and company
 * views are never stored.
 */
package sz.xinagdao.xiangdao.activity.me.extension;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class ExtensionActivity$$ViewBinder<T extends ExtensionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
    target.iv_bg = finder.castView(view, R.id.iv_bg, "field 'iv_bg'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tv_progress' and method 'tv_progress'");
    target.tv_progress = finder.castView(view, R.id.tv_progress, "field 'tv_progress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.tv_progress();
      }
    });
    // This view is looked up only to attach the listener. No field keeps it, which is why unbind
    // leaves it alone.
    view = finder.findRequiredView(source, R.id.tv_personal, "method 'tv_personal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.tv_personal();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_company, "method 'tv_company'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.tv_company();
      }
    });
  }

  @Override public void unbind(T target) {
    target.iv_bg = null;
    target.tv_progress = null;
  }
}
