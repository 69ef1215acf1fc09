/*
 * Binds the activity's tab indicator and pager (the vp field comes from the vp2 id) and routes
 * clicks on the left header area to ll_left.
 */
package sz.xinagdao.xiangdao.activity.detail.story.add;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class StoryAddActivity$$ViewBinder<T extends sz.xinagdao.xiangdao.activity.detail.story.add.StoryAddActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tab = finder.castView(finder.findRequiredView(source, R.id.tab, "field 'tab'"), R.id.tab, "field 'tab'");
    target.vp = finder.castView(finder.findRequiredView(source, R.id.vp2, "field 'vp'"), R.id.vp2, "field 'vp'");
    View view = finder.findRequiredView(source, R.id.ll_left, "method 'll_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_left();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two fields are cleared here. The listener on the left area is not removed.
    target.tab = null;
    target.vp = null;
  }
}
