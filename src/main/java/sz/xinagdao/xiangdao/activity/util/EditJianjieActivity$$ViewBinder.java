/*
 * Binds the activity's ed_cotent field to the text box with id ed_cotent, throwing if the layout
 * lacks it, and sets the field back to null on unbind.
 */
package sz.xinagdao.xiangdao.activity.util;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;

public class EditJianjieActivity$$ViewBinder<T extends EditJianjieActivity> implements ButterKnife.ViewBinder<T> {
    public EditJianjieActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.ed_cotent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_cotent, "field 'ed_cotent'"), R.id.ed_cotent, "field 'ed_cotent'");
    }

    @Override
    public void unbind(T target) {
        target.ed_cotent = null;
    }
}
