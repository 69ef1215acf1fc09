/*
 * Wires GroupAlbumActivity to its layout through ButterKnife. bind looks up six views by id and
 * casts each into a field of the activity. It also attaches debounced click listeners that forward
 * taps on three other views to the activity's ll_back, tv_look and ll_ask methods. unbind clears
 * the view fields again.
 */
package sz.xinagdao.xiangdao.activity.detail.housing;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class GroupAlbumActivity$$ViewBinder<T extends GroupAlbumActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the id is missing from the
        // inflated layout, and castView converts the found View to the field's declared type.
        target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
        target.ivShare = finder.castView(finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'"), R.id.iv_share, "field 'ivShare'");
        target.ivLike = finder.castView(finder.findRequiredView(source, R.id.iv_like, "field 'ivLike'"), R.id.iv_like, "field 'ivLike'");
        target.rv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
        target.tv_name = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
        target.rl_all = finder.castView(finder.findRequiredView(source, R.id.rl_all, "field 'rl_all'"), R.id.rl_all, "field 'rl_all'");
        View view;
        // One local is reused for the three click targets because only their listeners are kept,
        // not the views themselves.
        view = finder.findRequiredView(source, R.id.ll_back, "method 'll_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_back();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_look, "method 'tv_look'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_look();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_ask, "method 'll_ask'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_ask();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are nulled; the listeners attached in bind stay on their views.
        target.ivBack = null;
        target.ivShare = null;
        target.ivLike = null;
        target.rv = null;
        target.tv_name = null;
        target.rl_all = null;
    }
}
