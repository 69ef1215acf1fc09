/*
 * Binds PubulishNewActiviy's container and submit button through ButterKnife: bind looks up both
 * views from the source and stores them on the target, attaches the submit click handler, and
 * unbind clears both fields.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.publish;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class PubulishNewActiviy$$ViewBinder<T extends PubulishNewActiviy> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description string if the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.ll_add_qu, "field 'll_add_qu'");
    target.ll_add_qu = finder.castView(view, R.id.ll_add_qu, "field 'll_add_qu'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    // The debouncing listener collapses rapid repeat taps, so a burst of taps reaches
    // target.tv_submit() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.tv_submit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ll_add_qu = null;
    target.tv_submit = null;
  }
}
