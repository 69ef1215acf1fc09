/*
 * Connects VillageDetailActivity's view fields and click handlers to its layout. bind finds each
 * required view by id, casts it to the field's type and stores it on the target. tv_device and
 * ll_back also get debouncing click listeners that call the activity's tv_device() and
 * onViewClicked(View). unbind clears the six view fields but leaves the click listeners on the
 * views.
 */
package sz.xinagdao.xiangdao.activity.detail.video;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class VillageDetailActivity$$ViewBinder<T extends VillageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when an id is missing from the layout. The text argument names the
    // field or method for that error.
    View view;
    view = finder.findRequiredView(source, R.id.ns, "field 'ns'");
    target.ns = finder.castView(view, R.id.ns, "field 'ns'");
    view = finder.findRequiredView(source, R.id.ll_add, "field 'll_add'");
    target.ll_add = finder.castView(view, R.id.ll_add, "field 'll_add'");
    view = finder.findRequiredView(source, R.id.rv_img, "field 'rv_img'");
    target.rv_img = finder.castView(view, R.id.rv_img, "field 'rv_img'");
    view = finder.findRequiredView(source, R.id.video_item_player, "field 'detailPlayer'");
    target.detailPlayer = finder.castView(view, R.id.video_item_player, "field 'detailPlayer'");
    view = finder.findRequiredView(source, R.id.tv_device, "field 'tv_device' and method 'tv_device'");
    target.tv_device = finder.castView(view, R.id.tv_device, "field 'tv_device'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap runs tv_device() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_device();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_device, "field 'll_add_device'");
    target.ll_add_device = finder.castView(view, R.id.ll_add_device, "field 'll_add_device'");
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ns = null;
    target.ll_add = null;
    target.rv_img = null;
    target.detailPlayer = null;
    target.tv_device = null;
    target.ll_add_device = null;
  }
}
