/*
 * Wires CompanyActivity's views after its layout is inflated. bind finds each required view by id,
 * casts it into the matching field, and attaches a debounced click handler to the submit view that
 * calls target.tv_submit(). unbind nulls the same five fields so the activity stops holding the
 * views. bind must run before any code reads those fields.
 */
package sz.xinagdao.xiangdao.activity.me.extension;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class CompanyActivity$$ViewBinder<T extends CompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_name, "field 'ed_name'");
    target.ed_name = finder.castView(view, R.id.ed_name, "field 'ed_name'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
    target.ed_phone = finder.castView(view, R.id.ed_phone, "field 'ed_phone'");
    // One lookup serves both the field and the click handler, so the listener below is attached to
    // the same view stored in tv_submit.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.tv_submit();
      }
    });
    view = finder.findRequiredView(source, R.id.ed_company_name, "field 'ed_company_name'");
    target.ed_company_name = finder.castView(view, R.id.ed_company_name, "field 'ed_company_name'");
    view = finder.findRequiredView(source, R.id.ed_IndustryType, "field 'ed_IndustryType'");
    target.ed_IndustryType = finder.castView(view, R.id.ed_IndustryType, "field 'ed_IndustryType'");
  }

  @Override public void unbind(T target) {
    target.ed_name = null;
    target.ed_phone = null;
    target.tv_submit = null;
    target.ed_company_name = null;
    target.ed_IndustryType = null;
  }
}
