/*
 * Binds NoticeFragment's rv field to the RecyclerView with id R.id.rv found in the given source,
 * failing if that view is absent, and sets the field back to null on unbind.
 */
package sz.xinagdao.xiangdao.fragment.msg;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;

public class NoticeFragment$$ViewBinder<T extends NoticeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.rv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
    }

    @Override
    public void unbind(T target) {
        target.rv = null;

    }
}
