/*
 * Binds the season listing screen's pull and rv fields to the refresh layout and list view with
 * the same resource ids, and clears both fields again on unbind.
 */
package sz.xinagdao.xiangdao.activity.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

public class TwoSeasonActivity$$ViewBinder<T extends TwoSeasonActivity> implements ButterKnife.ViewBinder<T> {
    public TwoSeasonActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if the id is absent, so the layout must contain both views.
        target.pull = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.pull, "field 'pull'"), R.id.pull, "field 'pull'");
        target.rv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
    }

    @Override
    public void unbind(T target) {
        target.pull = null;
        target.rv = null;
    }
}
