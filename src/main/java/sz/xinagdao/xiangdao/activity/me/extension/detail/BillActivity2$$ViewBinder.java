/*
 * Binds the five poster views of BillActivity2 by resource id, throwing through findRequiredView
 * if any is missing, and unbind clears them again. BillActivity2 exposes no click methods, so no
 * listeners are attached.
 */
package sz.xinagdao.xiangdao.activity.me.extension.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;

public class BillActivity2$$ViewBinder<T extends BillActivity2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
        target.iv = finder.castView(view, R.id.iv, "field 'iv'");
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
        target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
        view = finder.findRequiredView(source, R.id.iv_code, "field 'iv_code'");
        target.iv_code = finder.castView(view, R.id.iv_code, "field 'iv_code'");
        view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
        target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the views themselves are left as they are, and the activity
        // must not read these fields after this call.
        target.iv = null;
        target.ll_bottom = null;
        target.iv_code = null;
        target.iv_head = null;
        target.tv_name = null;
    }
}
