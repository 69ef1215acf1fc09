/*
 * Wires the four ImageView fields of the about-us screen to views from its layout. bind looks up
 * each required view by resource id, casts it to ImageView and assigns it to the target. unbind
 * clears the same four fields so the target stops holding the views.
 */
package sz.xinagdao.xiangdao.activity.me.help;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;

public class AboutUsActivity$$ViewBinder<T extends sz.xinagdao.xiangdao.activity.me.help.AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws with the quoted field description if the inflated layout lacks this
    // id.
    target.iv_zizhi = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_zizhi, "field 'iv_zizhi'"), R.id.iv_zizhi, "field 'iv_zizhi'");
    target.iv_zizhi2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_zizhi2, "field 'iv_zizhi2'"), R.id.iv_zizhi2, "field 'iv_zizhi2'");
    target.iv_zizhi3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_zizhi3, "field 'iv_zizhi3'"), R.id.iv_zizhi3, "field 'iv_zizhi3'");
    target.iv_zizhi4 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_zizhi4, "field 'iv_zizhi4'"), R.id.iv_zizhi4, "field 'iv_zizhi4'");
  }

  @Override
  public void unbind(T target) {
    target.iv_zizhi = null;
    target.iv_zizhi2 = null;
    target.iv_zizhi3 = null;
    target.iv_zizhi4 = null;
  }
}
