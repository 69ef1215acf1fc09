/*
 * Binds the rule screen's single tv_content text view from the source and clears it on unbind. The
 * lookup fails if that id is absent.
 */
package sz.xinagdao.xiangdao.activity.detail.tour.sightSpot;

import android.view.View;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;

public class TourRuleActivity$$ViewBinder<T extends TourRuleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  @Override
  public void unbind(T target) {
    target.tv_content = null;
  }
}
