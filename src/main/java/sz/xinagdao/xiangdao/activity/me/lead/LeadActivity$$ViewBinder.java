/*
 * Connects LeadActivity's view fields to the views in its inflated layout, and hooks the back
 * area's click to the activity's ll_back; unbind releases the field references afterward.
 * findRequiredView fails with the given description when an id is absent, so every id used here
 * must exist in the activity's layout.
 */
package sz.xinagdao.xiangdao.activity.me.lead;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class LeadActivity$$ViewBinder<T extends LeadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.iv_shadew, "field 'iv_shadew'");
    // iv_shadew is declared as a plain View, so the found view is assigned without a cast.
    target.iv_shadew = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ll_back, "method 'll_back'");
    // The debouncing listener suppresses a repeated click that arrives before the previous one has
    // been dispatched, so a fast double tap does not call ll_back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.ll_back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.rv = null;
    target.ll = null;
    target.iv_shadew = null;
    target.tv_title = null;
  }
}
