/*
 * Binds the home page activity's layout views to its fields and wires their click handlers, then
 * clears those fields again on unbind. bind looks up every view by resource id, casts it to the
 * field's type and stores it on the target. Eleven of the clicks go through a debouncing listener
 * that calls a method on the activity, so a view can be both stored and clickable, or only
 * clickable. unbind must come after bind and only nulls the stored fields.
 */
package sz.xinagdao.xiangdao.activity.detail.homePage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.appbar.AppBarLayout;

import sz.xinagdao.xiangdao.R;

/**
 * Typed on the activity class or a subclass so the binder can write the activity's package-visible
 * view fields and call its click methods directly.
 */
public class HomePageActivity$$ViewBinder<T extends sz.xinagdao.xiangdao.activity.detail.homePage.HomePageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in a fixed sequence against source. findRequiredView fails with the given
   * description if an id is missing from the layout, so every id listed here must exist in the
   * inflated layout. The single local view variable is reused for each lookup, and each listener
   * captures target rather than view, so reuse is harmless.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only labels the error when the view is missing. It also records whether
    // the id is used as a field, a click method or both.
    view = finder.findRequiredView(source, R.id.tv_jianjie, "field 'tv_jianjie'");
    target.tv_jianjie = finder.castView(view, R.id.tv_jianjie, "field 'tv_jianjie'");
    view = finder.findRequiredView(source, R.id.ll_add_jianjie, "field 'll_add_jianjie' and method 'll_add_jianjie'");
    target.ll_add_jianjie = finder.castView(view, R.id.ll_add_jianjie, "field 'll_add_jianjie'");
    // DebouncingOnClickListener ignores a second click that lands before the first has been
    // handled, so a double tap opens the editor only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_add_jianjie();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_action_bg, "field 'll_action_bg'");
    target.ll_action_bg = finder.castView(view, R.id.ll_action_bg, "field 'll_action_bg'");
    view = finder.findRequiredView(source, R.id.ll3, "field 'll3'");
    target.ll3 = finder.castView(view, R.id.ll3, "field 'll3'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_head();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_tab, "field 'rv_tab'");
    target.rv_tab = finder.castView(view, R.id.rv_tab, "field 'rv_tab'");
    view = finder.findRequiredView(source, R.id.rv_tab2, "field 'rv_tab2'");
    target.rv_tab2 = finder.castView(view, R.id.rv_tab2, "field 'rv_tab2'");
    view = finder.findRequiredView(source, R.id.tv_followCount, "field 'tv_followCount'");
    target.tv_followCount = finder.castView(view, R.id.tv_followCount, "field 'tv_followCount'");
    view = finder.findRequiredView(source, R.id.tv_fansCount, "field 'tv_fansCount'");
    target.tv_fansCount = finder.castView(view, R.id.tv_fansCount, "field 'tv_fansCount'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.ll2, "field 'll2'");
    target.ll2 = finder.castView(view, R.id.ll2, "field 'll2'");
    view = finder.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.appBar, "field 'appBar'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'iv_more'");
    target.iv_more = finder.castView(view, R.id.iv_more, "field 'iv_more'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    // No cast is needed because the field is declared as a plain View.
    target.view_line = view;
    view = finder.findRequiredView(source, R.id.ivbg, "field 'ivbg'");
    target.ivbg = finder.castView(view, R.id.ivbg, "field 'ivbg'");
    view = finder.findRequiredView(source, R.id.tv_userNickName, "field 'tv_userNickName'");
    target.tv_userNickName = finder.castView(view, R.id.tv_userNickName, "field 'tv_userNickName'");
    view = finder.findRequiredView(source, R.id.tv_totalLikeCount, "field 'tv_totalLikeCount'");
    target.tv_totalLikeCount = finder.castView(view, R.id.tv_totalLikeCount, "field 'tv_totalLikeCount'");
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'tv_follow'");
    target.tv_follow = finder.castView(view, R.id.tv_follow, "field 'tv_follow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_follow();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit_ziliao, "field 'tv_edit_ziliao' and method 'edit'");
    target.tv_edit_ziliao = finder.castView(view, R.id.tv_edit_ziliao, "field 'tv_edit_ziliao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_set_bg, "field 'll_set_bg' and method 'edit_bg'");
    target.ll_set_bg = finder.castView(view, R.id.ll_set_bg, "field 'll_set_bg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit_bg();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_1, "field 'll_1'");
    target.ll_1 = finder.castView(view, R.id.ll_1, "field 'll_1'");
    view = finder.findRequiredView(source, R.id.ll_2, "field 'll_2'");
    target.ll_2 = finder.castView(view, R.id.ll_2, "field 'll_2'");
    view = finder.findRequiredView(source, R.id.ll_3, "field 'll_3'");
    target.ll_3 = finder.castView(view, R.id.ll_3, "field 'll_3'");
    // This id and the three after it are bound for clicks only. No field keeps them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_zan, "method 'll_zan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_zan();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fans, "method 'll_fans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_fans();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_follow, "method 'll_follow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_follow();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_back, "method 'll_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_back();
      }
    });
  }

  /**
   * Nulls each of the 24 stored fields so the activity stops referencing its views. The listeners
   * set in bind stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tv_jianjie = null;
    target.ll_add_jianjie = null;
    target.ll_action_bg = null;
    target.ll3 = null;
    target.iv_head = null;
    target.rv_tab = null;
    target.rv_tab2 = null;
    target.tv_followCount = null;
    target.tv_fansCount = null;
    target.vp = null;
    target.ll2 = null;
    target.appBar = null;
    target.iv_more = null;
    target.iv_back = null;
    target.view_line = null;
    target.ivbg = null;
    target.tv_userNickName = null;
    target.tv_totalLikeCount = null;
    target.tv_follow = null;
    target.tv_edit_ziliao = null;
    target.ll_set_bg = null;
    target.ll_1 = null;
    target.ll_2 = null;
    target.ll_3 = null;
  }
}
