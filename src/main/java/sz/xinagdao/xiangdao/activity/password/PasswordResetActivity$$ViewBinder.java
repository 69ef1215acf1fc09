/*
 * Connects PasswordResetActivity's fields and click handler to its inflated layout. bind looks up
 * each required view by id, casts it into the matching target field, and routes clicks on tv_next
 * and iv_back to the one onViewClicked method, which tells them apart by id; unbind clears the
 * fields again.
 */
package sz.xinagdao.xiangdao.activity.password;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class PasswordResetActivity$$ViewBinder<T extends sz.xinagdao.xiangdao.activity.password.PasswordResetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so the layout must
    // contain all six bound views plus iv_back.
    view = finder.findRequiredView(source, R.id.ed_new, "field 'edNew'");
    target.edNew = finder.castView(view, R.id.ed_new, "field 'edNew'");
    view = finder.findRequiredView(source, R.id.ed_again, "field 'edAgain'");
    target.edAgain = finder.castView(view, R.id.ed_again, "field 'edAgain'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a fast
    // double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.iv_top, "field 'iv_top'");
    target.iv_top = finder.castView(view, R.id.iv_top, "field 'iv_top'");
    view = finder.findRequiredView(source, R.id.iv_bottom, "field 'iv_bottom'");
    target.iv_bottom = finder.castView(view, R.id.iv_bottom, "field 'iv_bottom'");
    // iv_back gets only a click listener and no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.edNew = null;
    target.edAgain = null;
    target.tvNext = null;
    target.ll = null;
    target.iv_top = null;
    target.iv_bottom = null;
  }
}
