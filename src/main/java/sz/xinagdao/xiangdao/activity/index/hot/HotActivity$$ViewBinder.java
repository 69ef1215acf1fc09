/*
 * Finds the three required views by id in the given source, casts each to its widget type and
 * assigns it to the matching field of the hot-list screen. unbind sets the same fields back to
 * null, so the screen no longer holds the views.
 */
package sz.xinagdao.xiangdao.activity.index.hot;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

public class HotActivity$$ViewBinder<T extends HotActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        // findRequiredView fails, naming the quoted field, when the layout lacks that id.
        target.rv_tab_re = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_tab_re, "field 'rv_tab_re'"), R.id.rv_tab_re, "field 'rv_tab_re'");
        target.rv_tab_category = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_tab_category, "field 'rv_tab_category'"), R.id.rv_tab_category, "field 'rv_tab_category'");
        target.pull = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.pull, "field 'pull'"), R.id.pull, "field 'pull'");
    }

    @Override
    public void unbind(T target) {

        target.rv_tab_re = null;
        target.rv_tab_category = null;
        target.pull = null;
    }
}
