/*
 * Wires BillActivity's layout to its fields and click handlers. bind looks up each view by
 * resource id in source, casts it to the field's type and stores it on target, then attaches
 * debounced click listeners that call target.tv_do and target.tv_save. unbind clears the five view
 * fields, so it must only follow bind, and the activity must not use those fields afterwards.
 */
package sz.xinagdao.xiangdao.activity.me.extension.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class BillActivity$$ViewBinder<T extends BillActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source, and the quoted text names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
        target.iv = finder.castView(view, R.id.iv, "field 'iv'");
        view = finder.findRequiredView(source, R.id.ll_picture, "field 'll_picture'");
        target.ll_picture = finder.castView(view, R.id.ll_picture, "field 'll_picture'");
        view = finder.findRequiredView(source, R.id.iv_code, "field 'iv_code'");
        target.iv_code = finder.castView(view, R.id.iv_code, "field 'iv_code'");
        view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
        target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_do, "method 'tv_do'");
        // Debouncing drops rapid repeat taps, so one tap opens one share popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_do();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_save, "method 'tv_save'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_save();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.iv = null;
        target.ll_picture = null;
        target.iv_code = null;
        target.iv_head = null;
        target.tv_name = null;
    }
}
