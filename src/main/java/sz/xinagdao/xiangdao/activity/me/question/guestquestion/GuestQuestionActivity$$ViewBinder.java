/*
 * Binds the activity's two views by id. bind finds the required pull-to-refresh layout and
 * RecyclerView in the source and casts them onto the target's fields. unbind sets both fields back
 * to null.
 */
package sz.xinagdao.xiangdao.activity.me.question.guestquestion;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

public class GuestQuestionActivity$$ViewBinder<T extends GuestQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.pull = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.pull, "field 'pull'"), R.id.pull, "field 'pull'");
    target.rv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
  }

  @Override
  public void unbind(T target) {
    target.pull = null;
    target.rv = null;
  }
}
