/*
 * ButterKnife binder for AddTextActivity. bind looks up six views by their layout ids and assigns
 * them to the activity's fields, casting each one to the field's type. findRequiredView treats
 * every id as mandatory, so the layout must contain all six. unbind sets the same six fields back
 * to null, which releases the view references after the screen is torn down.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.publish.introduce;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;

public class AddTextActivity$$ViewBinder<T extends AddTextActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed, "field 'ed'");
    target.ed = finder.castView(view, R.id.ed, "field 'ed'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_note, "field 'tv_note'");
    target.tv_note = finder.castView(view, R.id.tv_note, "field 'tv_note'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tv_notice'");
    target.tv_notice = finder.castView(view, R.id.tv_notice, "field 'tv_notice'");
    view = finder.findRequiredView(source, R.id.tv_shili, "field 'tv_shili'");
    target.tv_shili = finder.castView(view, R.id.tv_shili, "field 'tv_shili'");
    view = finder.findRequiredView(source, R.id.ll_note, "field 'll_note'");
    target.ll_note = finder.castView(view, R.id.ll_note, "field 'll_note'");
  }

  @Override public void unbind(T target) {
    target.ed = null;
    target.tvNum = null;
    target.tv_note = null;
    target.tv_notice = null;
    target.tv_shili = null;
    target.ll_note = null;
  }
}
