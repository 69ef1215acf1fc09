/*
 * Binds the question-detail screen's views to the activity's package-visible fields and wires its
 * two click handlers, and unbind later clears those fields. bind looks up each id in the source
 * through the ButterKnife finder and casts it to the field's declared type. For bt_answer and
 * ll_house it also installs a listener that calls the activity method of the same name. The fields
 * are only usable after bind has run and before unbind runs.
 */
package sz.xinagdao.xiangdao.activity.me.question.questiondetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.DiscussInputView;
import sz.xinagdao.xiangdao.view.DiscussView;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

public class QuestionDetailActivity$$ViewBinder<T extends QuestionDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field if the layout lacks this
        // id, so a missing view shows up at bind time and not as a later null access.
        view = finder.findRequiredView(source, R.id.inputView, "field 'inputView'");
        target.inputView = finder.castView(view, R.id.inputView, "field 'inputView'");
        view = finder.findRequiredView(source, R.id.discussView, "field 'discussView'");
        target.discussView = finder.castView(view, R.id.discussView, "field 'discussView'");
        view = finder.findRequiredView(source, R.id.pull, "field 'pull'");
        target.pull = finder.castView(view, R.id.pull, "field 'pull'");
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
        target.iv_bg = finder.castView(view, R.id.iv_bg, "field 'iv_bg'");
        view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
        target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
        view = finder.findRequiredView(source, R.id.tv_question, "field 'tv_question'");
        target.tv_question = finder.castView(view, R.id.tv_question, "field 'tv_question'");
        view = finder.findRequiredView(source, R.id.tv_title_, "field 'tv_title_'");
        target.tv_title_ = finder.castView(view, R.id.tv_title_, "field 'tv_title_'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_laber, "field 'tv_laber'");
        target.tv_laber = finder.castView(view, R.id.tv_laber, "field 'tv_laber'");
        // The description names both a field and a method because this one view is stored in
        // bt_answer and also gets the bt_answer click handler.
        view = finder.findRequiredView(source, R.id.bt_answer, "field 'bt_answer' and method 'bt_answer'");
        target.bt_answer = finder.castView(view, R.id.bt_answer, "field 'bt_answer'");
        // DebouncingOnClickListener ignores a second click that arrives before it re-enables
        // itself, so a quick double tap opens the answer input once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.bt_answer();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
        target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
        view = finder.findRequiredView(source, R.id.rv_img, "field 'rv_img'");
        target.rv_img = finder.castView(view, R.id.rv_img, "field 'rv_img'");
        // ll_house has only a click handler and no field, which is why unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.ll_house, "method 'll_house'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.ll_house();
            }
        });
    }

    /**
     * Only the field references are set back to null; the click listeners stay attached to the
     * views, and the views keep their reference to the target.
     */
    @Override
    public void unbind(T target) {
        target.inputView = null;
        target.discussView = null;
        target.pull = null;
        target.iv_bg = null;
        target.iv_head = null;
        target.tv_question = null;
        target.tv_title_ = null;
        target.tv_time = null;
        target.tv_name = null;
        target.tv_laber = null;
        target.bt_answer = null;
        target.tv_count = null;
        target.rv_img = null;
    }
}
