package sz.xinagdao.xiangdao.activity.me.xiyi;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;

/**
 * Binds only the image view; R.id.iv must exist in activity_mark.
 */
public class XiyiAcitivity$$ViewBinder<T extends XiyiAcitivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.iv = finder.castView((View)finder.findRequiredView(source, R.id.iv, "field 'iv'"), R.id.iv, "field 'iv'");
  }

  @Override
  public void unbind(T target) {
    target.iv = null;
  }
}
