/*
 * Binds ContactActivity's name and phone fields and its save button to views in the layout via
 * ButterKnife, so bind must run before the activity reads ed_name or ed_phone.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.publish.free.contact;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class ContactActivity$$ViewBinder<T extends ContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.ed_name = finder.castView(finder.findRequiredView(source, R.id.ed_name, "field 'ed_name'"), R.id.ed_name, "field 'ed_name'");
    target.ed_phone = finder.castView(finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'"), R.id.ed_phone, "field 'ed_phone'");
    // The save button uses a debouncing listener, so several quick taps do not each start a
    // separate save request.
    view = finder.findRequiredView(source, R.id.tv_save, "method 'tv_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.tv_save();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two fields are cleared here; the click listener stays attached to the save button
    // view.
    target.ed_name = null;
    target.ed_phone = null;
  }
}
