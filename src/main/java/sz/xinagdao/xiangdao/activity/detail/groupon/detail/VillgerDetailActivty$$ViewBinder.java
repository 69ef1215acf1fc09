/*
 * Copies the views that VillgerDetailActivty reads from its layout into its fields, and routes
 * clicks on two other views to its view_map and ll_back methods. bind must run before the activity
 * touches any of these fields, and unbind clears them again.
 */
package sz.xinagdao.xiangdao.activity.detail.groupon.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.youth.banner.Banner;

import sz.xinagdao.xiangdao.R;

/**
 * T is bounded by VillgerDetailActivty so each castView result is assigned straight to that
 * activity's field of the matching type.
 */
public class VillgerDetailActivty$$ViewBinder<T extends VillgerDetailActivty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the inflated
    // layout, so every id here must exist in the activity's layout; castView then casts the found
    // view to the field's declared type.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.ns, "field 'ns'");
    target.ns = finder.castView(view, R.id.ns, "field 'ns'");
    view = finder.findRequiredView(source, R.id.ll_img, "field 'll_img'");
    target.ll_img = finder.castView(view, R.id.ll_img, "field 'll_img'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_introduce_content, "field 'tv_introduce_content'");
    target.tv_introduce_content = finder.castView(view, R.id.tv_introduce_content, "field 'tv_introduce_content'");
    view = finder.findRequiredView(source, R.id.ll_mattes, "field 'll_mattes'");
    target.ll_mattes = finder.castView(view, R.id.ll_mattes, "field 'll_mattes'");
    view = finder.findRequiredView(source, R.id.tv_mattes, "field 'tv_mattes'");
    target.tv_mattes = finder.castView(view, R.id.tv_mattes, "field 'tv_mattes'");
    view = finder.findRequiredView(source, R.id.ll_icon, "field 'll_icon'");
    target.ll_icon = finder.castView(view, R.id.ll_icon, "field 'll_icon'");
    view = finder.findRequiredView(source, R.id.ll_map, "field 'll_map'");
    target.ll_map = finder.castView(view, R.id.ll_map, "field 'll_map'");
    view = finder.findRequiredView(source, R.id.map, "field 'map'");
    target.map = finder.castView(view, R.id.map, "field 'map'");
    // The view_map and ll_back views are not stored in fields; only their click handlers are
    // bound, and DebouncingOnClickListener drops repeat clicks that arrive in quick succession.
    view = finder.findRequiredView(source, R.id.view_map, "method 'view_map'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.view_map();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_back, "method 'll_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_back();
      }
    });
  }

  /**
   * Clears the ten view fields so the activity no longer holds its views; the two click listeners
   * set in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.banner = null;
    target.ns = null;
    target.ll_img = null;
    target.ivBack = null;
    target.tv_introduce_content = null;
    target.ll_mattes = null;
    target.tv_mattes = null;
    target.ll_icon = null;
    target.ll_map = null;
    target.map = null;
  }
}
