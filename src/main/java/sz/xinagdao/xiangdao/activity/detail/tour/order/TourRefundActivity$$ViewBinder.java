/*
 * Copies the refund screen's views into the matching fields of the target activity. It also routes
 * taps on submit, agree, the rule link and the house row to the activity methods of the same
 * names. Each tap goes through ButterKnife's DebouncingOnClickListener, so rapid repeated taps
 * collapse into one call. bind needs the layout to be in place already, and unbind clears the
 * fields afterwards.
 */
package sz.xinagdao.xiangdao.activity.detail.tour.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class TourRefundActivity$$ViewBinder<T extends sz.xinagdao.xiangdao.activity.detail.tour.order.TourRefundActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the layout has no view with this
        // id, so every id bound here must exist in the layout. castView then casts the view to the
        // field's declared type.
        view = finder.findRequiredView(source, R.id.iv_infoCover, "field 'iv_infoCover'");
        target.iv_infoCover = finder.castView(view, R.id.iv_infoCover, "field 'iv_infoCover'");
        view = finder.findRequiredView(source, R.id.tv_infoTitle, "field 'tv_infoTitle'");
        target.tv_infoTitle = finder.castView(view, R.id.tv_infoTitle, "field 'tv_infoTitle'");
        view = finder.findRequiredView(source, R.id.rv_tag, "field 'rv_tag'");
        target.rv_tag = finder.castView(view, R.id.rv_tag, "field 'rv_tag'");
        view = finder.findRequiredView(source, R.id.rv_img, "field 'rv_img'");
        target.rv_img = finder.castView(view, R.id.rv_img, "field 'rv_img'");
        view = finder.findRequiredView(source, R.id.ed_content, "field 'ed_content'");
        target.ed_content = finder.castView(view, R.id.ed_content, "field 'ed_content'");
        view = finder.findRequiredView(source, R.id.ll_rule, "field 'll_rule'");
        target.ll_rule = finder.castView(view, R.id.ll_rule, "field 'll_rule'");
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'tv_submit'");
        target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
        // The listener is set on the same view that was just stored in the field, so a tap calls
        // the activity's tv_submit method, which does the validation and the submission.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_submit();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_agree, "field 'iv_agree' and method 'iv_agree'");
        target.iv_agree = finder.castView(view, R.id.iv_agree, "field 'iv_agree'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_agree();
            }
        });
        // tv_rule and ll_house only get a click handler; the activity has no field for either of
        // them.
        view = finder.findRequiredView(source, R.id.tv_rule, "method 'tv_rule'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_rule();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_house, "method 'll_house'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_house();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the eight fields set in bind are cleared here; the click listeners stay attached to
        // their views.
        target.iv_infoCover = null;
        target.tv_infoTitle = null;
        target.rv_tag = null;
        target.rv_img = null;
        target.ed_content = null;
        target.ll_rule = null;
        target.tv_submit = null;
        target.iv_agree = null;
    }
}
