/*
 * Binds the detail screen's views by id. Every lookup is required, so a layout missing any listed
 * id fails at bind. Most views are cast to the field's type. Two plain View fields are assigned
 * without a cast. The back row gets only a click handler and has no field. Unbind nulls each field
 * that bind set.
 */
package sz.xinagdao.xiangdao.activity.detail.tour.sightSpot;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.appbar.AppBarLayout;

import sz.xinagdao.xiangdao.R;

public class SightSpotDetiatlActivity$$ViewBinder<T extends SightSpotDetiatlActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = (View) finder.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.appBar = (AppBarLayout) finder.castView(view, R.id.appBar, "field 'appBar'");
    view = (View) finder.findRequiredView(source, R.id.ll_item, "field 'll_item'");
    target.ll_item = finder.castView(view, R.id.ll_item, "field 'll_item'");
    // view_back_bg and view_bar are plain View fields, so no cast is needed.
    view = (View) finder.findRequiredView(source, R.id.view_back_bg, "field 'view_back_bg'");
    target.view_back_bg = view;
    view = (View) finder.findRequiredView(source, R.id.tv_titel_top, "field 'tv_titel_top'");
    target.tv_titel_top = finder.castView(view, R.id.tv_titel_top, "field 'tv_titel_top'");
    view = (View) finder.findRequiredView(source, R.id.iv_shadew, "field 'iv_shadew'");
    target.iv_shadew = finder.castView(view, R.id.iv_shadew, "field 'iv_shadew'");
    view = (View) finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = (View) finder.findRequiredView(source, R.id.tv_img, "field 'tvImg'");
    target.tvImg = finder.castView(view, R.id.tv_img, "field 'tvImg'");
    view = (View) finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = (View) finder.findRequiredView(source, R.id.view_bar, "field 'view_bar'");
    target.view_bar = view;
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = (View) finder.findRequiredView(source, R.id.tv_openTiem, "field 'tv_openTiem'");
    target.tv_openTiem = finder.castView(view, R.id.tv_openTiem, "field 'tv_openTiem'");
    view = (View) finder.findRequiredView(source, R.id.tv_locationDetailCut, "field 'tv_locationDetailCut'");
    target.tv_locationDetailCut = finder.castView(view, R.id.tv_locationDetailCut, "field 'tv_locationDetailCut'");
    view = (View) finder.findRequiredView(source, R.id.web_view, "field 'web_view'");
    target.web_view = finder.castView(view, R.id.web_view, "field 'web_view'");
    // ll_back is never stored; its only binding is the click that routes to onViewClicked, which
    // finishes the screen for this id.
    view = (View) finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    // The debouncing listener drops repeat taps that arrive close together, so a double tap on
    // back does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.appBar = null;
    target.ll_item = null;
    target.view_back_bg = null;
    target.tv_titel_top = null;
    target.iv_shadew = null;
    target.banner = null;
    target.tvImg = null;
    target.ivImg = null;
    target.view_bar = null;
    target.tv_title = null;
    target.tv_openTiem = null;
    target.tv_locationDetailCut = null;
    target.web_view = null;
  }
}
