/*
 * Binds the manager screen's views and clicks. bind looks up the tab indicator and the pager by
 * id, stores them in the target's fields, and attaches debounced click listeners that call ll_left
 * and tv_new. unbind clears only the two view fields; the listeners stay on their views.
 */
package sz.xinagdao.xiangdao.activity.me.manager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.lucode.hackware.magicindicator.MagicIndicator;

import sz.xinagdao.xiangdao.R;

public class ManagerActivity$$ViewBinder<T extends ManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = (MagicIndicator) finder.castView(view, R.id.tab, "field 'tab'");
    view = (View) finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = (ViewPager) finder.castView(view, R.id.vp, "field 'vp'");
    // A missing view with this id fails the bind, the same as a missing field view would.
    view = (View) finder.findRequiredView(source, R.id.ll_left, "method 'll_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_left();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_new, "method 'tv_new'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_new();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tab = null;
    target.vp = null;
  }
}
