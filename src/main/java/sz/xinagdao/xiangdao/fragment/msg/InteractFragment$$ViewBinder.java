package sz.xinagdao.xiangdao.fragment.msg;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;

/**
 * Binds rv from R.id.rv; the view is required, so binding fails if the layout lacks it.
 */
public class InteractFragment$$ViewBinder<T extends InteractFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.rv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
  }

  @Override
  public void unbind(T target) {
    // Cleared on unbind; rv is not usable after this.
    target.rv = null;
  }
}
