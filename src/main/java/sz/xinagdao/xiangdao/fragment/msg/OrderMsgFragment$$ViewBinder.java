/*
 * Fills OrderMsgFragment's pull and rv fields from the views with ids R.id.pull and R.id.rv,
 * casting each view to its field type; findRequiredView makes a missing view an error. Unbind sets
 * both fields back to null, so later code must handle null.
 */
package sz.xinagdao.xiangdao.fragment.msg;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

public class OrderMsgFragment$$ViewBinder<T extends OrderMsgFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.pull = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.pull, "field 'pull'"), R.id.pull, "field 'pull'");
		target.rv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
	}

	@Override
	public void unbind(T target) {
		target.pull = null;
		target.rv = null;

	}
}
