/*
 * Generated view binding for the hot tour list screen: bind looks up the refresh layout, the list
 * and the overlay view by id and stores them in the activity's fields, throwing if any id is
 * missing; unbind sets all three fields back to null.
 */
package sz.xinagdao.xiangdao.activity.detail.tour;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

public class TourHotListActivity$$ViewBinder<T extends TourHotListActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.pull, "field 'pull'");
		target.pull = finder.castView(view, R.id.pull, "field 'pull'");
		view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
		target.rv = finder.castView(view, R.id.rv, "field 'rv'");
		view = finder.findRequiredView(source, R.id.view, "field 'view'");
		target.view = view;
	}

	@Override
	public void unbind(T target) {
		target.pull = null;
		target.rv = null;
		target.view = null;
	}
}
