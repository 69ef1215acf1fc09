/*
 * Looks up each of the tour activity screen's views by resource id in the given source, casts it
 * to the field's type and stores it on the target. It also routes clicks on the back container to
 * the target's ll_back method. unbind clears the same fields so the target stops holding view
 * references. bind must run before the target reads any of these fields.
 */
package sz.xinagdao.xiangdao.activity.detail.tour.sightSpot;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class TourAcActivity$$ViewBinder<T extends TourAcActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails for an id that is absent from the source instead of leaving the field
    // null. The quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.appBar, "field 'appBar'");
    view = finder.findRequiredView(source, R.id.ll_item, "field 'll_item'");
    target.ll_item = finder.castView(view, R.id.ll_item, "field 'll_item'");
    view = finder.findRequiredView(source, R.id.view_back_bg, "field 'view_back_bg'");
    // view_back_bg and view_bar are declared as plain View, so they are stored without going
    // through castView.
    target.view_back_bg = view;
    view = finder.findRequiredView(source, R.id.tv_titel_top, "field 'tv_titel_top'");
    target.tv_titel_top = finder.castView(view, R.id.tv_titel_top, "field 'tv_titel_top'");
    view = finder.findRequiredView(source, R.id.iv_shadew, "field 'iv_shadew'");
    target.iv_shadew = finder.castView(view, R.id.iv_shadew, "field 'iv_shadew'");
    view = finder.findRequiredView(source, R.id.view_bar, "field 'view_bar'");
    target.view_bar = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'web_view'");
    target.web_view = finder.castView(view, R.id.web_view, "field 'web_view'");
    view = finder.findRequiredView(source, R.id.iv_top, "field 'iv_top'");
    target.iv_top = finder.castView(view, R.id.iv_top, "field 'iv_top'");
    view = finder.findRequiredView(source, R.id.ll_back, "method 'll_back'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself, so
    // a quick double tap calls ll_back only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.ll_back(
           );
        }
      });
  }

  /**
   * Only the fields are cleared here; the click listener set on the back container stays on that
   * view.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;

    target.appBar = null;

    target.ll_item = null;

    target.view_back_bg = null;

    target.tv_titel_top = null;

    target.iv_shadew = null;

    target.view_bar = null;

    target.tv_title = null;

    target.web_view = null;

    target.iv_top = null;
  }
}
