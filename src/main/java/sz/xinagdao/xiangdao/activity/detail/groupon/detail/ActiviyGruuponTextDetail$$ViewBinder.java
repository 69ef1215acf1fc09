/*
 * Binds five views from the layout into the target activity's fields by resource id, and clears
 * those same fields on unbind. Each lookup goes through findRequiredView, so every id must exist
 * in the inflated layout. The description string passed with each lookup names the field for the
 * library's error message.
 */
package sz.xinagdao.xiangdao.activity.detail.groupon.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

import com.youth.banner.Banner;

import sz.xinagdao.xiangdao.R;

public class ActiviyGruuponTextDetail$$ViewBinder<T extends ActiviyGruuponTextDetail> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.banner = (Banner) finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
        target.iv_add = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_add, "field 'iv_add'"), R.id.iv_add, "field 'iv_add'");
        target.ns = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.ns, "field 'ns'"), R.id.ns, "field 'ns'");
        // The field is named like a layout but holds a TextView, and the cast matches the field's
        // declared type; the activity uses it as the "current/total" image counter.
        target.ll_img = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ll_img, "field 'll_img'"), R.id.ll_img, "field 'll_img'");
        target.ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll, "field 'll'"), R.id.ll, "field 'll'");
    }

    /**
     * Nulls exactly the five fields set in bind, so the activity keeps no view references after
     * unbinding.
     */
    public void unbind(T target) {
        target.banner = null;
        target.iv_add = null;
        target.ns = null;
        target.ll_img = null;
        target.ll = null;
    }
}
