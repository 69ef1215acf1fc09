/*
 * Connects the contact form's layout to its activity: bind finds each view by id in the source,
 * casts it into the matching target field, hooks click listeners that forward to the target's
 * handler methods, and gathers the option rows and their icons into ordered lists. unbind sets the
 * same fields back to null. bind has to run once the layout is inflated and before the activity
 * reads any of these fields. After unbind, any access to them throws a NullPointerException.
 */
package sz.xinagdao.xiangdao.activity.contanct;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

/**
 * T is bounded by ContactActivity, so a subclass of the activity reuses this same binding.
 */
public class ContactActivity$$ViewBinder<T extends ContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source. The quoted description names
    // the field in that error, so a renamed or deleted id fails at bind time and not later in the
    // activity.
    view = finder.findRequiredView(source, R.id.tv_addr_note, "field 'tvAddrNote'");
    // castView converts to the type of the target field. If the layout element is a different
    // widget type, binding fails here.
    target.tvAddrNote = finder.castView(view, R.id.tv_addr_note, "field 'tvAddrNote'");
    view = finder.findRequiredView(source, R.id.tv_age_note, "field 'tvAgeNote'");
    target.tvAgeNote = finder.castView(view, R.id.tv_age_note, "field 'tvAgeNote'");
    view = finder.findRequiredView(source, R.id.tv_ship, "field 'tv_ship'");
    target.tv_ship = finder.castView(view, R.id.tv_ship, "field 'tv_ship'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tv_age'");
    target.tv_age = finder.castView(view, R.id.tv_age, "field 'tv_age'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.ed_reaen, "field 'ed_reaen'");
    target.ed_reaen = finder.castView(view, R.id.ed_reaen, "field 'ed_reaen'");
    view = finder.findRequiredView(source, R.id.tv_education, "field 'tv_education'");
    target.tv_education = finder.castView(view, R.id.tv_education, "field 'tv_education'");
    view = finder.findRequiredView(source, R.id.ed_num, "field 'ed_num'");
    target.ed_num = finder.castView(view, R.id.ed_num, "field 'ed_num'");
    view = finder.findRequiredView(source, R.id.ll_big_ship, "field 'll_big_ship'");
    target.ll_big_ship = finder.castView(view, R.id.ll_big_ship, "field 'll_big_ship'");
    view = finder.findRequiredView(source, R.id.ns, "field 'ns'");
    target.ns = finder.castView(view, R.id.ns, "field 'ns'");
    view = finder.findRequiredView(source, R.id.ed_addr2, "field 'ed_addr2'");
    target.ed_addr2 = finder.castView(view, R.id.ed_addr2, "field 'ed_addr2'");
    // These ids only receive click handlers, not fields. DebouncingOnClickListener ignores further
    // clicks until the main thread has finished handling the first one, so a double tap opens one
    // picker or sends one submit.
    view = finder.findRequiredView(source, R.id.ll_age, "method 'll_age'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_age();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sex, "method 'll_sex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_sex();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_education, "method 'll_education'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_education();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_time, "method 'll_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_time();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ship, "method 'll_ship'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_ship();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tijiao, "method 'tv_tijiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tv_tijiao();
      }
    });
    // ll_1, ll_2 and ll_3 share llsClick and pass the clicked view, so the handler can map the
    // view's id to an option index.
    view = finder.findRequiredView(source, R.id.ll_1, "method 'llsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.llsClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_2, "method 'llsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.llsClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_3, "method 'llsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.llsClick(clicked);
      }
    });
    // The five reason rows, ll_reaen_1 to ll_reaen_5, share llreaensClick in the same way. The
    // handler maps each id to a position from 0 to 4.
    view = finder.findRequiredView(source, R.id.ll_reaen_1, "method 'llreaensClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.llreaensClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_reaen_2, "method 'llreaensClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.llreaensClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_reaen_3, "method 'llreaensClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.llreaensClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_reaen_4, "method 'llreaensClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.llreaensClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_reaen_5, "method 'llreaensClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.llreaensClick(clicked);
      }
    });
    // The same rows bound above for clicks are looked up again to build the lists. Each list's
    // order follows the numeric suffix of its ids, so ll_1 is index 0.
    target.lls = ButterKnife.Finder.listOf(finder.<LinearLayout>findRequiredView(source, R.id.ll_1, "field 'lls'"), finder.<LinearLayout>findRequiredView(source, R.id.ll_2, "field 'lls'"), finder.<LinearLayout>findRequiredView(source, R.id.ll_3, "field 'lls'"));
    target.ll_reaens = ButterKnife.Finder.listOf(finder.<LinearLayout>findRequiredView(source, R.id.ll_reaen_1, "field 'll_reaens'"), finder.<LinearLayout>findRequiredView(source, R.id.ll_reaen_2, "field 'll_reaens'"), finder.<LinearLayout>findRequiredView(source, R.id.ll_reaen_3, "field 'll_reaens'"), finder.<LinearLayout>findRequiredView(source, R.id.ll_reaen_4, "field 'll_reaens'"), finder.<LinearLayout>findRequiredView(source, R.id.ll_reaen_5, "field 'll_reaens'"));
    // Icon order matters: the activity sets the selected image through imgs.get(position) and
    // iv_reaens.get(position). Here iv_1 is position 0 and iv_reaen_5 is position 4, which match
    // the indexes the click handlers compute.
    target.imgs = ButterKnife.Finder.listOf(finder.<ImageView>findRequiredView(source, R.id.iv_1, "field 'imgs'"), finder.<ImageView>findRequiredView(source, R.id.iv_2, "field 'imgs'"), finder.<ImageView>findRequiredView(source, R.id.iv_3, "field 'imgs'"));
    target.iv_reaens = ButterKnife.Finder.listOf(finder.<ImageView>findRequiredView(source, R.id.iv_reaen_1, "field 'iv_reaens'"), finder.<ImageView>findRequiredView(source, R.id.iv_reaen_2, "field 'iv_reaens'"), finder.<ImageView>findRequiredView(source, R.id.iv_reaen_3, "field 'iv_reaens'"), finder.<ImageView>findRequiredView(source, R.id.iv_reaen_4, "field 'iv_reaens'"), finder.<ImageView>findRequiredView(source, R.id.iv_reaen_5, "field 'iv_reaens'"));
  }

  @Override
  public void unbind(T target) {
    // Only fields and lists are cleared here. The click listeners stay attached to the views
    // themselves, which go away with the layout.
    target.tvAddrNote = null;
    target.tvAgeNote = null;
    target.tv_ship = null;
    target.tv_age = null;
    target.tv_sex = null;
    target.tv_time = null;
    target.ed_reaen = null;
    target.tv_education = null;
    target.ed_num = null;
    target.ll_big_ship = null;
    target.ns = null;
    target.ed_addr2 = null;
    target.lls = null;
    target.ll_reaens = null;
    target.imgs = null;
    target.iv_reaens = null;
  }
}
