/*
 * Binds LikeFragment's container, tab indicator and pager by id, and clears them on unbind. The vp
 * field is looked up under R.id.vp2, and findRequiredView fails at bind time if any id is missing
 * from the layout.
 */
package sz.xinagdao.xiangdao.fragment.like;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import net.lucode.hackware.magicindicator.MagicIndicator;

import sz.xinagdao.xiangdao.R;

public class LikeFragment$$ViewBinder<T extends LikeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (LinearLayout) finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = (MagicIndicator) finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.vp2, "field 'vp'");
    target.vp = (ViewPager) finder.castView(view, R.id.vp2, "field 'vp'");
  }

  /**
   * Nulls all three fields, so the fragment holds no views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.ll = null;
    target.tab = null;
    target.vp = null;
  }
}
