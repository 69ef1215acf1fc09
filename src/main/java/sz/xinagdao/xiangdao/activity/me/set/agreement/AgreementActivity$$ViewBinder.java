/*
 * Wires the four rows of the agreement screen to the AgreementActivity methods ll_1 through ll_4,
 * each found by id as a required view and given a debouncing click listener. No view is kept in a
 * field, so unbind has nothing to clear and stays empty.
 */
package sz.xinagdao.xiangdao.activity.me.set.agreement;

import android.view.View;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;

public class AgreementActivity$$ViewBinder<T extends AgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted method name in its message when the layout lacks that id,
    // so the layout and this binder must share the same four ids.
    view = (View) finder.findRequiredView(source, R.id.ll_1, "method 'll_1'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.ll_1();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_2, "method 'll_2'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.ll_2();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_3, "method 'll_3'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.ll_3();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_4, "method 'll_4'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.ll_4();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
