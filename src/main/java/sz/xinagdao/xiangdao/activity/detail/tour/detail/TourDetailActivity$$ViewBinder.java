/*
 * Connects TourDetailActivity's view fields and click handlers to its inflated layout, and later
 * releases those field references. bind is called with a Finder and a source. For each layout id
 * it finds the view, checks its type against the field, stores it on the target, and for some ids
 * attaches a click listener that forwards to a method on the target. unbind clears the same set of
 * fields, so the two lists must be kept in step whenever a field is added or removed. The target's
 * view fields have no access modifier, which lets this class in the same package write them
 * directly.
 */
package sz.xinagdao.xiangdao.activity.detail.tour.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.DiscussInputView;
import sz.xinagdao.xiangdao.view.DiscussView;
import sz.xinagdao.xiangdao.view.StickyScrollView;
import sz.xinagdao.xiangdao.view.detail.CoastView;
import sz.xinagdao.xiangdao.view.detail.DataPriceView;
import sz.xinagdao.xiangdao.view.detail.JourneyFeatureView;
import sz.xinagdao.xiangdao.view.detail.JourneyView;
import sz.xinagdao.xiangdao.view.detail.RuleView;
import sz.xinagdao.xiangdao.view.detail.TravelAgentView;
import sz.xinagdao.xiangdao.view.detail.TravelSummary;
import sz.xinagdao.xiangdao.view.detail.USPView;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

/**
 * Typed on T extending TourDetailActivity, so a subclass of the activity can be bound and every
 * field and handler named below still resolves.
 */
public class TourDetailActivity$$ViewBinder<T extends TourDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are bound in layout order, with one local variable reused for each lookup.
   * findRequiredView throws if the id is absent from the source, and castView fails if the view's
   * class does not match the field. A layout change that renames, removes or retypes any of these
   * ids therefore fails at bind time instead of leaving a null field. The string argument only
   * labels that error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_shadew, "field 'iv_shadew'");
    target.iv_shadew = finder.castView(view, R.id.iv_shadew, "field 'iv_shadew'");
    view = finder.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    target.viewBar = finder.castView(view, R.id.view_bar, "field 'viewBar'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The layout id iv_shou is bound to the field ivShow. Because the id and field name differ,
    // renaming either side means editing both this lookup and the matching line in unbind.
    view = finder.findRequiredView(source, R.id.iv_shou, "field 'ivShow'");
    target.ivShow = finder.castView(view, R.id.iv_shou, "field 'ivShow'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.appBar, "field 'appBar'");
    view = finder.findRequiredView(source, R.id.ns, "field 'ns'");
    target.ns = finder.castView(view, R.id.ns, "field 'ns'");
    view = finder.findRequiredView(source, R.id.rv_tab, "field 'rv_tab'");
    target.rv_tab = finder.castView(view, R.id.rv_tab, "field 'rv_tab'");
    // line, view_back_bg, view_shou_bg and view_share_bg are plain View fields, so they are
    // assigned without castView. The activity reads line's top position and changes the alpha of
    // the three background views.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.usp_view, "field 'usp_view'");
    target.usp_view = finder.castView(view, R.id.usp_view, "field 'usp_view'");
    view = finder.findRequiredView(source, R.id.travalAgentView, "field 'travalAgentView'");
    target.travalAgentView = finder.castView(view, R.id.travalAgentView, "field 'travalAgentView'");
    view = finder.findRequiredView(source, R.id.travelSummary, "field 'travelSummary'");
    target.travelSummary = finder.castView(view, R.id.travelSummary, "field 'travelSummary'");
    view = finder.findRequiredView(source, R.id.journeyView, "field 'journeyView'");
    target.journeyView = finder.castView(view, R.id.journeyView, "field 'journeyView'");
    view = finder.findRequiredView(source, R.id.coastView, "field 'coastView'");
    target.coastView = finder.castView(view, R.id.coastView, "field 'coastView'");
    view = finder.findRequiredView(source, R.id.featureView, "field 'featureView'");
    target.featureView = finder.castView(view, R.id.featureView, "field 'featureView'");
    view = finder.findRequiredView(source, R.id.rule_view, "field 'rule_view'");
    target.rule_view = finder.castView(view, R.id.rule_view, "field 'rule_view'");
    view = finder.findRequiredView(source, R.id.view_back_bg, "field 'view_back_bg'");
    target.view_back_bg = view;
    view = finder.findRequiredView(source, R.id.view_shou_bg, "field 'view_shou_bg'");
    target.view_shou_bg = view;
    view = finder.findRequiredView(source, R.id.view_share_bg, "field 'view_share_bg'");
    target.view_share_bg = view;
    view = finder.findRequiredView(source, R.id.tv_show, "field 'tv_show'");
    target.tv_show = finder.castView(view, R.id.tv_show, "field 'tv_show'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'");
    target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
    view = finder.findRequiredView(source, R.id.ll_item, "field 'll_item'");
    target.ll_item = finder.castView(view, R.id.ll_item, "field 'll_item'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.inputView, "field 'inputView'");
    target.inputView = finder.castView(view, R.id.inputView, "field 'inputView'");
    view = finder.findRequiredView(source, R.id.discussView, "field 'discussView'");
    target.discussView = finder.castView(view, R.id.discussView, "field 'discussView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_title2, "field 'tv_title2'");
    target.tv_title2 = finder.castView(view, R.id.tv_title2, "field 'tv_title2'");
    // A view bound both as a field and as a click target carries both names in its label. The
    // field is assigned first, and the listener then goes on the same view object.
    view = finder.findRequiredView(source, R.id.ll_tag, "field 'll_tag' and method 'll_tag'");
    target.ll_tag = finder.castView(view, R.id.ll_tag, "field 'll_tag'");
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the previous click
    // has been handled, so rapid repeated taps call ll_tag once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_tag();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_tag, "field 'rv_tag'");
    target.rv_tag = finder.castView(view, R.id.rv_tag, "field 'rv_tag'");
    view = finder.findRequiredView(source, R.id.tv_brief, "field 'tv_brief'");
    target.tv_brief = finder.castView(view, R.id.tv_brief, "field 'tv_brief'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.tv_img, "field 'tvImg'");
    target.tvImg = finder.castView(view, R.id.tv_img, "field 'tvImg'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.ll_service_note, "field 'll_service_note' and method 'll_service_note'");
    target.ll_service_note = finder.castView(view, R.id.ll_service_note, "field 'll_service_note'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_service_note();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_serviceDesc, "field 'tv_serviceDesc'");
    target.tv_serviceDesc = finder.castView(view, R.id.tv_serviceDesc, "field 'tv_serviceDesc'");
    view = finder.findRequiredView(source, R.id.iv_journeyType, "field 'iv_journeyType'");
    target.iv_journeyType = finder.castView(view, R.id.iv_journeyType, "field 'iv_journeyType'");
    view = finder.findRequiredView(source, R.id.tv_all_comment, "field 'tv_all_comment'");
    target.tv_all_comment = finder.castView(view, R.id.tv_all_comment, "field 'tv_all_comment'");
    view = finder.findRequiredView(source, R.id.ll_no_aq, "field 'll_no_aq'");
    target.ll_no_aq = finder.castView(view, R.id.ll_no_aq, "field 'll_no_aq'");
    view = finder.findRequiredView(source, R.id.tv_all_aq, "field 'tv_all_aq' and method 'tv_all_aq'");
    target.tv_all_aq = finder.castView(view, R.id.tv_all_aq, "field 'tv_all_aq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_all_aq();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    // tv_all_question and ll_all_question both forward to ll_all_question, so the text link and
    // its surrounding row open the same question screen.
    view = finder.findRequiredView(source, R.id.tv_all_question, "field 'tv_all_question' and method 'll_all_question'");
    target.tv_all_question = finder.castView(view, R.id.tv_all_question, "field 'tv_all_question'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_all_question();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_all_question, "field 'll_all_question' and method 'll_all_question'");
    target.ll_all_question = finder.castView(view, R.id.ll_all_question, "field 'll_all_question'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_all_question();
      }
    });
    // pull is the refresh layout whose load-more gesture makes the activity fetch the next page of
    // comments.
    view = finder.findRequiredView(source, R.id.pull, "field 'pull'");
    target.pull = finder.castView(view, R.id.pull, "field 'pull'");
    view = finder.findRequiredView(source, R.id.rv_aq, "field 'rv_aq'");
    target.rv_aq = finder.castView(view, R.id.rv_aq, "field 'rv_aq'");
    view = finder.findRequiredView(source, R.id.rv_question, "field 'rv_question'");
    target.rv_question = finder.castView(view, R.id.rv_question, "field 'rv_question'");
    view = finder.findRequiredView(source, R.id.ll_wen, "field 'll_wen'");
    target.ll_wen = finder.castView(view, R.id.ll_wen, "field 'll_wen'");
    view = finder.findRequiredView(source, R.id.ll_price, "field 'll_price'");
    target.ll_price = finder.castView(view, R.id.ll_price, "field 'll_price'");
    view = finder.findRequiredView(source, R.id.ll_top1, "field 'll_top1'");
    target.ll_top1 = finder.castView(view, R.id.ll_top1, "field 'll_top1'");
    // The layout id has a trailing underscore (iv_add_) while the field is iv_add. The handler it
    // calls expands the app bar and scrolls the page back to the top.
    view = finder.findRequiredView(source, R.id.iv_add_, "field 'iv_add' and method 'iv_add'");
    target.iv_add = finder.castView(view, R.id.iv_add_, "field 'iv_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_add();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_more, "field 'iv_more'");
    target.iv_more = finder.castView(view, R.id.iv_more, "field 'iv_more'");
    view = finder.findRequiredView(source, R.id.dataPriceView, "field 'dataPriceView'");
    target.dataPriceView = finder.castView(view, R.id.dataPriceView, "field 'dataPriceView'");
    // From here on, ids are bound only as click targets and no field is kept for them. ll_back is
    // the one handler that receives the clicked view, and onViewClicked checks that view by its
    // id.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share, "method 'll_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_share();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shou, "method 'll_shou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_shou();
      }
    });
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
    view = finder.findRequiredView(source, R.id.tv_xingcheng, "method 'tv_xingcheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_xingcheng();
      }
    });
    // No login check happens here; tv_order, like ll_shou, ll_ask and ll_to_aq, reads the stored
    // userId itself before acting.
    view = finder.findRequiredView(source, R.id.tv_order, "method 'tv_order'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_order();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_to_aq, "method 'll_to_aq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_to_aq();
      }
    });
  }

  /**
   * Sets every field that bind assigned back to null, so the activity no longer holds its views.
   * Click listeners set in bind stay attached to the views. Click-only ids never had a field, so
   * there is nothing to clear for them. Any field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.iv_shadew = null;
    target.viewBar = null;
    target.ivBack = null;
    target.ivShow = null;
    target.ivShare = null;
    target.appBar = null;
    target.ns = null;
    target.rv_tab = null;
    target.line = null;
    target.usp_view = null;
    target.travalAgentView = null;
    target.travelSummary = null;
    target.journeyView = null;
    target.coastView = null;
    target.featureView = null;
    target.rule_view = null;
    target.view_back_bg = null;
    target.view_shou_bg = null;
    target.view_share_bg = null;
    target.tv_show = null;
    target.tv_share = null;
    target.ll_item = null;
    target.ll = null;
    target.inputView = null;
    target.discussView = null;
    target.tv_title = null;
    target.tv_title2 = null;
    target.ll_tag = null;
    target.rv_tag = null;
    target.tv_brief = null;
    target.banner = null;
    target.tvImg = null;
    target.ivImg = null;
    target.ll_service_note = null;
    target.tv_serviceDesc = null;
    target.iv_journeyType = null;
    target.tv_all_comment = null;
    target.ll_no_aq = null;
    target.tv_all_aq = null;
    target.tv_price = null;
    target.tv_all_question = null;
    target.ll_all_question = null;
    target.pull = null;
    target.rv_aq = null;
    target.rv_question = null;
    target.ll_wen = null;
    target.ll_price = null;
    target.ll_top1 = null;
    target.iv_add = null;
    target.iv_more = null;
    target.dataPriceView = null;
  }
}
