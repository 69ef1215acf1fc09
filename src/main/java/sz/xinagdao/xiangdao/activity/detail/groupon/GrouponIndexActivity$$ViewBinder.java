/*
 * Wires the groupon index screen's layout to its activity: bind looks up each required view by
 * resource id, stores it in the matching activity field, casting where the field has a narrower
 * type, and attaches debounced click listeners that forward taps to the activity's handler
 * methods. Lookups and casts run strictly in source order and any failure throws, so binding is
 * all-or-nothing only in the sense that it stops at the first missing or mistyped view. unbind is
 * the counterpart, clearing the stored fields once the views should no longer be held. The
 * activity and this binder share state only through the target's directly assigned fields.
 */
package sz.xinagdao.xiangdao.activity.detail.groupon;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.iwgang.countdownview.CountdownView;

import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.video.switchplay.SwitchVideo2;
import sz.xinagdao.xiangdao.view.DiscussInputView;
import sz.xinagdao.xiangdao.view.DiscussView;
import sz.xinagdao.xiangdao.view.GroupHouseView;
import sz.xinagdao.xiangdao.view.GroupIndexView;
import sz.xinagdao.xiangdao.view.StickyScrollView;
import sz.xinagdao.xiangdao.view.detail.WebAddView;
import sz.xinagdao.xiangdao.view.detail.WebWrapView;

/**
 * ButterKnife's runtime looks this class up by the activity's class name plus the "$$ViewBinder"
 * suffix, so the name must stay paired with GrouponIndexActivity. Because it writes target fields
 * directly, each bound field in the activity must be reachable from this package, meaning it
 * cannot be private.
 */
public class GrouponIndexActivity$$ViewBinder<T extends sz.xinagdao.xiangdao.activity.detail.groupon.GrouponIndexActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per layout, after the content view exists; source is the object whose hierarchy is
   * searched, and the finder decides how to search it. Every lookup is "required", so the layout
   * must contain all ids below, including those used only for clicks. Fields are filled in
   * document order, and the first failure aborts the rest of the method.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; it only carries each found view from the lookup
    // to its cast or listener setup and holds nothing between steps.
    View view;
    // findRequiredView throws if no view with this id exists, and the quoted text is placed in
    // that error message so a failure names the field that could not be bound.
    view = finder.findRequiredView(source, R.id.video, "field 'detailPlayer'");
    // castView turns a wrong view type into an exception that names the id and field, instead of a
    // bare ClassCastException later in the activity.
    target.detailPlayer = (SwitchVideo2) finder.castView(view, R.id.video, "field 'detailPlayer'");
    view = finder.findRequiredView(source, R.id.ll_video, "field 'll_video'");
    target.ll_video = (LinearLayout) finder.castView(view, R.id.ll_video, "field 'll_video'");
    view = finder.findRequiredView(source, R.id.rv_video, "field 'rv_video'");
    target.rv_video = (RecyclerView) finder.castView(view, R.id.rv_video, "field 'rv_video'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = (ImageView) finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.ns, "field 'ns'");
    target.ns = (StickyScrollView) finder.castView(view, R.id.ns, "field 'ns'");
    view = finder.findRequiredView(source, R.id.tv_title2, "field 'tv_title2'");
    target.tv_title2 = (TextView) finder.castView(view, R.id.tv_title2, "field 'tv_title2'");
    view = finder.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.appBar = (AppBarLayout) finder.castView(view, R.id.appBar, "field 'appBar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_img, "field 'tv_img'");
    target.tv_img = (TextView) finder.castView(view, R.id.tv_img, "field 'tv_img'");
    view = finder.findRequiredView(source, R.id.tv_must_see, "field 'tv_must_see'");
    target.tv_must_see = (TextView) finder.castView(view, R.id.tv_must_see, "field 'tv_must_see'");
    view = finder.findRequiredView(source, R.id.ll_must, "field 'll_must'");
    target.ll_must = (LinearLayout) finder.castView(view, R.id.ll_must, "field 'll_must'");
    view = finder.findRequiredView(source, R.id.tv_villageName, "field 'tv_villageName'");
    target.tv_villageName = (TextView) finder.castView(view, R.id.tv_villageName, "field 'tv_villageName'");
    view = finder.findRequiredView(source, R.id.tv_loc, "field 'tv_loc'");
    target.tv_loc = (TextView) finder.castView(view, R.id.tv_loc, "field 'tv_loc'");
    view = finder.findRequiredView(source, R.id.indexView1, "field 'indexView1'");
    target.indexView1 = (GroupIndexView) finder.castView(view, R.id.indexView1, "field 'indexView1'");
    view = finder.findRequiredView(source, R.id.indexView2, "field 'indexView2'");
    target.indexView2 = (GroupIndexView) finder.castView(view, R.id.indexView2, "field 'indexView2'");
    view = finder.findRequiredView(source, R.id.houseView, "field 'houseView'");
    target.houseView = (GroupHouseView) finder.castView(view, R.id.houseView, "field 'houseView'");
    // The field for this id is declared as a plain View, so the found view is stored as is and no
    // cast or type check happens.
    view = finder.findRequiredView(source, R.id.iv_shadew, "field 'iv_shadew'");
    target.iv_shadew = view;
    view = finder.findRequiredView(source, R.id.inputView, "field 'inputView'");
    target.inputView = (DiscussInputView) finder.castView(view, R.id.inputView, "field 'inputView'");
    view = finder.findRequiredView(source, R.id.discussView, "field 'discussView'");
    target.discussView = (DiscussView) finder.castView(view, R.id.discussView, "field 'discussView'");
    view = finder.findRequiredView(source, R.id.rv_tag, "field 'rv_tag'");
    target.rv_tag = (RecyclerView) finder.castView(view, R.id.rv_tag, "field 'rv_tag'");
    view = finder.findRequiredView(source, R.id.ll_add, "field 'll_add'");
    target.ll_add = (LinearLayout) finder.castView(view, R.id.ll_add, "field 'll_add'");
    view = finder.findRequiredView(source, R.id.small_web, "field 'small_web'");
    target.small_web = (WebView) finder.castView(view, R.id.small_web, "field 'small_web'");
    view = finder.findRequiredView(source, R.id.ll_samll, "field 'll_samll'");
    target.ll_samll = (RelativeLayout) finder.castView(view, R.id.ll_samll, "field 'll_samll'");
    view = finder.findRequiredView(source, R.id.ll_add_device, "field 'll_add_device'");
    target.ll_add_device = (LinearLayout) finder.castView(view, R.id.ll_add_device, "field 'll_add_device'");
    // When one view supplies both a field and a click handler, the description names both, so a
    // missing id reports everything that depended on it.
    view = finder.findRequiredView(source, R.id.tv_device, "field 'tv_device' and method 'tv_device'");
    target.tv_device = (TextView) finder.castView(view, R.id.tv_device, "field 'tv_device'");
    // DebouncingOnClickListener drops a tap that arrives while an earlier debounced tap is still
    // being handled, so a quick double tap reaches the handler once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener holds the final target reference and calls the handler by name, so renaming
        // the activity method breaks this call at compile time.
        target.tv_device();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_comment, "field 'tv_all_comment' and method 'tv_all_comment'");
    target.tv_all_comment = (TextView) finder.castView(view, R.id.tv_all_comment, "field 'tv_all_comment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_all_comment();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_no_aq, "field 'll_no_aq'");
    target.ll_no_aq = (LinearLayout) finder.castView(view, R.id.ll_no_aq, "field 'll_no_aq'");
    view = finder.findRequiredView(source, R.id.tv_all_aq, "field 'tv_all_aq' and method 'tv_all_aq'");
    target.tv_all_aq = (TextView) finder.castView(view, R.id.tv_all_aq, "field 'tv_all_aq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_all_aq();
      }
    });
    // This view is stored as tv_all_question, but its tap goes to ll_ask, the same handler that
    // the ll_ask view gets further down; both entry points share one code path.
    view = finder.findRequiredView(source, R.id.tv_all_question, "field 'tv_all_question' and method 'll_ask'");
    target.tv_all_question = (TextView) finder.castView(view, R.id.tv_all_question, "field 'tv_all_question'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_ask();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_all_question, "field 'll_all_question'");
    target.ll_all_question = (LinearLayout) finder.castView(view, R.id.ll_all_question, "field 'll_all_question'");
    view = finder.findRequiredView(source, R.id.rv_aq, "field 'rv_aq'");
    target.rv_aq = (RecyclerView) finder.castView(view, R.id.rv_aq, "field 'rv_aq'");
    view = finder.findRequiredView(source, R.id.rv_question, "field 'rv_question'");
    target.rv_question = (RecyclerView) finder.castView(view, R.id.rv_question, "field 'rv_question'");
    view = finder.findRequiredView(source, R.id.line_map, "field 'line_map'");
    // Like the other View-typed fields, this one skips castView, so any view type with this id is
    // accepted.
    target.line_map = view;
    view = finder.findRequiredView(source, R.id.view_house, "field 'view_house'");
    target.view_house = view;
    view = finder.findRequiredView(source, R.id.ll_device, "field 'll_device'");
    target.ll_device = (LinearLayout) finder.castView(view, R.id.ll_device, "field 'll_device'");
    view = finder.findRequiredView(source, R.id.tv_to_know, "field 'tv_to_know'");
    target.tv_to_know = (TextView) finder.castView(view, R.id.tv_to_know, "field 'tv_to_know'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = (Banner) finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'tv_more'");
    target.tv_more = (TextView) finder.castView(view, R.id.tv_more, "field 'tv_more'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_more();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_house, "field 'rv_house'");
    target.rv_house = (RecyclerView) finder.castView(view, R.id.rv_house, "field 'rv_house'");
    view = finder.findRequiredView(source, R.id.ll_price, "field 'll_price'");
    target.ll_price = (LinearLayout) finder.castView(view, R.id.ll_price, "field 'll_price'");
    view = finder.findRequiredView(source, R.id.tv_price_mark, "field 'tv_price_mark'");
    target.tv_price_mark = (TextView) finder.castView(view, R.id.tv_price_mark, "field 'tv_price_mark'");
    // The field is named iv_top but the tap calls iv_add; the description string records both
    // names, which is where to look when tracing this button.
    view = finder.findRequiredView(source, R.id.iv_top, "field 'iv_top' and method 'iv_add'");
    target.iv_top = (ImageView) finder.castView(view, R.id.iv_top, "field 'iv_top'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_add();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_discount, "field 'll_discount'");
    target.ll_discount = (LinearLayout) finder.castView(view, R.id.ll_discount, "field 'll_discount'");
    view = finder.findRequiredView(source, R.id.iv_bird, "field 'iv_bird'");
    target.iv_bird = (ImageView) finder.castView(view, R.id.iv_bird, "field 'iv_bird'");
    view = finder.findRequiredView(source, R.id.tv_time_, "field 'tv_time_'");
    target.tv_time_ = (TextView) finder.castView(view, R.id.tv_time_, "field 'tv_time_'");
    view = finder.findRequiredView(source, R.id.tvEarlyNote, "field 'tvEarlyNote'");
    target.tvEarlyNote = (TextView) finder.castView(view, R.id.tvEarlyNote, "field 'tvEarlyNote'");
    view = finder.findRequiredView(source, R.id.tv_bird_title, "field 'tv_bird_title'");
    target.tv_bird_title = (TextView) finder.castView(view, R.id.tv_bird_title, "field 'tv_bird_title'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tv_day'");
    target.tv_day = (TextView) finder.castView(view, R.id.tv_day, "field 'tv_day'");
    view = finder.findRequiredView(source, R.id.rv_pin_house, "field 'rv_pin_house'");
    target.rv_pin_house = (RecyclerView) finder.castView(view, R.id.rv_pin_house, "field 'rv_pin_house'");
    view = finder.findRequiredView(source, R.id.ll_pin, "field 'll_pin'");
    target.ll_pin = (LinearLayout) finder.castView(view, R.id.ll_pin, "field 'll_pin'");
    // The countdown widget comes from a third-party library, and castView still checks that the
    // layout's view really is that class before it is stored.
    view = finder.findRequiredView(source, R.id.countDownView, "field 'countDownView'");
    target.countDownView = (CountdownView) finder.castView(view, R.id.countDownView, "field 'countDownView'");
    view = finder.findRequiredView(source, R.id.tv_pinBookingNotice, "field 'tv_pinBookingNotice'");
    target.tv_pinBookingNotice = (TextView) finder.castView(view, R.id.tv_pinBookingNotice, "field 'tv_pinBookingNotice'");
    view = finder.findRequiredView(source, R.id.rv_zhou, "field 'rv_zhou'");
    target.rv_zhou = (RecyclerView) finder.castView(view, R.id.rv_zhou, "field 'rv_zhou'");
    view = finder.findRequiredView(source, R.id.ll_zhou, "field 'll_zhou'");
    target.ll_zhou = (LinearLayout) finder.castView(view, R.id.ll_zhou, "field 'll_zhou'");
    view = finder.findRequiredView(source, R.id.web_add, "field 'web_add'");
    target.web_add = (WebAddView) finder.castView(view, R.id.web_add, "field 'web_add'");
    view = finder.findRequiredView(source, R.id.view_back_bg, "field 'view_back_bg'");
    target.view_back_bg = view;
    view = finder.findRequiredView(source, R.id.view_shou_bg, "field 'view_shou_bg'");
    target.view_shou_bg = view;
    view = finder.findRequiredView(source, R.id.view_share_bg, "field 'view_share_bg'");
    target.view_share_bg = view;
    view = finder.findRequiredView(source, R.id.tv_show, "field 'tv_show'");
    target.tv_show = (TextView) finder.castView(view, R.id.tv_show, "field 'tv_show'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'");
    target.tv_share = (TextView) finder.castView(view, R.id.tv_share, "field 'tv_share'");
    view = finder.findRequiredView(source, R.id.ll_item, "field 'll_item'");
    target.ll_item = (LinearLayout) finder.castView(view, R.id.ll_item, "field 'll_item'");
    // The id view_bar is stored in a field named viewBar typed as TextView, so the layout element
    // must be a TextView or a subclass despite its id.
    view = finder.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    target.viewBar = (TextView) finder.castView(view, R.id.view_bar, "field 'viewBar'");
    // Id and field names differ here (iv_shou into ivShow), and the description uses the field
    // name, so error messages will not match the id text.
    view = finder.findRequiredView(source, R.id.iv_shou, "field 'ivShow'");
    target.ivShow = (ImageView) finder.castView(view, R.id.iv_shou, "field 'ivShow'");
    // The web_policy id fills the webWrapView field; searching the layout for the field name will
    // not find it.
    view = finder.findRequiredView(source, R.id.web_policy, "field 'webWrapView'");
    target.webWrapView = (WebWrapView) finder.castView(view, R.id.web_policy, "field 'webWrapView'");
    view = finder.findRequiredView(source, R.id.ll_ping, "field 'll_ping'");
    target.ll_ping = (LinearLayout) finder.castView(view, R.id.ll_ping, "field 'll_ping'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'iv_more'");
    target.iv_more = (ImageView) finder.castView(view, R.id.iv_more, "field 'iv_more'");
    // ll_tag is both stored and clickable; the listener is attached to the same view instance that
    // was just assigned to the field.
    view = finder.findRequiredView(source, R.id.ll_tag, "field 'll_tag' and method 'll_tag'");
    target.ll_tag = (LinearLayout) finder.castView(view, R.id.ll_tag, "field 'll_tag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_tag();
      }
    });
    // From here on, views are looked up only to receive click listeners; nothing is stored on the
    // target, yet each id is still required and a missing one throws.
    view = finder.findRequiredView(source, R.id.ll_map, "method 'll_map'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_map();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_all, "method 'll_all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_all();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_more2, "method 'll_more2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_more2();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_to_aq, "method 'll_to_aq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_to_aq();
      }
    });
    // The id ll_more routes to a handler named ll_detail, while the separate ll_more2 id above
    // routes to ll_more2; the names do not pair up by id.
    view = finder.findRequiredView(source, R.id.ll_more, "method 'll_detail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_detail();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_back, "method 'll_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_back();
      }
    });
    // The collect button is bound by its container ll_shou, while its icon iv_shou and background
    // view_shou_bg were stored separately above for the activity to update.
    view = finder.findRequiredView(source, R.id.ll_shou, "method 'll_shou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_shou();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_call, "method 'tv_call'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_call();
      }
    });
    // A second route into ll_ask, alongside the tv_all_question view, so changes to ll_ask affect
    // taps on both views.
    view = finder.findRequiredView(source, R.id.ll_ask, "method 'll_ask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_ask();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comment, "method 'tv_comment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_comment();
      }
    });
    // The share container gets the listener; the share icon and label stored earlier as ivShare
    // and tv_share are separate fields the activity can restyle without touching this handler.
    view = finder.findRequiredView(source, R.id.ll_share, "method 'll_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_share();
      }
    });
  }

  /**
   * Resets every field bind assigned, so the activity stops holding its view hierarchy; a field
   * used after this call is null. Views that only received listeners were never stored, so this
   * method has nothing of theirs to clear.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order bind set them, which makes it easy to check that a
    // newly added binding also has a matching reset here.
    target.detailPlayer = null;
    target.ll_video = null;
    target.rv_video = null;
    target.ivBack = null;
    target.ivShare = null;
    target.ns = null;
    target.tv_title2 = null;
    target.appBar = null;
    target.tv_title = null;
    target.tv_img = null;
    target.tv_must_see = null;
    target.ll_must = null;
    target.tv_villageName = null;
    target.tv_loc = null;
    target.indexView1 = null;
    target.indexView2 = null;
    target.houseView = null;
    target.iv_shadew = null;
    target.inputView = null;
    target.discussView = null;
    target.rv_tag = null;
    target.ll_add = null;
    target.small_web = null;
    target.ll_samll = null;
    target.ll_add_device = null;
    target.tv_device = null;
    target.tv_all_comment = null;
    target.ll_no_aq = null;
    target.tv_all_aq = null;
    target.tv_all_question = null;
    target.ll_all_question = null;
    target.rv_aq = null;
    target.rv_question = null;
    target.line_map = null;
    target.view_house = null;
    target.ll_device = null;
    target.tv_to_know = null;
    target.banner = null;
    target.tv_more = null;
    target.rv_house = null;
    target.ll_price = null;
    target.tv_price_mark = null;
    target.iv_top = null;
    target.ll_discount = null;
    target.iv_bird = null;
    target.tv_time_ = null;
    target.tvEarlyNote = null;
    target.tv_bird_title = null;
    target.tv_day = null;
    target.rv_pin_house = null;
    target.ll_pin = null;
    target.countDownView = null;
    target.tv_pinBookingNotice = null;
    target.rv_zhou = null;
    target.ll_zhou = null;
    target.web_add = null;
    target.view_back_bg = null;
    target.view_shou_bg = null;
    target.view_share_bg = null;
    target.tv_show = null;
    target.tv_share = null;
    target.ll_item = null;
    target.viewBar = null;
    target.ivShow = null;
    target.webWrapView = null;
    target.ll_ping = null;
    target.iv_more = null;
    // ll_tag is the last stored field; the click-only views bound after it in bind need no reset
    // because no field refers to them.
    target.ll_tag = null;
  }
}
