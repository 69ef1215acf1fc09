/*
 * Fills the comment-detail screen's view fields from the layout and attaches its two click
 * handlers, then clears those fields again on unbind. For each id, bind calls findRequiredView,
 * which throws with the given description if the layout lacks that view, and castView then
 * converts it to the field's type. The ll_sub row both fills a field and sends a reply. The ll_zan
 * row gets no field and only runs the like logic. unbind nulls only the fields that bind set.
 */
package sz.xinagdao.xiangdao.activity.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

public class MoreCommentActivity$$ViewBinder<T extends MoreCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single reused local holds each looked-up view just long enough to cast it or attach a
    // listener to it.
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.pull, "field 'pull'");
    target.pull = finder.castView(view, R.id.pull, "field 'pull'");
    view = finder.findRequiredView(source, R.id.ll_submit, "field 'll_submit'");
    target.ll_submit = finder.castView(view, R.id.ll_submit, "field 'll_submit'");
    view = finder.findRequiredView(source, R.id.ed_content, "field 'ed_content'");
    target.ed_content = finder.castView(view, R.id.ed_content, "field 'ed_content'");
    view = finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion'");
    target.tvQuestion = finder.castView(view, R.id.tv_question, "field 'tvQuestion'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.iv_zan, "field 'ivZan'");
    target.ivZan = finder.castView(view, R.id.iv_zan, "field 'ivZan'");
    view = finder.findRequiredView(source, R.id.tv_zan, "field 'tvZan'");
    target.tvZan = finder.castView(view, R.id.tv_zan, "field 'tvZan'");
    view = finder.findRequiredView(source, R.id.ll_sub, "field 'llSub' and method 'll_sub'");
    target.llSub = finder.castView(view, R.id.ll_sub, "field 'llSub'");
    // The debouncing listener drops a repeat tap that arrives before the previous click has been
    // handled, so a quick double tap on the submit row sends one reply, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_sub();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wen, "field 'll_wen'");
    target.ll_wen = finder.castView(view, R.id.ll_wen, "field 'll_wen'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
    target.tv_total = finder.castView(view, R.id.tv_total, "field 'tv_total'");
    view = finder.findRequiredView(source, R.id.ll_zan, "method 'll_zan' and method 'onViewClicked'");
    // Both target methods run in this order with the tapped view, so onViewClicked receives a view
    // whose id is R.id.ll_zan.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_zan();
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling these fields releases the target's references to the layout's views; the click
    // listeners set in bind are not removed here.
    target.rv = null;
    target.pull = null;
    target.ll_submit = null;
    target.ed_content = null;
    target.tvQuestion = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvComment = null;
    target.ivZan = null;
    target.tvZan = null;
    target.llSub = null;
    target.ll_wen = null;
    target.tv_total = null;
  }
}
