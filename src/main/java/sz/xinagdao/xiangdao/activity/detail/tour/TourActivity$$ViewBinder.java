/*
 * Generated ButterKnife binder that fills TourActivity's view fields from the inflated layout and
 * clears them again. bind looks up each required view by its resource id, casts it to the field's
 * declared type and assigns it to the target. The address icon also gets a click listener that
 * forwards to the activity's iv_addr method. unbind sets every field that bind filled back to
 * null, so it must run only after bind and before the views are reused.
 */
package sz.xinagdao.xiangdao.activity.detail.tour;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

public class TourActivity$$ViewBinder<T extends TourActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is absent from the source, and castView throws if
   * the view is not of the field's type, so a layout change that drops or retypes a view fails
   * here at bind time rather than later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.v_left, "field 'v_left'");
    target.v_left = view;
    // The description string names both the field and the method, because this one view backs the
    // iv_addr field and also triggers the iv_addr() handler.
    view = finder.findRequiredView(source, R.id.iv_addr, "field 'iv_addr' and method 'iv_addr'");
    target.iv_addr = (ImageView) finder.castView(view, R.id.iv_addr, "field 'iv_addr'");
    // The debouncing listener drops clicks that arrive too soon after an accepted one, so a double
    // tap opens the address picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_addr();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_tab2, "field 'rv_tab2'");
    target.rv_tab2 = (RecyclerView) finder.castView(view, R.id.rv_tab2, "field 'rv_tab2'");
    view = finder.findRequiredView(source, R.id.pull_top, "field 'pull_top'");
    target.pull_top = (SmartRefreshLayout) finder.castView(view, R.id.pull_top, "field 'pull_top'");
    view = finder.findRequiredView(source, R.id.rv_re, "field 'rv_re'");
    target.rv_re = (RecyclerView) finder.castView(view, R.id.rv_re, "field 'rv_re'");
    view = finder.findRequiredView(source, R.id.rv_indicat, "field 'rv_indicat'");
    target.rv_indicat = (RecyclerView) finder.castView(view, R.id.rv_indicat, "field 'rv_indicat'");
    view = finder.findRequiredView(source, R.id.pull, "field 'pull'");
    target.pull = (SmartRefreshLayout) finder.castView(view, R.id.pull, "field 'pull'");
    view = finder.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.appBar = (AppBarLayout) finder.castView(view, R.id.appBar, "field 'appBar'");
    view = finder.findRequiredView(source, R.id.rl_banner, "field 'rl_banner'");
    target.rl_banner = (RelativeLayout) finder.castView(view, R.id.rl_banner, "field 'rl_banner'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = (Banner) finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.banner2, "field 'banner2'");
    target.banner2 = (Banner) finder.castView(view, R.id.banner2, "field 'banner2'");
    view = finder.findRequiredView(source, R.id.ll_hot, "field 'll_hot'");
    target.ll_hot = (LinearLayout) finder.castView(view, R.id.ll_hot, "field 'll_hot'");
  }

  /**
   * Nulls the same thirteen fields in the same order bind assigned them, so the activity no longer
   * holds its views after teardown.
   */
  @Override
  public void unbind(T target) {
    target.rv = null;
    target.v_left = null;
    target.iv_addr = null;
    target.rv_tab2 = null;
    target.pull_top = null;
    target.rv_re = null;
    target.rv_indicat = null;
    target.pull = null;
    target.appBar = null;
    target.rl_banner = null;
    target.banner = null;
    target.banner2 = null;
    target.ll_hot = null;
  }
}
