/*
 * Connects PageActivity's view fields and click handlers to the inflated layout, then releases
 * them. bind looks up each id in source through the ButterKnife Finder, casts the view to the
 * field's declared type and assigns it to the target. For six views it also attaches debounced
 * click listeners that call the activity's handler methods. unbind nulls the same 24 fields so the
 * activity stops referencing its views. bind must run after the layout is inflated and before any
 * of these fields is read.
 */
package sz.xinagdao.xiangdao.activity.detail.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.DiscussInputView;
import sz.xinagdao.xiangdao.view.DiscussView;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

/**
 * The binder is typed on T so it also serves subclasses of PageActivity. Every field it writes
 * must stay non-private in PageActivity, because the fields are assigned directly from this class.
 */
public class PageActivity$$ViewBinder<T extends PageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description string when an id is absent. So every id
   * looked up here must exist in the layout that getLayoutId returns, or the screen cannot open.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tvpublishDate, "field 'tvpublishDate'");
    target.tvpublishDate = finder.castView(view, R.id.tvpublishDate, "field 'tvpublishDate'");
    // The layout id carries a trailing underscore while the field is tv_title. A rename of either
    // must update both the lookup and the description string.
    view = finder.findRequiredView(source, R.id.tv_title_, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title_, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_zan, "field 'tv_zan'");
    target.tv_zan = finder.castView(view, R.id.tv_zan, "field 'tv_zan'");
    view = finder.findRequiredView(source, R.id.tv_brief, "field 'tv_brief'");
    target.tv_brief = finder.castView(view, R.id.tv_brief, "field 'tv_brief'");
    view = finder.findRequiredView(source, R.id.iv_zhan, "field 'iv_zhan'");
    target.iv_zhan = finder.castView(view, R.id.iv_zhan, "field 'iv_zhan'");
    view = finder.findRequiredView(source, R.id.ns, "field 'ns'");
    target.ns = finder.castView(view, R.id.ns, "field 'ns'");
    view = finder.findRequiredView(source, R.id.pull, "field 'pull'");
    target.pull = finder.castView(view, R.id.pull, "field 'pull'");
    view = finder.findRequiredView(source, R.id.iv_zan, "field 'iv_zan'");
    target.iv_zan = finder.castView(view, R.id.iv_zan, "field 'iv_zan'");
    view = finder.findRequiredView(source, R.id.ll_no_answer, "field 'll_no_answer'");
    target.ll_no_answer = finder.castView(view, R.id.ll_no_answer, "field 'll_no_answer'");
    view = finder.findRequiredView(source, R.id.ll_has_answer, "field 'll_has_answer'");
    target.ll_has_answer = finder.castView(view, R.id.ll_has_answer, "field 'll_has_answer'");
    // One lookup serves both the iv_ad field and its click handler, which is why the description
    // names both a field and a method.
    view = finder.findRequiredView(source, R.id.iv_ad, "field 'iv_ad' and method 'ad'");
    target.iv_ad = finder.castView(view, R.id.iv_ad, "field 'iv_ad'");
    // DebouncingOnClickListener collapses rapid repeated taps, so a double tap on the ad does not
    // start the destination screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ad();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ad, "field 'll_ad'");
    target.ll_ad = finder.castView(view, R.id.ll_ad, "field 'll_ad'");
    view = finder.findRequiredView(source, R.id.tv_likeCount, "field 'tv_likeCount'");
    target.tv_likeCount = finder.castView(view, R.id.tv_likeCount, "field 'tv_likeCount'");
    view = finder.findRequiredView(source, R.id.ll_add, "field 'll_add'");
    target.ll_add = finder.castView(view, R.id.ll_add, "field 'll_add'");
    view = finder.findRequiredView(source, R.id.ll_house, "field 'll_house'");
    target.ll_house = finder.castView(view, R.id.ll_house, "field 'll_house'");
    view = finder.findRequiredView(source, R.id.tv_zhang, "field 'tv_zhang' and method 'tv_zhang'");
    target.tv_zhang = finder.castView(view, R.id.tv_zhang, "field 'tv_zhang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.tv_zhang();
      }
    });
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.tv_tiji, "field 'tv_tiji'");
    target.tv_tiji = finder.castView(view, R.id.tv_tiji, "field 'tv_tiji'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    // view_line is declared as a plain View, so it is assigned without a castView step.
    target.view_line = view;
    view = finder.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'iv_add'");
    target.iv_add = finder.castView(view, R.id.iv_add, "field 'iv_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.iv_add();
      }
    });
    view = finder.findRequiredView(source, R.id.inputView, "field 'inputView'");
    target.inputView = finder.castView(view, R.id.inputView, "field 'inputView'");
    view = finder.findRequiredView(source, R.id.discussView, "field 'discussView'");
    target.discussView = finder.castView(view, R.id.discussView, "field 'discussView'");
    view = finder.findRequiredView(source, R.id.ll_nested, "field 'll_nested'");
    target.ll_nested = finder.castView(view, R.id.ll_nested, "field 'll_nested'");
    // iv_comment and tv_to_answer have no fields and only receive listeners. Both route to
    // iv_comment(), so tapping either opens the comment input.
    view = finder.findRequiredView(source, R.id.iv_comment, "method 'iv_comment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.iv_comment();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_to_answer, "method 'iv_comment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.iv_comment();
      }
    });
    // ll_zan likewise has no field; its tap calls ll_zan(), which toggles the like on the article
    // itself.
    view = finder.findRequiredView(source, R.id.ll_zan, "method 'll_zan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ll_zan();
      }
    });
  }

  /**
   * Nulls every field bound above, including those that carry listeners, while the listeners set
   * on the views remain attached. Once this runs, ll_nested is null, and the activity's scroll
   * runnable checks that before touching ns.
   */
  @Override public void unbind(T target) {
    target.iv = null;
    target.tvpublishDate = null;
    target.tv_title = null;
    target.tv_zan = null;
    target.tv_brief = null;
    target.iv_zhan = null;
    target.ns = null;
    target.pull = null;
    target.iv_zan = null;
    target.ll_no_answer = null;
    target.ll_has_answer = null;
    target.iv_ad = null;
    target.ll_ad = null;
    target.tv_likeCount = null;
    target.ll_add = null;
    target.ll_house = null;
    target.tv_zhang = null;
    target.rv = null;
    target.tv_tiji = null;
    target.view_line = null;
    target.iv_add = null;
    target.inputView = null;
    target.discussView = null;
    target.ll_nested = null;
  }
}
