/*
 * Binds the QorAActivity views ll_answer, rv, ed_content, tv_num and tv_question by id into the
 * activity's fields. findRequiredView throws if any of them is missing from the layout. Taps on
 * R.id.tv_submit go to target.tv_submit() through a debounced listener. The fields must be bound
 * before QorAActivity.initView uses them, and unbind sets all five back to null.
 */
package sz.xinagdao.xiangdao.activity.housing.QorA;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class QorAActivity$$ViewBinder<T extends QorAActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ll_answer = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_answer, "field 'll_answer'"), R.id.ll_answer, "field 'll_answer'");
    target.rv = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
    target.ed_content = (EditText) finder.castView(finder.findRequiredView(source, R.id.ed_content, "field 'ed_content'"), R.id.ed_content, "field 'ed_content'");
    target.tv_num = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'"), R.id.tv_num, "field 'tv_num'");
    target.tv_question = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_question, "field 'tv_question'"), R.id.tv_question, "field 'tv_question'");
    View view;
    // The submit button has no field; it is looked up only to attach the listener.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'tv_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ll_answer = null;
    target.rv = null;
    target.ed_content = null;
    target.tv_num = null;
    target.tv_question = null;
  }
}
