/*
 * Connects ContactActivity's layout to its fields and click handlers. bind looks up each id in
 * source through the finder, casts the view into the matching field on target, and attaches
 * debouncing click listeners that call the target's handler methods. unbind sets the eight view
 * fields back to null. Every lookup uses findRequiredView, so each of these ids must exist in the
 * layout the activity has inflated before bind runs.
 */
package sz.xinagdao.xiangdao.activity.me.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

/**
 * The binder is generic over T, so subclasses of ContactActivity can use it too. It keeps no state
 * of its own, and everything it finds is written into target.
 */
public class ContactActivity$$ViewBinder<T extends ContactActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ll_to_add is both stored and made clickable. ll_to_add2 further down calls the same
        // ll_to_add handler, so either view opens the add form.
        view = finder.findRequiredView(source, R.id.ll_to_add, "field 'll_to_add' and method 'll_to_add'");
        target.ll_to_add = (LinearLayout) finder.castView(view, R.id.ll_to_add, "field 'll_to_add'");
        // DebouncingOnClickListener lets one click through and ignores the rapid repeats that
        // follow it, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_to_add();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_add, "field 'll_add'");
        target.ll_add = (LinearLayout) finder.castView(view, R.id.ll_add, "field 'll_add'");
        view = finder.findRequiredView(source, R.id.ed_name, "field 'ed_name'");
        target.ed_name = (EditText) finder.castView(view, R.id.ed_name, "field 'ed_name'");
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
        view = finder.findRequiredView(source, R.id.ll_yes, "field 'll_yes'");
        target.ll_yes = (LinearLayout) finder.castView(view, R.id.ll_yes, "field 'll_yes'");
        view = finder.findRequiredView(source, R.id.iv_sex_1, "field 'iv_sex_1'");
        target.iv_sex_1 = (ImageView) finder.castView(view, R.id.iv_sex_1, "field 'iv_sex_1'");
        view = finder.findRequiredView(source, R.id.iv_sex_2, "field 'iv_sex_2'");
        target.iv_sex_2 = (ImageView) finder.castView(view, R.id.iv_sex_2, "field 'iv_sex_2'");
        view = finder.findRequiredView(source, R.id.ed_id, "field 'ed_id'");
        target.ed_id = (EditText) finder.castView(view, R.id.ed_id, "field 'ed_id'");
        // The two sex rows, the save button and the confirm button get listeners but no fields, so
        // the activity never holds these views directly. The anonymous listeners capture target
        // and call its methods.
        view = finder.findRequiredView(source, R.id.ll_sex_1, "method 'tv_sex_1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_sex_1();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_sex_2, "method 'tv_sex_2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_sex_2();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_to_add2, "method 'll_to_add'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_to_add();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_save, "method 'tv_save'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_save();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_yes, "method 'tv_yes'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_yes();
            }
        });
    }

    /**
     * This releases the eight view references held by target. The click listeners set in bind are
     * not removed here.
     */
    @Override
    public void unbind(T target) {
        target.ll_to_add = null;
        target.ll_add = null;
        target.ed_name = null;
        target.rv = null;
        target.ll_yes = null;
        target.iv_sex_1 = null;
        target.iv_sex_2 = null;
        target.ed_id = null;
    }
}
