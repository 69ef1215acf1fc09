/*
 * Connects PersonActivity's view fields and click handlers to the inflated layout through
 * ButterKnife. bind looks up each view by its resource id and stores it in the matching
 * package-visible field of the target. For clickable views it installs a DebouncingOnClickListener
 * that calls the target method of the same name. unbind clears only the stored fields, so the
 * activity's code that reads them works only between the two calls, while the listeners stay on
 * the views.
 */
package sz.xinagdao.xiangdao.activity.me.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

/**
 * T is bounded by PersonActivity so the binder can reach the fields and handler methods directly,
 * which is why those members must not be private.
 */
public class PersonActivity$$ViewBinder<T extends PersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the bound
    // layout, so every id below must exist there or binding stops at that view.
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tv_addr'");
    target.tv_addr = finder.castView(view, R.id.tv_addr, "field 'tv_addr'");
    // tv_sex_1 is both stored and wired to a click, so its description names the field and the
    // method; tv_sex_2 and iv_head follow the same pattern.
    view = finder.findRequiredView(source, R.id.tv_sex_1, "field 'tv_sex_1' and method 'tv_sex_1'");
    target.tv_sex_1 = finder.castView(view, R.id.tv_sex_1, "field 'tv_sex_1'");
    // DebouncingOnClickListener collapses clicks that arrive in quick succession into one call, so
    // a fast double tap runs tv_sex_1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_sex_1();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex_2, "field 'tv_sex_2' and method 'tv_sex_2'");
    target.tv_sex_2 = finder.castView(view, R.id.tv_sex_2, "field 'tv_sex_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_sex_2();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_head();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.ed_name, "field 'ed_name'");
    target.ed_name = finder.castView(view, R.id.ed_name, "field 'ed_name'");
    view = finder.findRequiredView(source, R.id.ed_love, "field 'ed_love'");
    target.ed_love = finder.castView(view, R.id.ed_love, "field 'ed_love'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.ed_role, "field 'ed_role'");
    target.ed_role = finder.castView(view, R.id.ed_role, "field 'ed_role'");
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'tv_contact'");
    target.tv_contact = finder.castView(view, R.id.tv_contact, "field 'tv_contact'");
    view = finder.findRequiredView(source, R.id.tv_pwd, "field 'tv_pwd'");
    target.tv_pwd = finder.castView(view, R.id.tv_pwd, "field 'tv_pwd'");
    view = finder.findRequiredView(source, R.id.tv_jianjie, "field 'tv_jianjie'");
    target.tv_jianjie = finder.castView(view, R.id.tv_jianjie, "field 'tv_jianjie'");
    view = finder.findRequiredView(source, R.id.ll_intruduce, "field 'll_intruduce'");
    target.ll_intruduce = finder.castView(view, R.id.ll_intruduce, "field 'll_intruduce'");
    // From here on the views are only wired to handlers and never stored, so the target has no
    // field for them and unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.tv_edit, "method 'tv_edit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_edit();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_logout, "method 'tv_logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_logout();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_phone, "method 'll_phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_phone();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_contact, "method 'll_contact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_contact();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_addr, "method 'll_addr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_addr();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cahange_pwd, "method 'll_cahange_pwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_cahange_pwd();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_time, "method 'll_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_time();
      }
    });
  }

  /**
   * Sets each of the thirteen fields filled in bind back to null; the click listeners set in bind
   * are left in place on the views.
   */
  @Override public void unbind(T target) {
    target.tv_addr = null;
    target.tv_sex_1 = null;
    target.tv_sex_2 = null;
    target.iv_head = null;
    target.tv_time = null;
    target.ed_name = null;
    target.ed_love = null;
    target.tv_phone = null;
    target.ed_role = null;
    target.tv_contact = null;
    target.tv_pwd = null;
    target.tv_jianjie = null;
    target.ll_intruduce = null;
  }
}
