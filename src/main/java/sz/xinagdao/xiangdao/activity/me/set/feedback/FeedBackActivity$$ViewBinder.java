package sz.xinagdao.xiangdao.activity.me.set.feedback;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

/**
 * Binds the two input fields and the call row; findRequiredView makes every listed id mandatory in
 * the layout.
 */
public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ed_phone = finder.castView((View)finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'"), R.id.ed_phone, "field 'ed_phone'");
    target.ed_content = finder.castView((View)finder.findRequiredView(source, R.id.ed_content, "field 'ed_content'"), R.id.ed_content, "field 'ed_content'");
    View view;
    view = (View)finder.findRequiredView(source, R.id.ll_call, "method 'll_call'");
    // The debouncing listener drops rapid repeat clicks, so one tap opens the dialer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.ll_call();
      }
    });
  }

  /**
   * Clears only the fields; the click listener set on ll_call stays on that view.
   */
  @Override
  public void unbind(T target) {
    target.ed_phone = null;
    target.ed_content = null;
  }
}
