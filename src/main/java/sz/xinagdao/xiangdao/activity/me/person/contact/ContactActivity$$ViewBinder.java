/*
 * Binds ContactActivity's three text fields to their views by resource id and clears them again on
 * unbind. bind fills edName, edShip and edPhone from the views found in source, failing if any id
 * is missing from the layout, and unbind sets all three back to null so the activity no longer
 * holds the views.
 */
package sz.xinagdao.xiangdao.activity.me.person.contact;

import android.widget.EditText;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;

public class ContactActivity$$ViewBinder<T extends sz.xinagdao.xiangdao.activity.me.person.contact.ContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {


    target.edName = finder.castView((EditText) finder.findRequiredView(source, R.id.ed_name, "field 'edName'"), R.id.ed_name, "field 'edName'");
    target.edShip = finder.castView((EditText) finder.findRequiredView(source, R.id.ed_ship, "field 'edShip'"), R.id.ed_ship, "field 'edShip'");
    target.edPhone = finder.castView((EditText) finder.findRequiredView(source, R.id.ed_phone, "field 'edPhone'"), R.id.ed_phone, "field 'edPhone'");
  }

  @Override
  public void unbind(T target) {

    target.edName = null;
    target.edShip = null;
    target.edPhone = null;
  }


}
