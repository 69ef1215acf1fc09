/*
 * Connects IndexMsgFragment to its inflated layout by looking up each view id in the source view
 * and storing it in the matching fragment field, and registers click handlers that call the
 * fragment's public click methods. bind must run after the layout exists and before the fragment
 * touches any of these fields, because initEvent dereferences them directly. unbind only nulls the
 * view fields again, so the fragment must not use them after unbinding. The field-to-id pairs
 * mostly share a name, but a few do not, so a layout change has to be checked against the id
 * actually looked up here.
 */
package sz.xinagdao.xiangdao.fragment.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

/**
 * Typed on T extends IndexMsgFragment so subclasses reuse this binder, and it writes the
 * fragment's package-private fields directly, which works only because both classes sit in the
 * same package.
 */
public class IndexMsgFragment$$ViewBinder<T extends IndexMsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is consumed by the next line before being
    // overwritten.
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, and
    // castView then casts to the declared field type, so a layout id whose widget class differs
    // from the field type breaks binding here rather than later.
    view = finder.findRequiredView(source, R.id.rv_tab, "field 'rv_tab'");
    target.rv_tab = finder.castView(view, R.id.rv_tab, "field 'rv_tab'");
    view = finder.findRequiredView(source, R.id.rv_tab2, "field 'rv_tab2'");
    target.rv_tab2 = finder.castView(view, R.id.rv_tab2, "field 'rv_tab2'");
    view = finder.findRequiredView(source, R.id.rv_food, "field 'rv_food'");
    target.rv_food = finder.castView(view, R.id.rv_food, "field 'rv_food'");
    view = finder.findRequiredView(source, R.id.rv_tab_re, "field 'rv_tab_re'");
    target.rv_tab_re = finder.castView(view, R.id.rv_tab_re, "field 'rv_tab_re'");
    view = finder.findRequiredView(source, R.id.rv_discount, "field 'rv_discount'");
    target.rv_discount = finder.castView(view, R.id.rv_discount, "field 'rv_discount'");
    view = finder.findRequiredView(source, R.id.rv_discount_tab, "field 'rv_discount_tab'");
    target.rv_discount_tab = finder.castView(view, R.id.rv_discount_tab, "field 'rv_discount_tab'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    // coorlayout and appBar are what the fragment's toTop scrolls and expands, so they must be the
    // outer coordinator and its app bar.
    view = finder.findRequiredView(source, R.id.coorlayout, "field 'coorlayout'");
    target.coorlayout = finder.castView(view, R.id.coorlayout, "field 'coorlayout'");
    view = finder.findRequiredView(source, R.id.ll_discount, "field 'll_discount'");
    target.ll_discount = finder.castView(view, R.id.ll_discount, "field 'll_discount'");
    view = finder.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.appBar, "field 'appBar'");
    view = finder.findRequiredView(source, R.id.tv_bird_title, "field 'tv_bird_title'");
    target.tv_bird_title = finder.castView(view, R.id.tv_bird_title, "field 'tv_bird_title'");
    view = finder.findRequiredView(source, R.id.ll_tab_re, "field 'll_tab_re'");
    target.ll_tab_re = finder.castView(view, R.id.ll_tab_re, "field 'll_tab_re'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.ll_top = finder.castView(view, R.id.ll_top, "field 'll_top'");
    // The id looked up is view_top, not banner_top; the fragment sizes and fills this Banner as
    // the top advertisement carousel.
    view = finder.findRequiredView(source, R.id.view_top, "field 'banner_top'");
    target.banner_top = finder.castView(view, R.id.view_top, "field 'banner_top'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    // The field named banner is bound from id banner2, the middle carousel that the fragment
    // starts and stops in onResume and onPause.
    view = finder.findRequiredView(source, R.id.banner2, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner2, "field 'banner'");
    view = finder.findRequiredView(source, R.id.banner3, "field 'banner3'");
    target.banner3 = finder.castView(view, R.id.banner3, "field 'banner3'");
    // pull and pull_top are two separate refresh layouts: initEvent makes pull load-more only and
    // pull_top refresh only.
    view = finder.findRequiredView(source, R.id.pull, "field 'pull'");
    target.pull = finder.castView(view, R.id.pull, "field 'pull'");
    view = finder.findRequiredView(source, R.id.pull_top, "field 'pull_top'");
    target.pull_top = finder.castView(view, R.id.pull_top, "field 'pull_top'");
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tv_addr'");
    target.tv_addr = finder.castView(view, R.id.tv_addr, "field 'tv_addr'");
    view = finder.findRequiredView(source, R.id.rv_indicat, "field 'rv_indicat'");
    target.rv_indicat = finder.castView(view, R.id.rv_indicat, "field 'rv_indicat'");
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'rl_bg'");
    target.rl_bg = finder.castView(view, R.id.rl_bg, "field 'rl_bg'");
    view = finder.findRequiredView(source, R.id.tv_gaps, "field 'tv_gaps'");
    target.tv_gaps = finder.castView(view, R.id.tv_gaps, "field 'tv_gaps'");
    view = finder.findRequiredView(source, R.id.tv_startDate, "field 'tv_startDate'");
    target.tv_startDate = finder.castView(view, R.id.tv_startDate, "field 'tv_startDate'");
    view = finder.findRequiredView(source, R.id.tv_startWeek, "field 'tv_startWeek'");
    target.tv_startWeek = finder.castView(view, R.id.tv_startWeek, "field 'tv_startWeek'");
    view = finder.findRequiredView(source, R.id.tv_endDate, "field 'tv_endDate'");
    target.tv_endDate = finder.castView(view, R.id.tv_endDate, "field 'tv_endDate'");
    view = finder.findRequiredView(source, R.id.tv_endWeek, "field 'tv_endWeek'");
    target.tv_endWeek = finder.castView(view, R.id.tv_endWeek, "field 'tv_endWeek'");
    view = finder.findRequiredView(source, R.id.rv_tab_category, "field 'rv_tab_category'");
    target.rv_tab_category = finder.castView(view, R.id.rv_tab_category, "field 'rv_tab_category'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'll_time'");
    target.ll_time = finder.castView(view, R.id.ll_time, "field 'll_time'");
    view = finder.findRequiredView(source, R.id.iv_bird, "field 'iv_bird'");
    target.iv_bird = finder.castView(view, R.id.iv_bird, "field 'iv_bird'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ll_month_select, "field 'll_month_select'");
    target.ll_month_select = finder.castView(view, R.id.ll_month_select, "field 'll_month_select'");
    view = finder.findRequiredView(source, R.id.ll_month_house, "field 'll_month_house'");
    target.ll_month_house = finder.castView(view, R.id.ll_month_house, "field 'll_month_house'");
    // view_bottom is kept as a plain View with no cast, so any widget type with this id is
    // accepted; the fragment only toggles its visibility.
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
    target.view_bottom = view;
    view = finder.findRequiredView(source, R.id.ll_re, "field 'll_re'");
    target.ll_re = finder.castView(view, R.id.ll_re, "field 'll_re'");
    view = finder.findRequiredView(source, R.id.ll_zao, "field 'll_zao'");
    target.ll_zao = finder.castView(view, R.id.ll_zao, "field 'll_zao'");
    // From here on, views are looked up only to attach click handlers, and none of them is stored
    // in a field.
    view = finder.findRequiredView(source, R.id.tv_search, "method 'tv_search'");
    // ButterKnife's DebouncingOnClickListener ignores rapid repeated clicks on a view, so a double
    // tap starts one screen instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_search();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search, "method 'll_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_search();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bishu, "method 'll_bishu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_bishu();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_guodong, "method 'll_guodong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_guodong();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_vacation, "method 'll_vacation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_vacation();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_stroy, "method 'll_stroy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_stroy();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_dou, "method 'll_dou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_dou();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_page, "method 'll_page'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_page();
      }
    });
    // ll_addr shows the region popup, which the fragment can only do after its region list has
    // arrived.
    view = finder.findRequiredView(source, R.id.ll_addr, "method 'll_addr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_addr();
      }
    });
    // iv_addr opens the location tag editor for a result, handled in the fragment's
    // onActivityResult.
    view = finder.findRequiredView(source, R.id.iv_addr, "method 'iv_addr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_addr();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more_hot, "method 'tv_more_hot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_more_hot();
      }
    });
    // tv_more_hot and tv_more_zao do nothing in the fragment until their category adapters have
    // been created.
    view = finder.findRequiredView(source, R.id.tv_more_zao, "method 'tv_more_zao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_more_zao();
      }
    });
  }

  /**
   * Clears exactly the fields bind set, in the same order; click listeners remain attached to the
   * views, which are released along with the layout.
   */
  @Override
  public void unbind(T target) {
    target.rv_tab = null;
    target.rv_tab2 = null;
    target.rv_food = null;
    target.rv_tab_re = null;
    target.rv_discount = null;
    target.rv_discount_tab = null;
    target.tv_time = null;
    target.coorlayout = null;
    target.ll_discount = null;
    target.appBar = null;
    target.tv_bird_title = null;
    target.ll_tab_re = null;
    target.ll_top = null;
    target.banner_top = null;
    target.rv = null;
    target.banner = null;
    target.banner3 = null;
    target.pull = null;
    target.pull_top = null;
    target.rl = null;
    target.tv_addr = null;
    target.rv_indicat = null;
    target.rl_bg = null;
    target.tv_gaps = null;
    target.tv_startDate = null;
    target.tv_startWeek = null;
    target.tv_endDate = null;
    target.tv_endWeek = null;
    target.rv_tab_category = null;
    target.ll_time = null;
    target.iv_bird = null;
    target.toolbar = null;
    target.ll_month_select = null;
    target.ll_month_house = null;
    // view_bottom is nulled like the cast fields even though bind stored it uncast.
    target.view_bottom = null;
    target.ll_re = null;
    target.ll_zao = null;
  }
}
