/*
 * Binds the fragment's RecyclerView and refresh layout to the views with ids rv and pull, failing
 * with the quoted field name if either is missing. unbind clears both fields.
 */
package sz.xinagdao.xiangdao.fragment.vaction;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

public class VactionFragment$$ViewBinder<T extends VactionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
        view = finder.findRequiredView(source, R.id.pull, "field 'pull'");
        target.pull = finder.castView(view, R.id.pull, "field 'pull'");
    }

    @Override
    public void unbind(T target) {
        // After unbind both fields are null, which is why loadingErrorOrComplete in the fragment
        // checks pull before using it.
        target.rv = null;
        target.pull = null;
    }
}
