/*
 * Connects the views of the story fragment's layout to its fields and click handlers through
 * ButterKnife. bind looks up each view id in source, casts the view to the field's type and stores
 * it on target. For five ids it also attaches a click listener that calls the fragment method of
 * the same name. unbind clears the same seventeen view fields so the fragment stops holding views
 * once its layout goes away.
 */
package sz.xinagdao.xiangdao.fragment.story;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

/**
 * T is bounded to StoryRecommentFragment so the binder can write the fragment's fields directly,
 * which requires those fields to be non-private and in this package.
 */
public class StoryRecommentFragment$$ViewBinder<T extends StoryRecommentFragment>
implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is missing from source, and castView throws when the view
   * is not of the field's type. The last string argument only names the field or method in that
   * error, so every id listed here must exist in the layout with a matching view type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each listener below reads target, not view,
    // so reassigning view does not change which method a click calls.
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.rv_tui, "field 'rv_tui'");
    target.rv_tui = finder.castView(view, R.id.rv_tui, "field 'rv_tui'");
    view = finder.findRequiredView(source, R.id.rv_story, "field 'rv_story'");
    target.rv_story = finder.castView(view, R.id.rv_story, "field 'rv_story'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow'");
    target.iv_arrow = finder.castView(view, R.id.iv_arrow, "field 'iv_arrow'");
    view = finder.findRequiredView(source, R.id.rv_story_tag, "field 'rv_story_tag'");
    target.rv_story_tag = finder.castView(view, R.id.rv_story_tag, "field 'rv_story_tag'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.iv_zan, "field 'iv_zan'");
    target.iv_zan = finder.castView(view, R.id.iv_zan, "field 'iv_zan'");
    view = finder.findRequiredView(source, R.id.tv_commentCount, "field 'tv_commentCount'");
    target.tv_commentCount = finder.castView(view, R.id.tv_commentCount, "field 'tv_commentCount'");
    view = finder.findRequiredView(source, R.id.ll_store, "field 'll_store'");
    target.ll_store = finder.castView(view, R.id.ll_store, "field 'll_store'");
    view = finder.findRequiredView(source, R.id.ll_house, "field 'll_house'");
    target.ll_house = finder.castView(view, R.id.ll_house, "field 'll_house'");
    view = finder.findRequiredView(source, R.id.tv_look, "field 'tv_look'");
    target.tv_look = finder.castView(view, R.id.tv_look, "field 'tv_look'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_userNickName, "field 'tv_userNickName'");
    target.tv_userNickName = finder.castView(view, R.id.tv_userNickName, "field 'tv_userNickName'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    // tv_follow is both a stored field and a click target, so one lookup serves both and the
    // description names both.
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'tv_follow'");
    target.tv_follow = finder.castView(view, R.id.tv_follow, "field 'tv_follow'");
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession before
    // forwarding to the fragment, so a double tap does not send two follow requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.tv_follow();
      }
    });
    view = finder.findRequiredView(source, R.id.pull, "field 'pull'");
    target.pull = finder.castView(view, R.id.pull, "field 'pull'");
    // ll_share, ll_title, ll_zan and ll_user are click targets only: no field is stored for them,
    // which is why unbind has nothing to clear for these four.
    view = finder.findRequiredView(source, R.id.ll_share, "method 'll_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ll_share();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_title, "method 'll_title'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ll_title();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zan, "method 'll_zan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ll_zan();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user, "method 'll_user'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ll_user();
      }
    });
  }

  /**
   * Only the fields are nulled. The click listeners set in bind stay on the views and still
   * reference target until the views themselves are dropped.
   */
  @Override public void unbind(T target) {
    target.tv_content = null;
    target.rv_tui = null;
    target.rv_story = null;
    target.iv_arrow = null;
    target.rv_story_tag = null;
    target.tv_title = null;
    target.tv_time = null;
    target.iv_zan = null;
    target.tv_commentCount = null;
    target.ll_store = null;
    target.ll_house = null;
    target.tv_look = null;
    target.iv_head = null;
    target.tv_userNickName = null;
    target.tv_count = null;
    target.tv_follow = null;
    target.pull = null;
  }
}
