/*
 * Connects HousingQuestionActivity's pull and rv fields to their layout views and routes taps on
 * the bt_question view to the activity's bt_question method; unbind later clears the two fields.
 */
package sz.xinagdao.xiangdao.activity.detail.housing.question;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

public class HousingQuestionActivity$$ViewBinder<T extends HousingQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;

    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // binding breaks if pull, rv or bt_question is missing.
    view = finder.findRequiredView(source, R.id.pull, "field 'pull'");
    target.pull = finder.castView(view, R.id.pull, "field 'pull'");

    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");

    view = finder.findRequiredView(source, R.id.bt_question, "method 'bt_question'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.bt_question();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.pull = null;
    target.rv = null;
  }
}
