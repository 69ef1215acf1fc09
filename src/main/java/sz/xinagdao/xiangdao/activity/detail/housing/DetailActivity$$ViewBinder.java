/*
 * Connects a DetailActivity-typed target to the views of its inflated layout and wires up their
 * taps. bind walks a fixed list of resource ids against the given source through ButterKnife's
 * Finder. It stores most of the views in the target's fields and attaches
 * DebouncingOnClickListeners that forward taps to methods on the target, some taking no argument
 * and some taking the tapped View. unbind later sets every stored field back to null. The two
 * methods share only the target's fields, so bind must run before the target reads any of them,
 * and unbind once those views are no longer wanted.
 */
package sz.xinagdao.xiangdao.activity.detail.housing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

/**
 * Generic over DetailActivity and its subclasses, so one binder serves any of them. Every field
 * and method touched here is reached directly from this class, so none of them can be private on
 * the target.
 */
public class DetailActivity$$ViewBinder<T extends DetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Resolves each id against source, which the Finder treats as an Activity or a View.
   * findRequiredView throws when an id is absent, and its message carries the quoted description
   * naming the field or method. Lookups run top to bottom, so a failure partway leaves the earlier
   * fields set and the later ones untouched on the target.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds a view that needs both a field and a listener. The instance found once is cast into
    // the field and then given its listener, with no second lookup.
    View view;
    // castView converts the found View to the declared type of target.ll_type, inferred from the
    // assignment. A mismatch between the layout's widget class and the field type is reported with
    // the same description text, not as a bare cast failure.
    target.ll_type = finder.castView((View) finder.findRequiredView(source, R.id.ll_type, "field 'll_type'"), R.id.ll_type, "field 'll_type'");
    target.ll_real = finder.castView((View) finder.findRequiredView(source, R.id.ll_real, "field 'll_real'"), R.id.ll_real, "field 'll_real'");
    target.tv_unused_type = finder.castView((View) finder.findRequiredView(source, R.id.tv_unused_type, "field 'tv_unused_type'"), R.id.tv_unused_type, "field 'tv_unused_type'");
    target.iv_unused = finder.castView((View) finder.findRequiredView(source, R.id.iv_unused, "field 'iv_unused'"), R.id.iv_unused, "field 'iv_unused'");
    // The description names both the field and the method, so a missing ll_all_question view is
    // reported as breaking both bindings at once.
    view = (View) finder.findRequiredView(source, R.id.ll_all_question, "field 'll_all_question' and method 'll_all_question'");
    target.ll_all_question = finder.castView(view, R.id.ll_all_question, "field 'll_all_question'");
    // DebouncingOnClickListener only calls doClick while its shared enabled flag is set. It then
    // clears the flag and posts a task to the view that sets it again. A second tap arriving
    // before that task runs is dropped, so a quick double tap reaches ll_all_question once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is a final parameter so the anonymous listener can capture it. The listener
        // therefore keeps a reference to the target for as long as the view holds the listener.
        target.ll_all_question();
      }
    });
    // Plain field bindings like this one attach no listener. The view is only found, cast and
    // stored for the target to configure later.
    target.ns = finder.castView((View) finder.findRequiredView(source, R.id.ns, "field 'ns'"), R.id.ns, "field 'ns'");
    target.ivBack = finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.ivShare = finder.castView((View) finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'"), R.id.iv_share, "field 'ivShare'");
    target.ivImg = finder.castView((View) finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'"), R.id.iv_img, "field 'ivImg'");
    target.tvImg = finder.castView((View) finder.findRequiredView(source, R.id.tv_img, "field 'tvImg'"), R.id.tv_img, "field 'tvImg'");
    target.rv_tag = finder.castView((View) finder.findRequiredView(source, R.id.rv_tag, "field 'rv_tag'"), R.id.rv_tag, "field 'rv_tag'");
    target.viewBar = finder.castView((View) finder.findRequiredView(source, R.id.view_bar, "field 'viewBar'"), R.id.view_bar, "field 'viewBar'");
    target.ivMsg = finder.castView((View) finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'"), R.id.iv_msg, "field 'ivMsg'");
    target.tv_price = finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'"), R.id.tv_price, "field 'tv_price'");
    target.ll_cant_see = finder.castView((View) finder.findRequiredView(source, R.id.ll_cant_see, "field 'll_cant_see'"), R.id.ll_cant_see, "field 'll_cant_see'");
    target.tv_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'"), R.id.tv_num, "field 'tv_num'");
    target.tv_houseNo = finder.castView((View) finder.findRequiredView(source, R.id.tv_houseNo, "field 'tv_houseNo'"), R.id.tv_houseNo, "field 'tv_houseNo'");
    target.ll_no_aq = finder.castView((View) finder.findRequiredView(source, R.id.ll_no_aq, "field 'll_no_aq'"), R.id.ll_no_aq, "field 'll_no_aq'");
    // Same field-plus-listener pattern as ll_all_question, routing taps to the target's tv_all_aq
    // method. The field is assigned before the listener is set, so the field is already filled
    // when the first tap can arrive.
    view = (View) finder.findRequiredView(source, R.id.tv_all_aq, "field 'tv_all_aq' and method 'tv_all_aq'");
    target.tv_all_aq = finder.castView(view, R.id.tv_all_aq, "field 'tv_all_aq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_all_aq();
      }
    });
    // Each of these lookups is independent, so adding a new field means one
    // findRequiredView/castView pair here and a matching null assignment in unbind.
    target.ll_price = finder.castView((View) finder.findRequiredView(source, R.id.ll_price, "field 'll_price'"), R.id.ll_price, "field 'll_price'");
    target.appBar = finder.castView((View) finder.findRequiredView(source, R.id.appBar, "field 'appBar'"), R.id.appBar, "field 'appBar'");
    target.tv_price_mark = finder.castView((View) finder.findRequiredView(source, R.id.tv_price_mark, "field 'tv_price_mark'"), R.id.tv_price_mark, "field 'tv_price_mark'");
    target.tv_ruleOtherMoneyDesc = finder.castView((View) finder.findRequiredView(source, R.id.tv_ruleOtherMoneyDesc, "field 'tv_ruleOtherMoneyDesc'"), R.id.tv_ruleOtherMoneyDesc, "field 'tv_ruleOtherMoneyDesc'");
    target.ll_ruleMoneyDesc = finder.castView((View) finder.findRequiredView(source, R.id.ll_ruleMoneyDesc, "field 'll_ruleMoneyDesc'"), R.id.ll_ruleMoneyDesc, "field 'll_ruleMoneyDesc'");
    target.ll_device = finder.castView((View) finder.findRequiredView(source, R.id.ll_device, "field 'll_device'"), R.id.ll_device, "field 'll_device'");
    target.ll_device_qu = finder.castView((View) finder.findRequiredView(source, R.id.ll_device_qu, "field 'll_device_qu'"), R.id.ll_device_qu, "field 'll_device_qu'");
    target.tv_title2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_title2, "field 'tv_title2'"), R.id.tv_title2, "field 'tv_title2'");
    target.tv_startDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_startDate, "field 'tv_startDate'"), R.id.tv_startDate, "field 'tv_startDate'");
    target.tv_startWeek = finder.castView((View) finder.findRequiredView(source, R.id.tv_startWeek, "field 'tv_startWeek'"), R.id.tv_startWeek, "field 'tv_startWeek'");
    target.tv_day = finder.castView((View) finder.findRequiredView(source, R.id.tv_day, "field 'tv_day'"), R.id.tv_day, "field 'tv_day'");
    target.tv_endDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_endDate, "field 'tv_endDate'"), R.id.tv_endDate, "field 'tv_endDate'");
    target.tv_endWeek = finder.castView((View) finder.findRequiredView(source, R.id.tv_endWeek, "field 'tv_endWeek'"), R.id.tv_endWeek, "field 'tv_endWeek'");
    // ll_img passes the tapped view itself to onViewClicked, unlike the no-argument handlers. The
    // same method also receives taps from ll_back and ll_share further down, so the argument is
    // what tells the three sources apart.
    view = (View) finder.findRequiredView(source, R.id.ll_img, "field 'll_img' and method 'onViewClicked'");
    target.ll_img = finder.castView(view, R.id.ll_img, "field 'll_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_shadew = finder.castView((View) finder.findRequiredView(source, R.id.iv_shadew, "field 'iv_shadew'"), R.id.iv_shadew, "field 'iv_shadew'");
    target.banner = finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
    target.tv_profileOwnerMode = finder.castView((View) finder.findRequiredView(source, R.id.tv_profileOwnerMode, "field 'tv_profileOwnerMode'"), R.id.tv_profileOwnerMode, "field 'tv_profileOwnerMode'");
    target.tvOrientation = finder.castView((View) finder.findRequiredView(source, R.id.tvOrientation, "field 'tvOrientation'"), R.id.tvOrientation, "field 'tvOrientation'");
    target.tvEstablishDate = finder.castView((View) finder.findRequiredView(source, R.id.tvEstablishDate, "field 'tvEstablishDate'"), R.id.tvEstablishDate, "field 'tvEstablishDate'");
    target.tvProfileRentMode = finder.castView((View) finder.findRequiredView(source, R.id.tvProfileRentMode, "field 'tvProfileRentMode'"), R.id.tvProfileRentMode, "field 'tvProfileRentMode'");
    target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.tv_price_note = finder.castView((View) finder.findRequiredView(source, R.id.tv_price_note, "field 'tv_price_note'"), R.id.tv_price_note, "field 'tv_price_note'");
    // ll_shou and ll_contact each get a dedicated no-argument handler. Each field is set before
    // its listener is attached, so the handler can rely on the field being filled.
    view = (View) finder.findRequiredView(source, R.id.ll_shou, "field 'll_shou' and method 'll_shou'");
    target.ll_shou = finder.castView(view, R.id.ll_shou, "field 'll_shou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_shou();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_contact, "field 'll_contact' and method 'll_contact'");
    target.ll_contact = finder.castView(view, R.id.ll_contact, "field 'll_contact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_contact();
      }
    });
    // The field's declared type drives the cast. castView accepts any View subclass, so a custom
    // widget works as long as the layout inflates that class for this id.
    target.web_add = finder.castView((View) finder.findRequiredView(source, R.id.web_add, "field 'web_add'"), R.id.web_add, "field 'web_add'");
    target.tv_call = finder.castView((View) finder.findRequiredView(source, R.id.tv_call, "field 'tv_call'"), R.id.tv_call, "field 'tv_call'");
    // view_line is declared as a plain View, so no castView step is needed and the found view is
    // stored directly. view_order, view_back_bg, view_shou_bg, view_share_bg and line below take
    // the same shortcut.
    target.view_line = (View) finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.tv_introduce_content = finder.castView((View) finder.findRequiredView(source, R.id.tv_introduce_content, "field 'tv_introduce_content'"), R.id.tv_introduce_content, "field 'tv_introduce_content'");
    // The field tv_locatione_content is filled from the id tv_loction_content. The field name and
    // the resource id are spelled differently, so renaming either side means updating this pair
    // together.
    target.tv_locatione_content = finder.castView((View) finder.findRequiredView(source, R.id.tv_loction_content, "field 'tv_locatione_content'"), R.id.tv_loction_content, "field 'tv_locatione_content'");
    target.iv_room = finder.castView((View) finder.findRequiredView(source, R.id.iv_room, "field 'iv_room'"), R.id.iv_room, "field 'iv_room'");
    target.tv_room_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_room_title, "field 'tv_room_title'"), R.id.tv_room_title, "field 'tv_room_title'");
    target.tv_fang_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_fang_name, "field 'tv_fang_name'"), R.id.tv_fang_name, "field 'tv_fang_name'");
    target.tv_more_2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_more_2, "field 'tv_more_2'"), R.id.tv_more_2, "field 'tv_more_2'");
    target.ll_ruleBookingNotice = finder.castView((View) finder.findRequiredView(source, R.id.ll_ruleBookingNotice, "field 'll_ruleBookingNotice'"), R.id.ll_ruleBookingNotice, "field 'll_ruleBookingNotice'");
    target.tv_ruleBookingNotice = finder.castView((View) finder.findRequiredView(source, R.id.tv_ruleBookingNotice, "field 'tv_ruleBookingNotice'"), R.id.tv_ruleBookingNotice, "field 'tv_ruleBookingNotice'");
    target.rv_bed = finder.castView((View) finder.findRequiredView(source, R.id.rv_bed, "field 'rv_bed'"), R.id.rv_bed, "field 'rv_bed'");
    target.tvFloor = finder.castView((View) finder.findRequiredView(source, R.id.tvFloor, "field 'tvFloor'"), R.id.tvFloor, "field 'tvFloor'");
    // The id and field are iv_add_ with a trailing underscore, while the handler is iv_add without
    // one. The description string records both names for the error message if the view is missing.
    view = (View) finder.findRequiredView(source, R.id.iv_add_, "field 'iv_add_' and method 'iv_add'");
    target.iv_add_ = finder.castView(view, R.id.iv_add_, "field 'iv_add_'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_add();
      }
    });
    // inputView, discussView and pull are stored like any other field. Whatever links them
    // together is done by the target, not by this binder.
    target.inputView = finder.castView((View) finder.findRequiredView(source, R.id.inputView, "field 'inputView'"), R.id.inputView, "field 'inputView'");
    target.discussView = finder.castView((View) finder.findRequiredView(source, R.id.discussView, "field 'discussView'"), R.id.discussView, "field 'discussView'");
    target.pull = finder.castView((View) finder.findRequiredView(source, R.id.pull, "field 'pull'"), R.id.pull, "field 'pull'");
    target.rv_aq = finder.castView((View) finder.findRequiredView(source, R.id.rv_aq, "field 'rv_aq'"), R.id.rv_aq, "field 'rv_aq'");
    // ll_tag is both stored and made clickable, forwarding taps to the target's ll_tag method with
    // no argument.
    view = (View) finder.findRequiredView(source, R.id.ll_tag, "field 'll_tag' and method 'll_tag'");
    target.ll_tag = finder.castView(view, R.id.ll_tag, "field 'll_tag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_tag();
      }
    });
    // Fields from here through ll_order2 are lookup-and-store only; none of these views gets a
    // listener from this binder.
    target.tv_ruleLeastDay = finder.castView((View) finder.findRequiredView(source, R.id.tv_ruleLeastDay, "field 'tv_ruleLeastDay'"), R.id.tv_ruleLeastDay, "field 'tv_ruleLeastDay'");
    target.tv_date = finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'"), R.id.tv_date, "field 'tv_date'");
    target.tv_day2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_day2, "field 'tv_day2'"), R.id.tv_day2, "field 'tv_day2'");
    target.tv_money = finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'"), R.id.tv_money, "field 'tv_money'");
    target.tv_type = finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'"), R.id.tv_type, "field 'tv_type'");
    target.ll_time = finder.castView((View) finder.findRequiredView(source, R.id.ll_time, "field 'll_time'"), R.id.ll_time, "field 'll_time'");
    target.ll_bird = finder.castView((View) finder.findRequiredView(source, R.id.ll_bird, "field 'll_bird'"), R.id.ll_bird, "field 'll_bird'");
    target.tv_bird = finder.castView((View) finder.findRequiredView(source, R.id.tv_bird, "field 'tv_bird'"), R.id.tv_bird, "field 'tv_bird'");
    target.iv_bird = finder.castView((View) finder.findRequiredView(source, R.id.iv_bird, "field 'iv_bird'"), R.id.iv_bird, "field 'iv_bird'");
    target.tv_time_ = finder.castView((View) finder.findRequiredView(source, R.id.tv_time_, "field 'tv_time_'"), R.id.tv_time_, "field 'tv_time_'");
    target.tvEarlyNote = finder.castView((View) finder.findRequiredView(source, R.id.tvEarlyNote, "field 'tvEarlyNote'"), R.id.tvEarlyNote, "field 'tvEarlyNote'");
    target.ll_discount_item = finder.castView((View) finder.findRequiredView(source, R.id.ll_discount_item, "field 'll_discount_item'"), R.id.ll_discount_item, "field 'll_discount_item'");
    target.ll_to_order = finder.castView((View) finder.findRequiredView(source, R.id.ll_to_order, "field 'll_to_order'"), R.id.ll_to_order, "field 'll_to_order'");
    target.tv_bird_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_bird_title, "field 'tv_bird_title'"), R.id.tv_bird_title, "field 'tv_bird_title'");
    target.ll_order2 = finder.castView((View) finder.findRequiredView(source, R.id.ll_order2, "field 'll_order2'"), R.id.ll_order2, "field 'll_order2'");
    // ll_order forwards to the target's toOder method. This is an ordinary compiled call, so it
    // must match the method name on DetailActivity exactly, whatever the description text says.
    view = (View) finder.findRequiredView(source, R.id.ll_order, "field 'll_order' and method 'toOder'");
    target.ll_order = finder.castView(view, R.id.ll_order, "field 'll_order'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toOder();
      }
    });
    target.view_order = (View) finder.findRequiredView(source, R.id.view_order, "field 'view_order'");
    target.tv_select_day = finder.castView((View) finder.findRequiredView(source, R.id.tv_select_day, "field 'tv_select_day'"), R.id.tv_select_day, "field 'tv_select_day'");
    target.ll_price_edit = finder.castView((View) finder.findRequiredView(source, R.id.ll_price_edit, "field 'll_price_edit'"), R.id.ll_price_edit, "field 'll_price_edit'");
    // ll_ask follows the field-plus-listener pattern, with the handler named the same as the
    // field.
    view = (View) finder.findRequiredView(source, R.id.ll_ask, "field 'll_ask' and method 'll_ask'");
    target.ll_ask = finder.castView(view, R.id.ll_ask, "field 'll_ask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_ask();
      }
    });
    // The month and year groups are bound as separate fields. Nothing here ties them together, so
    // any agreement between values such as tv_monthPrice and tv_monthPrice2 is left to the target.
    target.tv_monthDurition = finder.castView((View) finder.findRequiredView(source, R.id.tv_monthDurition, "field 'tv_monthDurition'"), R.id.tv_monthDurition, "field 'tv_monthDurition'");
    target.tv_monthPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_monthPrice, "field 'tv_monthPrice'"), R.id.tv_monthPrice, "field 'tv_monthPrice'");
    target.tv_monthPayment = finder.castView((View) finder.findRequiredView(source, R.id.tv_monthPayment, "field 'tv_monthPayment'"), R.id.tv_monthPayment, "field 'tv_monthPayment'");
    target.tv_yearDurition = finder.castView((View) finder.findRequiredView(source, R.id.tv_yearDurition, "field 'tv_yearDurition'"), R.id.tv_yearDurition, "field 'tv_yearDurition'");
    target.tv_yearPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_yearPrice, "field 'tv_yearPrice'"), R.id.tv_yearPrice, "field 'tv_yearPrice'");
    target.tv_yearPayment = finder.castView((View) finder.findRequiredView(source, R.id.tv_yearPayment, "field 'tv_yearPayment'"), R.id.tv_yearPayment, "field 'tv_yearPayment'");
    target.ll_qu = finder.castView((View) finder.findRequiredView(source, R.id.ll_qu, "field 'll_qu'"), R.id.ll_qu, "field 'll_qu'");
    target.iv_qu = finder.castView((View) finder.findRequiredView(source, R.id.iv_qu, "field 'iv_qu'"), R.id.iv_qu, "field 'iv_qu'");
    target.tv_introduce_qu = finder.castView((View) finder.findRequiredView(source, R.id.tv_introduce_qu, "field 'tv_introduce_qu'"), R.id.tv_introduce_qu, "field 'tv_introduce_qu'");
    target.ll_establish = finder.castView((View) finder.findRequiredView(source, R.id.ll_establish, "field 'll_establish'"), R.id.ll_establish, "field 'll_establish'");
    target.ll_zufnag = finder.castView((View) finder.findRequiredView(source, R.id.ll_zufnag, "field 'll_zufnag'"), R.id.ll_zufnag, "field 'll_zufnag'");
    target.tv_zufang = finder.castView((View) finder.findRequiredView(source, R.id.tv_zufang, "field 'tv_zufang'"), R.id.tv_zufang, "field 'tv_zufang'");
    target.tv_zufang_note = finder.castView((View) finder.findRequiredView(source, R.id.tv_zufang_note, "field 'tv_zufang_note'"), R.id.tv_zufang_note, "field 'tv_zufang_note'");
    // tv_all_question shares the ll_all_question handler with the ll_all_question view bound
    // earlier, so both views trigger the same action. Each gets its own listener instance.
    view = (View) finder.findRequiredView(source, R.id.tv_all_question, "field 'tv_all_question' and method 'll_all_question'");
    target.tv_all_question = finder.castView(view, R.id.tv_all_question, "field 'tv_all_question'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_all_question();
      }
    });
    target.ll_gaikuang = finder.castView((View) finder.findRequiredView(source, R.id.ll_gaikuang, "field 'll_gaikuang'"), R.id.ll_gaikuang, "field 'll_gaikuang'");
    target.iv_more = finder.castView((View) finder.findRequiredView(source, R.id.iv_more, "field 'iv_more'"), R.id.iv_more, "field 'iv_more'");
    // These background views are stored as plain View with no cast, the same as view_line.
    target.view_back_bg = (View) finder.findRequiredView(source, R.id.view_back_bg, "field 'view_back_bg'");
    target.view_shou_bg = (View) finder.findRequiredView(source, R.id.view_shou_bg, "field 'view_shou_bg'");
    target.view_share_bg = (View) finder.findRequiredView(source, R.id.view_share_bg, "field 'view_share_bg'");
    target.tv_show = finder.castView((View) finder.findRequiredView(source, R.id.tv_show, "field 'tv_show'"), R.id.tv_show, "field 'tv_show'");
    target.tv_share = finder.castView((View) finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'"), R.id.tv_share, "field 'tv_share'");
    target.ll_item = finder.castView((View) finder.findRequiredView(source, R.id.ll_item, "field 'll_item'"), R.id.ll_item, "field 'll_item'");
    // The field ivShow is filled from the id iv_shou, so the field's name and the id differ.
    // ll_shou above is a separate view with its own click handler.
    target.ivShow = finder.castView((View) finder.findRequiredView(source, R.id.iv_shou, "field 'ivShow'"), R.id.iv_shou, "field 'ivShow'");
    target.ll_pin = finder.castView((View) finder.findRequiredView(source, R.id.ll_pin, "field 'll_pin'"), R.id.ll_pin, "field 'll_pin'");
    target.ll_ping = finder.castView((View) finder.findRequiredView(source, R.id.ll_ping, "field 'll_ping'"), R.id.ll_ping, "field 'll_ping'");
    target.countDownView = finder.castView((View) finder.findRequiredView(source, R.id.countDownView, "field 'countDownView'"), R.id.countDownView, "field 'countDownView'");
    target.rv_pin_house = finder.castView((View) finder.findRequiredView(source, R.id.rv_pin_house, "field 'rv_pin_house'"), R.id.rv_pin_house, "field 'rv_pin_house'");
    target.tv_pinBookingNotice = finder.castView((View) finder.findRequiredView(source, R.id.tv_pinBookingNotice, "field 'tv_pinBookingNotice'"), R.id.tv_pinBookingNotice, "field 'tv_pinBookingNotice'");
    target.mapView = finder.castView((View) finder.findRequiredView(source, R.id.mapView, "field 'mapView'"), R.id.mapView, "field 'mapView'");
    target.ll_month2 = finder.castView((View) finder.findRequiredView(source, R.id.ll_month2, "field 'll_month2'"), R.id.ll_month2, "field 'll_month2'");
    target.ll_year2 = finder.castView((View) finder.findRequiredView(source, R.id.ll_year2, "field 'll_year2'"), R.id.ll_year2, "field 'll_year2'");
    target.ll_month = finder.castView((View) finder.findRequiredView(source, R.id.ll_month, "field 'll_month'"), R.id.ll_month, "field 'll_month'");
    target.tv_monthPrice2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_monthPrice2, "field 'tv_monthPrice2'"), R.id.tv_monthPrice2, "field 'tv_monthPrice2'");
    target.line = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
    // ll_discount is the last view bound with both a field and a listener. The remaining field
    // lookups store views only.
    view = (View) finder.findRequiredView(source, R.id.ll_discount, "field 'll_discount' and method 'll_discount'");
    target.ll_discount = finder.castView(view, R.id.ll_discount, "field 'll_discount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_discount();
      }
    });
    target.tv_discont = finder.castView((View) finder.findRequiredView(source, R.id.tv_discont, "field 'tv_discont'"), R.id.tv_discont, "field 'tv_discont'");
    target.tv_order = finder.castView((View) finder.findRequiredView(source, R.id.tv_order, "field 'tv_order'"), R.id.tv_order, "field 'tv_order'");
    target.iv_order = finder.castView((View) finder.findRequiredView(source, R.id.iv_order, "field 'iv_order'"), R.id.iv_order, "field 'iv_order'");
    target.tvEarlyPrice = finder.castView((View) finder.findRequiredView(source, R.id.tvEarlyPrice, "field 'tvEarlyPrice'"), R.id.tvEarlyPrice, "field 'tvEarlyPrice'");
    target.tv_reserver_type = finder.castView((View) finder.findRequiredView(source, R.id.tv_reserver_type, "field 'tv_reserver_type'"), R.id.tv_reserver_type, "field 'tv_reserver_type'");
    target.rv_question = finder.castView((View) finder.findRequiredView(source, R.id.rv_question, "field 'rv_question'"), R.id.rv_question, "field 'rv_question'");
    // From here on, views are bound only for taps. The description mentions just the method, and
    // the found view is not stored on the target, so unbind has no field to clear for them.
    view = (View) finder.findRequiredView(source, R.id.ll_to_aq, "method 'll_to_aq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_to_aq();
      }
    });
    // The tv_introduce_more view triggers tv_locatione_more, while tv_loction_more below triggers
    // tv_loction_more. Ids and methods are not paired by matching names, so check this mapping
    // before renaming either side.
    view = (View) finder.findRequiredView(source, R.id.tv_introduce_more, "method 'tv_locatione_more'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_locatione_more();
      }
    });
    // view_bg and tv_money_yes are found only to receive listeners. If either id is missing from
    // the layout, bind throws here, even though the target keeps no field for them.
    view = (View) finder.findRequiredView(source, R.id.view_bg, "method 'view_bg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.view_bg();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_money_yes, "method 'tv_money_yes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_money_yes();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_more, "method 'll_more'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_more();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_loction_more, "method 'tv_loction_more'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_loction_more();
      }
    });
    // ll_back and ll_share reuse onViewClicked together with ll_img, each passing its own View.
    // The target has to branch on that argument to choose the back, share or image action.
    view = (View) finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_comment forwards to a no-argument method of the same name on the target.
    view = (View) finder.findRequiredView(source, R.id.tv_comment, "method 'tv_comment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_comment();
      }
    });
    // ll_date is the last lookup. If every required id before it was found, bind returns with all
    // fields assigned and all listeners attached.
    view = (View) finder.findRequiredView(source, R.id.ll_date, "method 'll_date'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_date();
      }
    });
  }

  /**
   * Clears each view field that bind assigned, so the target no longer references views of its old
   * layout. Code on the target that reads these fields after unbind sees null. Views bound only
   * for taps have no field and are left alone, and listeners are not removed from any view.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order bind assigned them. The order does not change the
    // result, but it makes it easy to check that every field added to bind is also cleared here.
    target.ll_type = null;
    target.ll_real = null;
    target.tv_unused_type = null;
    target.iv_unused = null;
    target.ll_all_question = null;
    target.ns = null;
    target.ivBack = null;
    target.ivShare = null;
    target.ivImg = null;
    target.tvImg = null;
    target.rv_tag = null;
    target.viewBar = null;
    target.ivMsg = null;
    target.tv_price = null;
    target.ll_cant_see = null;
    target.tv_num = null;
    target.tv_houseNo = null;
    target.ll_no_aq = null;
    target.tv_all_aq = null;
    target.ll_price = null;
    target.appBar = null;
    target.tv_price_mark = null;
    target.tv_ruleOtherMoneyDesc = null;
    target.ll_ruleMoneyDesc = null;
    target.ll_device = null;
    target.ll_device_qu = null;
    target.tv_title2 = null;
    target.tv_startDate = null;
    target.tv_startWeek = null;
    target.tv_day = null;
    target.tv_endDate = null;
    target.tv_endWeek = null;
    target.ll_img = null;
    target.iv_shadew = null;
    target.banner = null;
    target.tv_profileOwnerMode = null;
    target.tvOrientation = null;
    target.tvEstablishDate = null;
    target.tvProfileRentMode = null;
    target.tv_title = null;
    target.tv_price_note = null;
    target.ll_shou = null;
    target.ll_contact = null;
    target.web_add = null;
    target.tv_call = null;
    // view_line was stored without a cast in bind and is cleared the same way as the cast fields.
    target.view_line = null;
    target.tv_introduce_content = null;
    target.tv_locatione_content = null;
    target.iv_room = null;
    target.tv_room_title = null;
    target.tv_fang_name = null;
    target.tv_more_2 = null;
    target.ll_ruleBookingNotice = null;
    target.tv_ruleBookingNotice = null;
    target.rv_bed = null;
    target.tvFloor = null;
    target.iv_add_ = null;
    target.inputView = null;
    target.discussView = null;
    target.pull = null;
    target.rv_aq = null;
    target.ll_tag = null;
    target.tv_ruleLeastDay = null;
    target.tv_date = null;
    target.tv_day2 = null;
    target.tv_money = null;
    target.tv_type = null;
    target.ll_time = null;
    target.ll_bird = null;
    target.tv_bird = null;
    target.iv_bird = null;
    target.tv_time_ = null;
    target.tvEarlyNote = null;
    target.ll_discount_item = null;
    target.ll_to_order = null;
    target.tv_bird_title = null;
    target.ll_order2 = null;
    target.ll_order = null;
    target.view_order = null;
    target.tv_select_day = null;
    target.ll_price_edit = null;
    target.ll_ask = null;
    target.tv_monthDurition = null;
    target.tv_monthPrice = null;
    target.tv_monthPayment = null;
    target.tv_yearDurition = null;
    target.tv_yearPrice = null;
    target.tv_yearPayment = null;
    target.ll_qu = null;
    target.iv_qu = null;
    target.tv_introduce_qu = null;
    target.ll_establish = null;
    target.ll_zufnag = null;
    target.tv_zufang = null;
    target.tv_zufang_note = null;
    // tv_all_question is cleared separately from ll_all_question, even though both views share one
    // handler.
    target.tv_all_question = null;
    target.ll_gaikuang = null;
    target.iv_more = null;
    target.view_back_bg = null;
    target.view_shou_bg = null;
    target.view_share_bg = null;
    target.tv_show = null;
    target.tv_share = null;
    target.ll_item = null;
    // ivShow, the field filled from id iv_shou, is cleared under its field name.
    target.ivShow = null;
    target.ll_pin = null;
    target.ll_ping = null;
    target.countDownView = null;
    target.rv_pin_house = null;
    target.tv_pinBookingNotice = null;
    target.mapView = null;
    target.ll_month2 = null;
    target.ll_year2 = null;
    target.ll_month = null;
    target.tv_monthPrice2 = null;
    // line, like the other plain View fields, needs nothing beyond the null assignment.
    target.line = null;
    target.ll_discount = null;
    target.tv_discont = null;
    target.tv_order = null;
    target.iv_order = null;
    target.tvEarlyPrice = null;
    target.tv_reserver_type = null;
    // rv_question is the last field bind assigns. The tap-only views bound after it in bind have
    // no fields to clear.
    target.rv_question = null;
  }
}
