/*
 * Finds the fragment's three views by id in the source and assigns them to its package-visible
 * fields in bind. In unbind it sets those fields back to null.
 */
package sz.xinagdao.xiangdao.fragment.story;

import android.view.View;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.DiscussInputView;
import sz.xinagdao.xiangdao.view.DiscussView;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

public class StoryDiscussFragment$$ViewBinder<T extends StoryDiscussFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and castView checks the view's type against
    // the field, so a mismatched layout fails here at bind time.
    view = finder.findRequiredView(source, R.id.pull, "field 'pull'");
    target.pull = (SmartRefreshLayout) finder.castView(view, R.id.pull, "field 'pull'");
    view = finder.findRequiredView(source, R.id.inputView, "field 'inputView'");
    target.inputView = (DiscussInputView) finder.castView(view, R.id.inputView, "field 'inputView'");
    view = finder.findRequiredView(source, R.id.discussView, "field 'discussView'");
    target.discussView = (DiscussView) finder.castView(view, R.id.discussView, "field 'discussView'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, code that reads these fields sees null, which is why the fragment null-checks
    // its views.
    target.pull = null;
    target.inputView = null;
    target.discussView = null;
  }
}
