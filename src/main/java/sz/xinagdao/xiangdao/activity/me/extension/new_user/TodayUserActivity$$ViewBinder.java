/*
 * Connects a TodayUserActivity to its layout: bind finds the required views with ids pull and rv
 * in the source, casts them into the target's fields, and unbind nulls both fields again, so they
 * must not be used after unbind.
 */
package sz.xinagdao.xiangdao.activity.me.extension.new_user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

public class TodayUserActivity$$ViewBinder<T extends TodayUserActivity> implements ButterKnife.ViewBinder<T> {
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
