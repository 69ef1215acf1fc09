/*
 * Connects the detail screen's layout to its fields and click handlers using ButterKnife. bind
 * looks up each view by id inside source and casts it to the field's declared type. It assigns the
 * result to the matching field of target, and for the clickable views it adds a debouncing
 * listener that calls a handler method on the activity. unbind sets every field that bind assigned
 * back to null. bind must run after the layout is inflated and before the activity touches any of
 * these fields, because until then each field is null.
 */
package sz.xinagdao.xiangdao.activity.detail.vacation.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

/**
 * T may be the activity itself or any subclass of it. The click listeners cast target back to
 * VicationDetailActivity, so the handler methods are always resolved on that class.
 */
public class VicationDetailActivity$$ViewBinder<T extends VicationDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup. Each listener is attached right after its own
        // lookup, before view is overwritten by the next one.
        View view;
        // castView casts the found view to the declared type of iv_shadew. If the layout element
        // with this id has a different class, the cast fails at bind time rather than later when
        // the field is used.
        view = finder.findRequiredView(source, R.id.iv_shadew, "field 'iv_shadew'");
        target.iv_shadew = finder.castView(view, R.id.iv_shadew, "field 'iv_shadew'");
        // The field is named viewBar but holds a TextView. The activity fades it in and out as the
        // app bar collapses.
        view = finder.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
        target.viewBar = finder.castView(view, R.id.view_bar, "field 'viewBar'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.iv_shou, "field 'ivShow'");
        target.ivShow = finder.castView(view, R.id.iv_shou, "field 'ivShow'");
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
        target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
        view = finder.findRequiredView(source, R.id.appBar, "field 'appBar'");
        target.appBar = finder.castView(view, R.id.appBar, "field 'appBar'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // ns is the activity's StickyScrollView. The activity scrolls it to the package list and
        // back to the top, and listens to its touches and scroll changes.
        view = finder.findRequiredView(source, R.id.ns, "field 'ns'");
        target.ns = finder.castView(view, R.id.ns, "field 'ns'");
        // These three background views are stored as plain View fields, so the found view is
        // assigned directly without a cast.
        view = finder.findRequiredView(source, R.id.view_back_bg, "field 'view_back_bg'");
        target.view_back_bg = view;
        view = finder.findRequiredView(source, R.id.view_shou_bg, "field 'view_shou_bg'");
        target.view_shou_bg = view;
        view = finder.findRequiredView(source, R.id.view_share_bg, "field 'view_share_bg'");
        target.view_share_bg = view;
        view = finder.findRequiredView(source, R.id.tv_show, "field 'tv_show'");
        target.tv_show = finder.castView(view, R.id.tv_show, "field 'tv_show'");
        view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'");
        target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
        view = finder.findRequiredView(source, R.id.ll_item, "field 'll_item'");
        target.ll_item = finder.castView(view, R.id.ll_item, "field 'll_item'");
        view = finder.findRequiredView(source, R.id.ll, "field 'll'");
        target.ll = finder.castView(view, R.id.ll, "field 'll'");
        // The banner field receives the image carousel. The activity later configures it with an
        // image loader, an indicator style and its click and page listeners.
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.banner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.tv_img, "field 'tvImg'");
        target.tvImg = finder.castView(view, R.id.tv_img, "field 'tvImg'");
        view = finder.findRequiredView(source, R.id.tv_all_comment, "field 'tv_all_comment'");
        target.tv_all_comment = finder.castView(view, R.id.tv_all_comment, "field 'tv_all_comment'");
        view = finder.findRequiredView(source, R.id.ll_no_aq, "field 'll_no_aq'");
        target.ll_no_aq = finder.castView(view, R.id.ll_no_aq, "field 'll_no_aq'");
        // This view is both stored in a field and given a click handler, so its description names
        // both the field and the method.
        view = finder.findRequiredView(source, R.id.tv_all_aq, "field 'tv_all_aq' and method 'tv_all_aq'");
        target.tv_all_aq = finder.castView(view, R.id.tv_all_aq, "field 'tv_all_aq'");
        // DebouncingOnClickListener ignores a second click that arrives before the first one has
        // been processed. A fast double tap therefore calls tv_all_aq once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                ((VicationDetailActivity) target).tv_all_aq();
            }
        });
        // tv_all_question and ll_all_question both forward to the same handler, ll_all_question.
        // Tapping either the text or its containing layout opens the full question list.
        view = finder.findRequiredView(source, R.id.tv_all_question, "field 'tv_all_question' and method 'll_all_question'");
        target.tv_all_question = finder.castView(view, R.id.tv_all_question, "field 'tv_all_question'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                ((VicationDetailActivity) target).ll_all_question();
            }
        });
        // The containing layout of the question section gets its own listener, which calls the
        // same method as the text above.
        view = finder.findRequiredView(source, R.id.ll_all_question, "field 'll_all_question' and method 'll_all_question'");
        target.ll_all_question = finder.castView(view, R.id.ll_all_question, "field 'll_all_question'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                ((VicationDetailActivity) target).ll_all_question();
            }
        });
        // pull is the custom SmartRefreshLayout. The activity disables pull-to-refresh on it and
        // uses only its load-more callback for paging comments.
        view = finder.findRequiredView(source, R.id.pull, "field 'pull'");
        target.pull = finder.castView(view, R.id.pull, "field 'pull'");
        view = finder.findRequiredView(source, R.id.inputView, "field 'inputView'");
        target.inputView = finder.castView(view, R.id.inputView, "field 'inputView'");
        view = finder.findRequiredView(source, R.id.discussView, "field 'discussView'");
        target.discussView = finder.castView(view, R.id.discussView, "field 'discussView'");
        view = finder.findRequiredView(source, R.id.rv_aq, "field 'rv_aq'");
        target.rv_aq = finder.castView(view, R.id.rv_aq, "field 'rv_aq'");
        view = finder.findRequiredView(source, R.id.rv_question, "field 'rv_question'");
        target.rv_question = finder.castView(view, R.id.rv_question, "field 'rv_question'");
        // The layout id iv_add_ ends with an underscore, while the field and the handler are named
        // iv_add. A change to either name must keep this pairing.
        view = finder.findRequiredView(source, R.id.iv_add_, "field 'iv_add' and method 'iv_add'");
        target.iv_add = finder.castView(view, R.id.iv_add_, "field 'iv_add'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                ((VicationDetailActivity) target).iv_add();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
        target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
        view = finder.findRequiredView(source, R.id.featureView, "field 'featureView'");
        target.featureView = finder.castView(view, R.id.featureView, "field 'featureView'");
        view = finder.findRequiredView(source, R.id.deviceView, "field 'deviceView'");
        target.deviceView = finder.castView(view, R.id.deviceView, "field 'deviceView'");
        view = finder.findRequiredView(source, R.id.td_policy, "field 'td_policy'");
        target.td_policy = finder.castView(view, R.id.td_policy, "field 'td_policy'");
        view = finder.findRequiredView(source, R.id.td_discount, "field 'td_discount'");
        target.td_discount = finder.castView(view, R.id.td_discount, "field 'td_discount'");
        view = finder.findRequiredView(source, R.id.tv_holidayRule, "field 'tv_holidayRule'");
        target.tv_holidayRule = finder.castView(view, R.id.tv_holidayRule, "field 'tv_holidayRule'");
        view = finder.findRequiredView(source, R.id.tv_buy_notice, "field 'tv_buy_notice'");
        target.tv_buy_notice = finder.castView(view, R.id.tv_buy_notice, "field 'tv_buy_notice'");
        view = finder.findRequiredView(source, R.id.setMealView, "field 'setMealView'");
        target.setMealView = finder.castView(view, R.id.setMealView, "field 'setMealView'");
        view = finder.findRequiredView(source, R.id.iv_svg, "field 'iv_svg'");
        target.iv_svg = finder.castView(view, R.id.iv_svg, "field 'iv_svg'");
        view = finder.findRequiredView(source, R.id.tv_ac_time, "field 'tv_ac_time'");
        target.tv_ac_time = finder.castView(view, R.id.tv_ac_time, "field 'tv_ac_time'");
        view = finder.findRequiredView(source, R.id.countDownView, "field 'countDownView'");
        target.countDownView = finder.castView(view, R.id.countDownView, "field 'countDownView'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_title2, "field 'tv_title2'");
        target.tv_title2 = finder.castView(view, R.id.tv_title2, "field 'tv_title2'");
        view = finder.findRequiredView(source, R.id.tv_brief, "field 'tv_brief'");
        target.tv_brief = finder.castView(view, R.id.tv_brief, "field 'tv_brief'");
        view = finder.findRequiredView(source, R.id.rv_tag, "field 'rv_tag'");
        target.rv_tag = finder.castView(view, R.id.rv_tag, "field 'rv_tag'");
        view = finder.findRequiredView(source, R.id.iv_more, "field 'iv_more'");
        target.iv_more = finder.castView(view, R.id.iv_more, "field 'iv_more'");
        // ll_tag gets a click handler here, and the activity also calls ll_tag() from its tag
        // adapter's item clicks. Both paths open the same dialog.
        view = finder.findRequiredView(source, R.id.ll_tag, "field 'll_tag' and method 'll_tag'");
        target.ll_tag = finder.castView(view, R.id.ll_tag, "field 'll_tag'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                ((VicationDetailActivity) target).ll_tag();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_hotle_name, "field 'tv_hotle_name'");
        target.tv_hotle_name = finder.castView(view, R.id.tv_hotle_name, "field 'tv_hotle_name'");
        view = finder.findRequiredView(source, R.id.tv_hotle_brief, "field 'tv_hotle_brief'");
        target.tv_hotle_brief = finder.castView(view, R.id.tv_hotle_brief, "field 'tv_hotle_brief'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
        target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
        view = finder.findRequiredView(source, R.id.nearbyView, "field 'nearbyView'");
        target.nearbyView = finder.castView(view, R.id.nearbyView, "field 'nearbyView'");
        view = finder.findRequiredView(source, R.id.ll_hote_big, "field 'll_hote_big'");
        target.ll_hote_big = finder.castView(view, R.id.ll_hote_big, "field 'll_hote_big'");
        view = finder.findRequiredView(source, R.id.tv_kydj, "field 'tv_kydj'");
        target.tv_kydj = finder.castView(view, R.id.tv_kydj, "field 'tv_kydj'");
        view = finder.findRequiredView(source, R.id.td_price_note, "field 'td_price_note'");
        target.td_price_note = finder.castView(view, R.id.td_price_note, "field 'td_price_note'");
        view = finder.findRequiredView(source, R.id.ll_holiday_bg, "field 'll_holiday_bg'");
        target.ll_holiday_bg = finder.castView(view, R.id.ll_holiday_bg, "field 'll_holiday_bg'");
        // tv_order is kept in a field because the activity changes its text and disables it when
        // the package has expired. It also has a click handler.
        view = finder.findRequiredView(source, R.id.tv_order, "field 'tv_order' and method 'tv_order'");
        target.tv_order = finder.castView(view, R.id.tv_order, "field 'tv_order'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                ((VicationDetailActivity) target).tv_order();
            }
        });


        // From here on, the views are found only so that a listener can be attached. They are not
        // stored in any field, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.ll_back, "method 'll_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                ((VicationDetailActivity) target).ll_back();
            }
        });

        // The favourite button area forwards to ll_shou, which asks the presenter to toggle the
        // stored state.
        view = finder.findRequiredView(source, R.id.ll_shou, "method 'll_shou'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                ((VicationDetailActivity) target).ll_shou();
            }
        });

        // The hotel row forwards to ll_hotel, which opens the hotel screen once hotel data has
        // been loaded.
        view = finder.findRequiredView(source, R.id.ll_hotel, "method 'll_hotel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                ((VicationDetailActivity) target).ll_hotel();
            }
        });

        // The ask-a-question entry forwards to ll_to_aq, which starts the question screen for a
        // result.
        view = finder.findRequiredView(source, R.id.ll_to_aq, "method 'll_to_aq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                ((VicationDetailActivity) target).ll_to_aq();
            }
        });

        // The write-comment entry forwards to tv_comment, which reveals the hidden input view.
        view = finder.findRequiredView(source, R.id.tv_comment, "method 'tv_comment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                ((VicationDetailActivity) target).tv_comment();
            }
        });

        // ll_ask opens the ask screen for this holiday.
        view = finder.findRequiredView(source, R.id.ll_ask, "method 'll_ask'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                ((VicationDetailActivity) target).ll_ask();
            }
        });

        // ll_share opens the share popup once the detail has been loaded.
        view = finder.findRequiredView(source, R.id.ll_share, "method 'll_share'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                ((VicationDetailActivity) target).ll_share();
            }
        });

        // ll_map opens the map screen, but only after coordinates have arrived from the presenter.
        view = finder.findRequiredView(source, R.id.ll_map, "method 'll_map'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                ((VicationDetailActivity) target).ll_map();
            }
        });
    }

    /**
     * Clears every field that bind assigned, in the same order, so later code that reads them
     * finds null. It does not remove the click listeners set in bind.
     */
    public void unbind(T target) {
        target.iv_shadew = null;
        target.viewBar = null;
        target.ivBack = null;
        target.ivShow = null;
        target.ivShare = null;
        target.appBar = null;
        target.toolbar = null;
        target.ns = null;
        // The three background views are cleared like the cast fields, even though bind assigned
        // them without a cast.
        target.view_back_bg = null;
        target.view_shou_bg = null;
        target.view_share_bg = null;
        target.tv_show = null;
        target.tv_share = null;
        target.ll_item = null;
        target.ll = null;
        target.banner = null;
        target.tvImg = null;
        target.tv_all_comment = null;
        target.ll_no_aq = null;
        target.tv_all_aq = null;
        target.tv_all_question = null;
        target.ll_all_question = null;
        target.pull = null;
        target.inputView = null;
        target.discussView = null;
        target.rv_aq = null;
        target.rv_question = null;
        // The blank lines in the list that follows only group the fields and do not skip any field
        // that bind assigned.
        target.iv_add = null;

        target.ivImg = null;

        target.featureView = null;
        target.deviceView = null;
        target.td_policy = null;
        target.td_discount = null;
        target.tv_holidayRule = null;
        target.tv_buy_notice = null;
        target.setMealView = null;

        target.iv_svg = null;
        target.tv_ac_time = null;
        target.countDownView = null;

        target.tv_title = null;
        target.tv_title2 = null;
        target.tv_brief = null;

        target.rv_tag = null;
        target.iv_more = null;
        target.ll_tag = null;
        target.tv_hotle_name = null;
        target.tv_hotle_brief = null;
        target.tv_type = null;

        target.nearbyView = null;
        target.ll_hote_big = null;
        target.tv_kydj = null;
        target.td_price_note = null;
        target.ll_holiday_bg = null;
        // tv_order is the last field that bind assigned. The click-only views bound after it have
        // no fields to clear.
        target.tv_order = null;
    }
}
