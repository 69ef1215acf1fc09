/*
 * Wires WaitReplyActivity's views after its layout is inflated. bind looks up each of the six
 * required ids in the source, casts the view to the field's type and stores it on the target.
 * unbind sets the same six fields back to null, so the activity may only touch them between the
 * two calls. A missing id makes findRequiredView fail at bind time, with the quoted field name in
 * its message.
 */
package sz.xinagdao.xiangdao.activity.me.question.waitreply;

import android.view.View;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;

public class WaitReplyActivity$$ViewBinder<T extends WaitReplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull, "field 'pull'");
    target.pull = finder.castView(view, R.id.pull, "field 'pull'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.tv_houseNo, "field 'tv_houseNo'");
    target.tv_houseNo = finder.castView(view, R.id.tv_houseNo, "field 'tv_houseNo'");
    view = finder.findRequiredView(source, R.id.tv_infoTitle, "field 'tv_infoTitle'");
    target.tv_infoTitle = finder.castView(view, R.id.tv_infoTitle, "field 'tv_infoTitle'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
  }

  @Override
  public void unbind(T target) {
    target.pull = null;
    target.rv = null;
    target.tv_houseNo = null;
    target.tv_infoTitle = null;
    target.iv = null;
    target.tv_num = null;
  }
}
