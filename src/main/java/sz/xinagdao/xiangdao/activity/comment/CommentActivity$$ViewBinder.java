/*
 * Binds CommentActivity's refresh layout, comment input view and discussion list to the views with
 * ids pull, inputView and discussView in the given source, and clears those fields again on
 * unbind. findRequiredView throws when an id is absent and castView checks the type, so a layout
 * that drops or retypes one of these views fails at bind time.
 */
package sz.xinagdao.xiangdao.activity.comment;

import android.view.View;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.DiscussInputView;
import sz.xinagdao.xiangdao.view.DiscussView;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pull, "field 'pull'");
        target.pull = (SmartRefreshLayout) finder.castView(view, R.id.pull, "field 'pull'");
        view = finder.findRequiredView(source, R.id.inputView, "field 'inputView'");
        target.inputView = (DiscussInputView) finder.castView(view, R.id.inputView, "field 'inputView'");
        view = finder.findRequiredView(source, R.id.discussView, "field 'discussView'");
        target.discussView = (DiscussView) finder.castView(view, R.id.discussView, "field 'discussView'");
    }

    @Override
    public void unbind(T target) {
        target.pull = null;
        target.inputView = null;
        target.discussView = null;
    }
}
