/*
 * Binds the two views QuestionActivity uses, the indicator strip at R.id.tab and the pager at
 * R.id.vp, into its fields and clears both on unbind. A missing id in the layout makes
 * findRequiredView fail at bind time.
 */
package sz.xinagdao.xiangdao.activity.me.question;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import net.lucode.hackware.magicindicator.MagicIndicator;

import sz.xinagdao.xiangdao.R;

public class QuestionActivity$$ViewBinder<T extends QuestionActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override
  public void unbind(T target) {
    target.tab = null;
    target.vp = null;
  }
}
