/*
 * Wires the views of an ActivityHouseMsg screen to its fields and click handlers through
 * ButterKnife's ViewBinder contract. bind looks up each view by resource id in source, casts it to
 * the field's widget type and stores it on the target. For clickable views it also installs a
 * DebouncingOnClickListener that calls the same-named no-argument method on the target. Six views
 * get both a field and a handler, the rest before ll_guifan get only a field, and the seventeen
 * from ll_guifan onward get only a handler. unbind nulls every field bind assigned, so the fields
 * are usable only between the two calls.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.publish.free.housemsg;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.suke.widget.SwitchButton;

import sz.xinagdao.xiangdao.R;

/**
 * The bound T lets one binder fill an ActivityHouseMsg or any subclass. target is declared final
 * in bind so that the anonymous click listeners can capture it.
 */
public class ActivityHouseMsg$$ViewBinder<T extends ActivityHouseMsg> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife's Finder decides how source is searched, for example an Activity's content or a
   * View's children. Every lookup below goes through it with the same source.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is absent from source, and castView throws when the view
    // is not the requested widget type. The quoted text names the field in that error. Steps run
    // in order, so a failure stops bind with the earlier fields already set and the later ones
    // still null.
    target.tv_way = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_way, "field 'tv_way'"), R.id.tv_way, "field 'tv_way'");
    target.tv_titele = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_titele, "field 'tv_titele'"), R.id.tv_titele, "field 'tv_titele'");
    target.tv_introduce = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_introduce, "field 'tv_introduce'"), R.id.tv_introduce, "field 'tv_introduce'");
    target.tv_xuzhi = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_xuzhi, "field 'tv_xuzhi'"), R.id.tv_xuzhi, "field 'tv_xuzhi'");
    target.tv_xuzhi_type = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_xuzhi_type, "field 'tv_xuzhi_type'"), R.id.tv_xuzhi_type, "field 'tv_xuzhi_type'");
    target.ll_year_title = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.ll_year_title, "field 'll_year_title'"), R.id.ll_year_title, "field 'll_year_title'");
    target.tv_start = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_start, "field 'tv_start'"), R.id.tv_start, "field 'tv_start'");
    target.tv_end = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_end, "field 'tv_end'"), R.id.tv_end, "field 'tv_end'");
    target.ll_year_detail = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.ll_year_detail, "field 'll_year_detail'"), R.id.ll_year_detail, "field 'll_year_detail'");
    target.ll_year = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.ll_year, "field 'll_year'"), R.id.ll_year, "field 'll_year'");
    // sb_year and sb_month are cast to com.suke SwitchButton, so the views at these ids must be
    // that class or castView throws.
    target.sb_year = finder.<SwitchButton>castView(finder.<View>findRequiredView(source, R.id.sb_year, "field 'sb_year'"), R.id.sb_year, "field 'sb_year'");
    target.sb_month = finder.<SwitchButton>castView(finder.<View>findRequiredView(source, R.id.sb_month, "field 'sb_month'"), R.id.sb_month, "field 'sb_month'");
    target.ll_month_detail = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.ll_month_detail, "field 'll_month_detail'"), R.id.ll_month_detail, "field 'll_month_detail'");
    target.ll_month = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.ll_month, "field 'll_month'"), R.id.ll_month, "field 'll_month'");
    target.ed_num = finder.<EditText>castView(finder.<View>findRequiredView(source, R.id.ed_num, "field 'ed_num'"), R.id.ed_num, "field 'ed_num'");
    target.edIndoorArea = finder.<EditText>castView(finder.<View>findRequiredView(source, R.id.edIndoorArea, "field 'edIndoorArea'"), R.id.edIndoorArea, "field 'edIndoorArea'");
    target.edCourtyardArea = finder.<EditText>castView(finder.<View>findRequiredView(source, R.id.edCourtyardArea, "field 'edCourtyardArea'"), R.id.edCourtyardArea, "field 'edCourtyardArea'");
    // One lookup serves both the field and the listener when a view has both bindings. The
    // description names both, so a missing id reports every binding it breaks.
    View view = finder.<View>findRequiredView(source, R.id.ll_bed, "field 'll_bed' and method 'll_bed'");
    target.ll_bed = finder.<LinearLayout>castView(view, R.id.ll_bed, "field 'll_bed'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a fast double tap calls ll_bed once. Its enabled flag is shared by all such
    // listeners, so a tap on another bound view in that short window is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        // The clicked View v is not passed on, so the target's handler cannot tell which view
        // fired and relies on each id having its own method.
        target.ll_bed();
      }
    });
    target.tv_house_type = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_house_type, "field 'tv_house_type'"), R.id.tv_house_type, "field 'tv_house_type'");
    target.tv_set = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_set, "field 'tv_set'"), R.id.tv_set, "field 'tv_set'");
    target.ll_add_house_icon = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.ll_add_house_icon, "field 'll_add_house_icon'"), R.id.ll_add_house_icon, "field 'll_add_house_icon'");
    target.tv_month_note = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_month_note, "field 'tv_month_note'"), R.id.tv_month_note, "field 'tv_month_note'");
    target.tv_year_note = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_year_note, "field 'tv_year_note'"), R.id.tv_year_note, "field 'tv_year_note'");
    // The three RecyclerViews are only looked up and stored here. No adapter or layout manager is
    // set on them in this binder.
    target.rv_house_img = finder.<RecyclerView>castView(finder.<View>findRequiredView(source, R.id.rv_house_img, "field 'rv_house_img'"), R.id.rv_house_img, "field 'rv_house_img'");
    target.rv_qu_img = finder.<RecyclerView>castView(finder.<View>findRequiredView(source, R.id.rv_qu_img, "field 'rv_qu_img'"), R.id.rv_qu_img, "field 'rv_qu_img'");
    target.rv_outdoor_img = finder.<RecyclerView>castView(finder.<View>findRequiredView(source, R.id.rv_outdoor_img, "field 'rv_outdoor_img'"), R.id.rv_outdoor_img, "field 'rv_outdoor_img'");
    // The separate locals view1 to view5 each hold a view that gets both a field and a listener.
    // The listener is attached to the same instance the field refers to.
    View view1 = finder.<View>findRequiredView(source, R.id.ivPicture, "field 'ivPicture' and method 'ivPicture'");
    target.ivPicture = finder.<ImageView>castView(view1, R.id.ivPicture, "field 'ivPicture'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.ivPicture();
      }
    });
    View view2 = finder.<View>findRequiredView(source, R.id.llDelete, "field 'llDelete' and method 'llDelete'");
    target.llDelete = finder.<LinearLayout>castView(view2, R.id.llDelete, "field 'llDelete'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.llDelete();
      }
    });
    target.ed_rentMonthPrice = finder.<EditText>castView(finder.<View>findRequiredView(source, R.id.ed_rentMonthPrice, "field 'ed_rentMonthPrice'"), R.id.ed_rentMonthPrice, "field 'ed_rentMonthPrice'");
    target.ed_rentMonthDuration = finder.<EditText>castView(finder.<View>findRequiredView(source, R.id.ed_rentMonthDuration, "field 'ed_rentMonthDuration'"), R.id.ed_rentMonthDuration, "field 'ed_rentMonthDuration'");
    // ed_rentMonthPayment and ed_rentYearPayment are cast to TextView, while the price and
    // duration fields beside them are cast to EditText. The target's fields must accept a
    // TextView.
    target.ed_rentMonthPayment = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.ed_rentMonthPayment, "field 'ed_rentMonthPayment'"), R.id.ed_rentMonthPayment, "field 'ed_rentMonthPayment'");
    target.ed_rentYearPrice = finder.<EditText>castView(finder.<View>findRequiredView(source, R.id.ed_rentYearPrice, "field 'ed_rentYearPrice'"), R.id.ed_rentYearPrice, "field 'ed_rentYearPrice'");
    target.ed_rentYearDuration = finder.<EditText>castView(finder.<View>findRequiredView(source, R.id.ed_rentYearDuration, "field 'ed_rentYearDuration'"), R.id.ed_rentYearDuration, "field 'ed_rentYearDuration'");
    target.ed_rentYearPayment = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.ed_rentYearPayment, "field 'ed_rentYearPayment'"), R.id.ed_rentYearPayment, "field 'ed_rentYearPayment'");
    target.ll_has_house = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.ll_has_house, "field 'll_has_house'"), R.id.ll_has_house, "field 'll_has_house'");
    target.ll_no_house = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.ll_no_house, "field 'll_no_house'"), R.id.ll_no_house, "field 'll_no_house'");
    target.tv_loc = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_loc, "field 'tv_loc'"), R.id.tv_loc, "field 'tv_loc'");
    target.tv_xing = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_xing, "field 'tv_xing'"), R.id.tv_xing, "field 'tv_xing'");
    target.tv_tag = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_tag, "field 'tv_tag'"), R.id.tv_tag, "field 'tv_tag'");
    target.tv_tag_qu = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_tag_qu, "field 'tv_tag_qu'"), R.id.tv_tag_qu, "field 'tv_tag_qu'");
    target.edIndoorArea2 = finder.<EditText>castView(finder.<View>findRequiredView(source, R.id.edIndoorArea2, "field 'edIndoorArea2'"), R.id.edIndoorArea2, "field 'edIndoorArea2'");
    target.tv_in_out = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_in_out, "field 'tv_in_out'"), R.id.tv_in_out, "field 'tv_in_out'");
    target.tv_anjing = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_anjing, "field 'tv_anjing'"), R.id.tv_anjing, "field 'tv_anjing'");
    // Follows the same field-plus-listener pattern as ll_bed. The click goes to
    // target.ll_establish, and tv_estab is bound separately as a plain field just below.
    View view3 = finder.<View>findRequiredView(source, R.id.ll_establish, "field 'll_establish' and method 'll_establish'");
    target.ll_establish = finder.<LinearLayout>castView(view3, R.id.ll_establish, "field 'll_establish'");
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.ll_establish();
      }
    });
    target.tv_estab = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_estab, "field 'tv_estab'"), R.id.tv_estab, "field 'tv_estab'");
    target.ll_add = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.ll_add, "field 'll_add'"), R.id.ll_add, "field 'll_add'");
    View view4 = finder.<View>findRequiredView(source, R.id.ll_tag, "field 'll_tag' and method 'll_tag'");
    target.ll_tag = finder.<LinearLayout>castView(view4, R.id.ll_tag, "field 'll_tag'");
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.ll_tag();
      }
    });
    // ll_now is stored as a field and also forwards clicks to target.ll_now. tv_now, bound next,
    // is a separate TextView with no handler.
    View view5 = finder.<View>findRequiredView(source, R.id.ll_now, "field 'll_now' and method 'll_now'");
    target.ll_now = finder.<LinearLayout>castView(view5, R.id.ll_now, "field 'll_now'");
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.ll_now();
      }
    });
    target.tv_now = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_now, "field 'tv_now'"), R.id.tv_now, "field 'tv_now'");
    target.ll_year_select = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.ll_year_select, "field 'll_year_select'"), R.id.ll_year_select, "field 'll_year_select'");
    target.tv_red_bed = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_red_bed, "field 'tv_red_bed'"), R.id.tv_red_bed, "field 'tv_red_bed'");
    target.iv_tishi = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.iv_tishi, "field 'iv_tishi'"), R.id.iv_tishi, "field 'iv_tishi'");
    // The local view is reused for every handler-only binding. Reassigning it does not affect the
    // listener already on ll_bed, because that listener belongs to the view object, not the
    // variable. From here on no field is stored, so these views are reached only through their
    // listeners.
    view = finder.<View>findRequiredView(source, R.id.ll_guifan, "method 'll_guifan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.ll_guifan();
      }
    });
    // Like every handler here, tv_save is debounced, so a quick double tap calls target.tv_save
    // once rather than twice.
    view = finder.<View>findRequiredView(source, R.id.tv_save, "method 'tv_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.tv_save();
      }
    });
    view = finder.<View>findRequiredView(source, R.id.ll_loc, "method 'll_loc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.ll_loc();
      }
    });
    view = finder.<View>findRequiredView(source, R.id.ll_way, "method 'll_way'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.ll_way();
      }
    });
    view = finder.<View>findRequiredView(source, R.id.ll_house_type, "method 'll_house_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.ll_house_type();
      }
    });
    view = finder.<View>findRequiredView(source, R.id.ll_title, "method 'll_title'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.ll_title();
      }
    });
    view = finder.<View>findRequiredView(source, R.id.ll_intruduce, "method 'll_intruduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.ll_intruduce();
      }
    });
    view = finder.<View>findRequiredView(source, R.id.ll_month_type, "method 'll_month_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.ll_month_type();
      }
    });
    view = finder.<View>findRequiredView(source, R.id.ll_year_type, "method 'll_year_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.ll_year_type();
      }
    });
    view = finder.<View>findRequiredView(source, R.id.ll_xuzhi, "method 'll_xuzhi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.ll_xuzhi();
      }
    });
    view = finder.<View>findRequiredView(source, R.id.ll_inout, "method 'll_inout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.ll_inout();
      }
    });
    view = finder.<View>findRequiredView(source, R.id.ll_anjing, "method 'll_anjing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.ll_anjing();
      }
    });
    view = finder.<View>findRequiredView(source, R.id.ll_start, "method 'll_start'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.ll_start();
      }
    });
    view = finder.<View>findRequiredView(source, R.id.ll_end, "method 'll_end'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.ll_end();
      }
    });
    view = finder.<View>findRequiredView(source, R.id.ll_month_note, "method 'll_month_note'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.ll_month_note();
      }
    });
    view = finder.<View>findRequiredView(source, R.id.ll_year_note, "method 'll_year_note'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.ll_year_note();
      }
    });
    // Last binding in bind. As with the others, a missing ll_tag_qu id throws after all fifty-two
    // fields above are already assigned.
    view = finder.<View>findRequiredView(source, R.id.ll_tag_qu, "method 'll_tag_qu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.ll_tag_qu();
      }
    });
  }

  /**
   * Nulls the same fifty-two fields bind assigned, in the same order, so the target stops holding
   * those views. The twenty-three click listeners are not removed: they stay on their views and
   * still capture target.
   */
  @Override
  public void unbind(T target) {
    target.tv_way = null;
    target.tv_titele = null;
    target.tv_introduce = null;
    target.tv_xuzhi = null;
    target.tv_xuzhi_type = null;
    target.ll_year_title = null;
    target.tv_start = null;
    target.tv_end = null;
    target.ll_year_detail = null;
    target.ll_year = null;
    target.sb_year = null;
    target.sb_month = null;
    target.ll_month_detail = null;
    target.ll_month = null;
    target.ed_num = null;
    target.edIndoorArea = null;
    target.edCourtyardArea = null;
    target.ll_bed = null;
    target.tv_house_type = null;
    target.tv_set = null;
    target.ll_add_house_icon = null;
    target.tv_month_note = null;
    target.tv_year_note = null;
    target.rv_house_img = null;
    target.rv_qu_img = null;
    target.rv_outdoor_img = null;
    target.ivPicture = null;
    target.llDelete = null;
    target.ed_rentMonthPrice = null;
    target.ed_rentMonthDuration = null;
    target.ed_rentMonthPayment = null;
    target.ed_rentYearPrice = null;
    target.ed_rentYearDuration = null;
    target.ed_rentYearPayment = null;
    target.ll_has_house = null;
    target.ll_no_house = null;
    target.tv_loc = null;
    target.tv_xing = null;
    target.tv_tag = null;
    target.tv_tag_qu = null;
    target.edIndoorArea2 = null;
    target.tv_in_out = null;
    target.tv_anjing = null;
    target.ll_establish = null;
    target.tv_estab = null;
    target.ll_add = null;
    target.ll_tag = null;
    target.ll_now = null;
    target.tv_now = null;
    target.ll_year_select = null;
    target.tv_red_bed = null;
    target.iv_tishi = null;
  }
}
