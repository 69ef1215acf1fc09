/*
 * Binds OrderManagerActivity's tab strip and pager by resource id into its tab and vp fields, and
 * clears them again on unbind. Both lookups are required, so a layout lacking either id fails at
 * bind time rather than leaving a null field.
 */
package sz.xinagdao.xiangdao.activity.detail.groupon.order.manager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import net.lucode.hackware.magicindicator.MagicIndicator;

import sz.xinagdao.xiangdao.R;

public class OrderManagerActivity$$ViewBinder<T extends OrderManagerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tab = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.tab, "field 'tab'"), R.id.tab, "field 'tab'");
        target.vp = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp, "field 'vp'"), R.id.vp, "field 'vp'");
    }

    @Override
    public void unbind(T target) {
        target.tab = null;
        target.vp = null;
    }
}
