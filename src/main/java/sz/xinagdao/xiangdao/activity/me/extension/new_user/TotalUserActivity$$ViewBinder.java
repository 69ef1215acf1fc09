/*
 * Connects a TotalUserActivity to its layout: bind finds the required views with ids tab and vp in
 * the source, casts them into the target's fields, and unbind nulls both fields, so neither may be
 * used afterwards.
 */
package sz.xinagdao.xiangdao.activity.me.extension.new_user;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import net.lucode.hackware.magicindicator.MagicIndicator;

import sz.xinagdao.xiangdao.R;

public class TotalUserActivity$$ViewBinder<T extends TotalUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tab = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.tab, "field 'tab'"), R.id.tab, "field 'tab'");
    target.vp = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp, "field 'vp'"), R.id.vp, "field 'vp'");
  }

  @Override
  public void unbind(T target) {
    target.tab = null;
    target.vp = null;
  }
}
