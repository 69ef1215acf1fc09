/*
 * Binds the list screen's RecyclerView: on bind it looks up the view by id and fails if the layout
 * lacks it, and on unbind it clears the field.
 */
package sz.xinagdao.xiangdao.activity.detail.tour.sightSpot;

import android.view.View;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;

public class SightSpotActivity$$ViewBinder<T extends SightSpotActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the reference lets the destroyed view hierarchy be collected.
    target.rv = null;
  }
}
