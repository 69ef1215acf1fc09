/*
 * Binds the three EditText fields and the submit button of the inquiry fragment from its layout,
 * and clears the fields again on unbind.
 */
package sz.xinagdao.xiangdao.activity.detail.story.add;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class AddInquiriesFragment$$ViewBinder<T extends sz.xinagdao.xiangdao.activity.detail.story.add.AddInquiriesFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ed_content = finder.castView(finder.findRequiredView(source, R.id.ed_content, "field 'ed_content'"), R.id.ed_content, "field 'ed_content'");
    target.ed_phone = finder.castView(finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'"), R.id.ed_phone, "field 'ed_phone'");
    target.ed_addr = finder.castView(finder.findRequiredView(source, R.id.ed_addr, "field 'ed_addr'"), R.id.ed_addr, "field 'ed_addr'");
    // The submit view is looked up but not stored. Its debouncing click listener forwards to the
    // fragment's tv_submit, so ButterKnife collapses rapid repeated taps into one call.
    View view = finder.findRequiredView(source, R.id.tv_submit, "method 'tv_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three fields are nulled here. The click listener set in bind is not removed.
    target.ed_content = null;
    target.ed_phone = null;
    target.ed_addr = null;
  }
}
