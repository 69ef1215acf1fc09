/*
 * Generated ButterKnife binder for TourListActivity. It fills the tab and vp fields from the
 * layout and routes clicks on ll_left to the activity's ll_left method through a debounced
 * listener. unbind clears the two view fields and leaves the click listener in place.
 */
package sz.xinagdao.xiangdao.activity.detail.tour.list;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.lucode.hackware.magicindicator.MagicIndicator;

import sz.xinagdao.xiangdao.R;

public class TourListActivity$$ViewBinder<T extends TourListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, so the layout must contain tab, vp and
    // ll_left.
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab,"field 'tab'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp,"field 'vp'");
    view = finder.findRequiredView(source, R.id.ll_left, "method 'll_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_left();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tab = null;
    target.vp = null;
  }
}
