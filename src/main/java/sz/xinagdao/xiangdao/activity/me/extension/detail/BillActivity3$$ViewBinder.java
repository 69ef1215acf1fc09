/*
 * Binds BillActivity3's QR image view by resource id and wires the share and save buttons to
 * target.tv_do and target.tv_save through debounced listeners; findRequiredView throws if any of
 * the three ids is missing. unbind clears only iv_code, since the buttons are never stored in
 * fields.
 */
package sz.xinagdao.xiangdao.activity.me.extension.detail;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class BillActivity3$$ViewBinder<T extends BillActivity3> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_code, "field 'iv_code'");
        target.iv_code = finder.castView(view, R.id.iv_code, "field 'iv_code'");
        view = finder.findRequiredView(source, R.id.tv_do, "method 'tv_do'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_do();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_save, "method 'tv_save'");
        // Debouncing keeps a quick double tap from saving the QR image twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_save();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.iv_code = null;
    }
}
