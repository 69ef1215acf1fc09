/*
 * Binds the address screen's views to the activity's fields and routes their clicks to its handler
 * methods. bind looks up each view by id in the source and stores it in the matching field, then
 * attaches ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks. unbind clears
 * the same seven fields.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.publish.address;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class AddreesActivity$$ViewBinder<T extends AddreesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails when the id is absent from the layout, and its description string
   * names the field or method in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_detail, "field 'ed_detail'");
    target.ed_detail = finder.castView(view, R.id.ed_detail, "field 'ed_detail'");
    // The location text view is both stored and clickable: tapping it opens the region picker
    // through tv_select.
    view = finder.findRequiredView(source, R.id.ed_loc, "field 'ed_loc' and method 'tv_select'");
    target.ed_loc = finder.castView(view, R.id.ed_loc, "field 'ed_loc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.tv_select();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qu, "field 'll_qu'");
    target.ll_qu = finder.castView(view, R.id.ll_qu, "field 'll_qu'");
    view = finder.findRequiredView(source, R.id.ll_has_qu, "field 'll_has_qu' and method 'll_has_qu'");
    target.ll_has_qu = finder.castView(view, R.id.ll_has_qu, "field 'll_has_qu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ll_has_qu();
      }
    });
    view = finder.findRequiredView(source, R.id.ed_no_qu, "field 'ed_no_qu'");
    target.ed_no_qu = finder.castView(view, R.id.ed_no_qu, "field 'ed_no_qu'");
    view = finder.findRequiredView(source, R.id.tv_has_qu, "field 'tv_has_qu'");
    target.tv_has_qu = finder.castView(view, R.id.tv_has_qu, "field 'tv_has_qu'");
    view = finder.findRequiredView(source, R.id.ed_house_name, "field 'ed_house_name'");
    target.ed_house_name = finder.castView(view, R.id.ed_house_name, "field 'ed_house_name'");
    // The save button and the next arrow are not stored in fields, so they appear only here and
    // are never cleared in unbind.
    view = finder.findRequiredView(source, R.id.tv_save, "method 'tv_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.tv_save();
      }
    });
    // The arrow and ed_loc both call tv_select, so either one opens the same region picker.
    view = finder.findRequiredView(source, R.id.iv_next, "method 'tv_select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.tv_select();
      }
    });
  }

  /**
   * Only fields are cleared; the listeners stay attached to views that go away with the layout.
   */
  @Override public void unbind(T target) {
    target.ed_detail = null;
    target.ed_loc = null;
    target.ll_qu = null;
    target.ll_has_qu = null;
    target.ed_no_qu = null;
    target.tv_has_qu = null;
    target.ed_house_name = null;
  }
}
