package sz.xinagdao.xiangdao.fragment.msg;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;

public class MsgFragment$$ViewBinder<T extends MsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.ll = finder.castView(finder.findRequiredView(source, R.id.ll, "field 'll'"), R.id.ll, "field 'll'");
    target.tab = finder.castView(finder.findRequiredView(source, R.id.tab, "field 'tab'"), R.id.tab, "field 'tab'");
    // The field vp comes from R.id.vp3, not from an id named vp.
    target.vp = finder.castView(finder.findRequiredView(source, R.id.vp3, "field 'vp'"), R.id.vp3, "field 'vp'");
    // Kept as a plain View because only its visibility is changed.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind(T target) {
    target.ll = null;
    target.tab = null;
    target.vp = null;
    // Every view field is nulled here, so the fragment must not touch them after unbind.
    target.line = null;
  }
}
