/*
 * Binds the three contact TextViews of the publish fragment. It also wires click handlers for the
 * email text, the call row and the QQ entry, each through a debouncing listener.
 */
package sz.xinagdao.xiangdao.activity.detail.story.add;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class AddPublishFragment$$ViewBinder<T extends sz.xinagdao.xiangdao.activity.detail.story.add.AddPublishFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tv_email is both a stored field and a click target. The same looked-up view is therefore
    // cast for the field and then given the listener.
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tv_email' and method 'tv_email'");
    target.tv_email = finder.castView(view, R.id.tv_email, "field 'tv_email'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_email();
      }
    });
    target.tv_wx_qq = finder.castView(finder.findRequiredView(source, R.id.tv_wx_qq, "field 'tv_wx_qq'"), R.id.tv_wx_qq, "field 'tv_wx_qq'");
    target.tv_phone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'"), R.id.tv_phone, "field 'tv_phone'");
    // ll_call and tv_qq are only click targets. Their views pass through the local variable and
    // are not kept on the fragment.
    view = finder.findRequiredView(source, R.id.ll_call, "method 'll_call'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_call();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qq, "method 'tv_qq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_qq();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here. The listeners attached in bind stay on their views.
    target.tv_email = null;
    target.tv_wx_qq = null;
    target.tv_phone = null;
  }
}
