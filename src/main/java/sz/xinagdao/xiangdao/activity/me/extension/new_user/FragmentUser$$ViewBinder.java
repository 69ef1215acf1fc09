/*
 * Connects a FragmentUser to its layout: bind looks up the views with ids pull and rv in the given
 * source, casts them and stores them in the target's fields, and unbind sets both fields back to
 * null, so neither field may be used after unbind.
 */
package sz.xinagdao.xiangdao.activity.me.extension.new_user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

public class FragmentUser$$ViewBinder<T extends FragmentUser> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.pull = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.pull, "field 'pull'"), R.id.pull, "field 'pull'");
    target.rv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
  }

  @Override
  public void unbind(T target) {
    target.pull = null;
    target.rv = null;
  }
}
