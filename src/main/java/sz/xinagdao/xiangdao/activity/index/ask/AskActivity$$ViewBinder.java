/*
 * Connects AskActivity's layout to the activity through ButterKnife. bind looks up the required rv
 * view and stores it in target.rv, then attaches a debounced click listener to iv_call that calls
 * target.iv_call. unbind clears rv again.
 */
package sz.xinagdao.xiangdao.activity.index.ask;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class AskActivity$$ViewBinder<T extends AskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.rv = finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.iv_call, "method 'iv_call'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_call();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rv = null;
  }
}
