/*
 * Binds MeFragment's layout to the fragment. bind looks up each required view by id in the source,
 * casts it to the type of the matching MeFragment field, and assigns it. Clickable views get a
 * DebouncingOnClickListener that forwards the click to a no-argument MeFragment method. unbind
 * sets the view fields back to null. The description strings passed to Butter Knife appear only in
 * the error raised when a required view is missing or has the wrong type.
 */
package sz.xinagdao.xiangdao.fragment.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

/**
 * Type parameter T lets subclasses of MeFragment reuse this binder. All fields and click methods
 * are reached through the target's package-level members, so MeFragment must keep them
 * non-private.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming "field 'pull'" if R.id.pull is absent from
        // the inflated layout. castView fails in the same way if the view is not a
        // SmartRefreshLayout. A layout edit that drops or retypes any id below breaks bind at that
        // point.
        target.pull = finder.castView(finder.findRequiredView(source, R.id.pull, "field 'pull'"), R.id.pull, "field 'pull'");
        target.ll = finder.castView(finder.findRequiredView(source, R.id.ll, "field 'll'"), R.id.ll, "field 'll'");
        // One local is reused for every view that needs both a field and a click listener. Each
        // view's listener is attached right after its lookup, before the variable is overwritten.
        View view;
        view = finder.findRequiredView(source, R.id.ll_no_login, "field 'll_no_login' and method 'll_no_login'");
        target.ll_no_login = finder.castView(view, R.id.ll_no_login, "field 'll_no_login'");
        // Each listener captures the final target. Clicks keep calling into that fragment instance
        // for as long as the view lives, even after unbind clears the fields.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_no_login();
            }
        });
        // The avatar image is both stored in ivHead and wired to iv_head(). ll_text and ll_home
        // further down route to the same method.
        view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'iv_head'");
        target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_head();
            }
        });
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        // tv_big is the role switch. Its click runs MeFragment.tv_big, which plays the rotation
        // and swaps the tenant/landlord layout.
        view = finder.findRequiredView(source, R.id.tv_big, "field 'tv_big' and method 'tv_big'");
        target.tv_big = finder.castView(view, R.id.tv_big, "field 'tv_big'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_big();
            }
        });
        target.ns = finder.castView(finder.findRequiredView(source, R.id.ns, "field 'ns'"), R.id.ns, "field 'ns'");
        view = finder.findRequiredView(source, R.id.ll_manager, "field 'll_manager' and method 'll_manager'");
        target.ll_manager = finder.castView(view, R.id.ll_manager, "field 'll_manager'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_manager();
            }
        });
        target.tv_2 = finder.castView(finder.findRequiredView(source, R.id.tv_2, "field 'tv_2'"), R.id.tv_2, "field 'tv_2'");
        target.ll_fabu = finder.castView(finder.findRequiredView(source, R.id.ll_fabu, "field 'll_fabu'"), R.id.ll_fabu, "field 'll_fabu'");
        target.ll_white = finder.castView(finder.findRequiredView(source, R.id.ll_white, "field 'll_white'"), R.id.ll_white, "field 'll_white'");
        target.ll_order = finder.castView(finder.findRequiredView(source, R.id.ll_order, "field 'll_order'"), R.id.ll_order, "field 'll_order'");
        // tv_login opens the login screen directly, without the login gate the other handlers go
        // through.
        view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'tv_login'");
        target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_login();
            }
        });
        // The pending-order card. Its click opens the order detail screen that matches the order's
        // payBizType.
        view = finder.findRequiredView(source, R.id.ll_pay_order, "field 'll_pay_order' and method 'll_pay_order'");
        target.ll_pay_order = finder.castView(view, R.id.ll_pay_order, "field 'll_pay_order'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_pay_order();
            }
        });
        target.iv_order = finder.castView(finder.findRequiredView(source, R.id.iv_order, "field 'iv_order'"), R.id.iv_order, "field 'iv_order'");
        target.tv_infoTitle = finder.castView(finder.findRequiredView(source, R.id.tv_infoTitle, "field 'tv_infoTitle'"), R.id.tv_infoTitle, "field 'tv_infoTitle'");
        target.tv_date = finder.castView(finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'"), R.id.tv_date, "field 'tv_date'");
        // The layout id is countDownView while the field is countdownView. The id string must
        // match R exactly, whatever the field is called.
        target.countdownView = finder.castView(finder.findRequiredView(source, R.id.countDownView, "field 'countdownView'"), R.id.countDownView, "field 'countdownView'");
        target.tv_me = finder.castView(finder.findRequiredView(source, R.id.tv_me, "field 'tv_me'"), R.id.tv_me, "field 'tv_me'");
        view = finder.findRequiredView(source, R.id.ll_question, "field 'll_question' and method 'll_question'");
        target.ll_question = finder.castView(view, R.id.ll_question, "field 'll_question'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_question();
            }
        });
        target.tv_1 = finder.castView(finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'"), R.id.tv_1, "field 'tv_1'");
        // From here on, each view gets only a click listener and no field. These views are never
        // stored on the fragment, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.ll_he, "method 'll_he'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_he();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_xz, "method 'll_xz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_xz();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_lead, "method 'll_lead'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_lead();
            }
        });
        // ll_set and iv_set both call iv_set(), so the settings row and the settings icon behave
        // the same way.
        view = finder.findRequiredView(source, R.id.ll_set, "method 'iv_set'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_set();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_set, "method 'iv_set'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_set();
            }
        });
        // ll_text and ll_home both call iv_head(), the same as tapping the avatar. All three open
        // the user's home page, or the login screen when logged out.
        view = finder.findRequiredView(source, R.id.ll_text, "method 'iv_head'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_head();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_home, "method 'iv_head'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_head();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_pay, "method 'tv_pay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_pay();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_help, "method 'll_help'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_help();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_pingfen, "method 'll_pingfen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_pingfen();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_feedback, "method 'll_feedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_feedback();
            }
        });
        // ll_hezuo opens the same screen as ll_manager, but without the login check.
        view = finder.findRequiredView(source, R.id.ll_hezuo, "method 'll_hezuo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_hezuo();
            }
        });
        // ll_tui either opens the extension detail screen from cached preferences or asks the
        // presenter for the apply list.
        view = finder.findRequiredView(source, R.id.ll_tui, "method 'll_tui'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_tui();
            }
        });
        // The three order rows map to three order-list screens: group orders, tour orders and
        // vacation orders.
        view = finder.findRequiredView(source, R.id.ll_order_0, "method 'll_order_0'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_order_0();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_order_1, "method 'll_order_1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_order_1();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_order_2, "method 'll_order_2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_order_2();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_msg, "method 'll_msg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_msg();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_about, "method 'll_about'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_about();
            }
        });
    }

    /**
     * unbind clears only the fields that bind assigned. Click listeners stay attached to their
     * views, and views with no field are not touched.
     */
    @Override
    public void unbind(T target) {
        target.pull = null;
        target.ll = null;
        target.ll_no_login = null;
        target.ivHead = null;
        target.tvName = null;
        target.tv_big = null;
        target.ns = null;
        target.ll_manager = null;
        target.tv_2 = null;
        target.ll_fabu = null;
        target.ll_white = null;
        target.ll_order = null;
        target.tv_login = null;
        target.ll_pay_order = null;
        target.iv_order = null;
        target.tv_infoTitle = null;
        target.tv_date = null;
        target.countdownView = null;
        target.tv_me = null;
        target.ll_question = null;
        target.tv_1 = null;
    }
}
