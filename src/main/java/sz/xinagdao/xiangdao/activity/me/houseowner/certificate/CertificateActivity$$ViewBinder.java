/*
 * Connects the certificate screen to its inflated layout. bind finds the image grid and stores it
 * in the target's field, then puts a debounced click listener on the save button that calls the
 * target's save method. unbind clears only the grid field and leaves the click listener on the
 * view.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.certificate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class CertificateActivity$$ViewBinder<T extends CertificateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_qu_img, "field 'rv_qu_img'");
        target.rv_qu_img = finder.castView(view, R.id.rv_qu_img, "field 'rv_qu_img'");
        view = finder.findRequiredView(source, R.id.tv_save, "method 'tv_save'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_save();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.rv_qu_img = null;

    }
}
