/*
 * Connects each view field of the order-detail activity to its layout view by id and wires four
 * click handlers, then clears the same fields on unbind. bind looks up each id with
 * findRequiredView, casts it to the field's declared type and assigns it. For tv_order_do,
 * tv_pay_or_order, ll_left and ll_house it also attaches a debouncing listener that forwards the
 * click to the activity method of the same name. unbind nulls every field that bind assigned, so
 * any field read after unbind returns null.
 */
package sz.xinagdao.xiangdao.activity.detail.vacation.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.iwgang.countdownview.CountdownView;

import sz.xinagdao.xiangdao.R;

/**
 * ButterKnife编译时注解生成类
 * 将绑定初始化工作提供给开发者
 */

public class VactionOrderDetailActivity$$ViewBinder<T extends VactionOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Fills the target's fields from source, which the Finder resolves ids against. The quoted
     * string is only the description used in the error that findRequiredView or castView raises
     * when an id is missing or has the wrong widget type. So a layout lacking any of these ids
     * makes the whole bind fail instead of leaving one field null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // castView takes its target type from the field being assigned, here TextView, so an id
        // that points at another widget class fails at this step rather than later in the
        // activity.
        target.tv_status = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'"), R.id.tv_status, "field 'tv_status'");
        target.tv_status_note = finder.castView(finder.findRequiredView(source, R.id.tv_status_note, "field 'tv_status_note'"), R.id.tv_status_note, "field 'tv_status_note'");
        target.ll_add_preson = finder.castView(finder.findRequiredView(source, R.id.ll_add_preson, "field 'll_add_preson'"), R.id.ll_add_preson, "field 'll_add_preson'");
        target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.tv_infoTitle = finder.castView(finder.findRequiredView(source, R.id.tv_infoTitle, "field 'tv_infoTitle'"), R.id.tv_infoTitle, "field 'tv_infoTitle'");
        target.iv_infoCover = finder.castView(finder.findRequiredView(source, R.id.iv_infoCover, "field 'iv_infoCover'"), R.id.iv_infoCover, "field 'iv_infoCover'");
        target.ll_pay = finder.castView(finder.findRequiredView(source, R.id.ll_pay, "field 'll_pay'"), R.id.ll_pay, "field 'll_pay'");
        target.tv_pay = finder.castView(finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay'"), R.id.tv_pay, "field 'tv_pay'");
        // The field type is the library's CountdownView, so R.id.countDownView must be that widget
        // in the layout for the cast to succeed.
        target.countDownView = finder.castView(finder.findRequiredView(source, R.id.countDownView, "field 'countDownView'"), R.id.countDownView, "field 'countDownView'");
        target.ll_countdown = finder.castView(finder.findRequiredView(source, R.id.ll_countdown, "field 'll_countdown'"), R.id.ll_countdown, "field 'll_countdown'");
        // One local is reused for every id that also gets a listener, because the listener goes on
        // the raw View while the field receives the cast one.
        View view;
        // The description names both the field and the method because this single id feeds both,
        // so a missing id reports both uses at once.
        view = finder.findRequiredView(source, R.id.tv_order_do, "field 'tv_order_do' and method 'tv_order_do'");
        target.tv_order_do = finder.castView(view, R.id.tv_order_do, "field 'tv_order_do'");
        // DebouncingOnClickListener ignores further clicks on debounced views until its re-enable
        // post has run on the main thread, so a fast double tap reaches tv_order_do once. The
        // anonymous class reads target, which is why the parameter is final.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_order_do();
            }
        });
        // Same pattern as tv_order_do: the cast view goes to the field, and debounced clicks go to
        // the activity method tv_pay_or_order.
        view = finder.findRequiredView(source, R.id.tv_pay_or_order, "field 'tv_pay_or_order' and method 'tv_pay_or_order'");
        target.tv_pay_or_order = finder.castView(view, R.id.tv_pay_or_order, "field 'tv_pay_or_order'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_pay_or_order();
            }
        });
        target.ll_msg = finder.castView(finder.findRequiredView(source, R.id.ll_msg, "field 'll_msg'"), R.id.ll_msg, "field 'll_msg'");
        target.ll_add_order = finder.castView(finder.findRequiredView(source, R.id.ll_add_order, "field 'll_add_order'"), R.id.ll_add_order, "field 'll_add_order'");
        target.tv_tui = finder.castView(finder.findRequiredView(source, R.id.tv_tui, "field 'tv_tui'"), R.id.tv_tui, "field 'tv_tui'");
        target.ll_tui = finder.castView(finder.findRequiredView(source, R.id.ll_tui, "field 'll_tui'"), R.id.ll_tui, "field 'll_tui'");
        target.ll_order = finder.castView(finder.findRequiredView(source, R.id.ll_order, "field 'll_order'"), R.id.ll_order, "field 'll_order'");
        target.rv_msg = finder.castView(finder.findRequiredView(source, R.id.rv_msg, "field 'rv_msg'"), R.id.rv_msg, "field 'rv_msg'");
        target.ll_add_contact = finder.castView(finder.findRequiredView(source, R.id.ll_add_contact, "field 'll_add_contact'"), R.id.ll_add_contact, "field 'll_add_contact'");
        target.ll_bottom = finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'"), R.id.ll_bottom, "field 'll_bottom'");
        target.ll_old_date = finder.castView(finder.findRequiredView(source, R.id.ll_old_date, "field 'll_old_date'"), R.id.ll_old_date, "field 'll_old_date'");
        target.tv_old_date = finder.castView(finder.findRequiredView(source, R.id.tv_old_date, "field 'tv_old_date'"), R.id.tv_old_date, "field 'tv_old_date'");
        target.tv_price = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'"), R.id.tv_price, "field 'tv_price'");
        target.tv_original_price = finder.castView(finder.findRequiredView(source, R.id.tv_original_price, "field 'tv_original_price'"), R.id.tv_original_price, "field 'tv_original_price'");
        target.tv_return_price = finder.castView(finder.findRequiredView(source, R.id.tv_return_price, "field 'tv_return_price'"), R.id.tv_return_price, "field 'tv_return_price'");
        target.tv_discont = finder.castView(finder.findRequiredView(source, R.id.tv_discont, "field 'tv_discont'"), R.id.tv_discont, "field 'tv_discont'");
        target.ll_add_price = finder.castView(finder.findRequiredView(source, R.id.ll_add_price, "field 'll_add_price'"), R.id.ll_add_price, "field 'll_add_price'");
        target.ll_stay = finder.castView(finder.findRequiredView(source, R.id.ll_stay, "field 'll_stay'"), R.id.ll_stay, "field 'll_stay'");
        target.tv_add_price = finder.castView(finder.findRequiredView(source, R.id.tv_add_price, "field 'tv_add_price'"), R.id.tv_add_price, "field 'tv_add_price'");
        target.tv_all = finder.castView(finder.findRequiredView(source, R.id.tv_all, "field 'tv_all'"), R.id.tv_all, "field 'tv_all'");
        target.tv_status2 = finder.castView(finder.findRequiredView(source, R.id.tv_status2, "field 'tv_status2'"), R.id.tv_status2, "field 'tv_status2'");
        // ll_left and ll_house have no field in the activity. Only a listener is attached, so
        // unbind has nothing to clear for either of them.
        view = finder.findRequiredView(source, R.id.ll_left, "method 'll_left'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_left();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_house, "method 'll_house'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_house();
            }
        });
    }

    /**
     * Drops the activity's references to every bound view. The listeners stay on the views
     * themselves, because nothing here removes them.
     */
    @Override
    public void unbind(T target) {
        target.tv_status = null;
        target.tv_status_note = null;
        target.ll_add_preson = null;
        target.tv_title = null;
        target.tv_infoTitle = null;
        target.iv_infoCover = null;
        target.ll_pay = null;
        target.tv_pay = null;
        target.countDownView = null;
        target.ll_countdown = null;
        target.tv_order_do = null;
        target.tv_pay_or_order = null;
        target.ll_msg = null;
        target.ll_add_order = null;
        target.tv_tui = null;
        target.ll_tui = null;
        target.ll_order = null;
        target.rv_msg = null;
        target.ll_add_contact = null;
        target.ll_bottom = null;
        target.ll_old_date = null;
        target.tv_old_date = null;
        target.tv_price = null;
        target.tv_original_price = null;
        target.tv_return_price = null;
        target.tv_discont = null;
        target.ll_add_price = null;
        target.ll_stay = null;
        target.tv_add_price = null;
        target.tv_all = null;
        target.tv_status2 = null;
    }
}
