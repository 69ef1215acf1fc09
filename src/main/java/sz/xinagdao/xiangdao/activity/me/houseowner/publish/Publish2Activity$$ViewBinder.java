/*
 * Binds the publish-form views and click handlers onto a Publish2Activity, and releases the field
 * references again in unbind. The ed_loc and iv_next views both open the place picker through
 * tv_select, and tv_save starts the save. Each listener is a DebouncingOnClickListener, so rapid
 * repeated clicks are dropped.
 */
package sz.xinagdao.xiangdao.activity.me.houseowner.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

/**
 * Uses findRequiredView, so the bind fails if any listed id is absent from the inflated layout;
 * the quoted text names the field or method in that error.
 */
public class Publish2Activity$$ViewBinder<T extends Publish2Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.rv_img = finder.castView((finder.findRequiredView(source, R.id.rv_img, "field 'rv_img'")), R.id.rv_img, "field 'rv_img'");
        View view;
        // ed_loc is both a bound field and a click target, so its view is kept in a local to
        // attach the listener after the cast.
        view = finder.findRequiredView(source, R.id.ed_loc, "field 'ed_loc' and method 'tv_select'");
        target.ed_loc = finder.castView(view, R.id.ed_loc, "field 'ed_loc'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_select();
            }
        });
        target.ed_detail = finder.castView((finder.findRequiredView(source, R.id.ed_detail, "field 'ed_detail'")), R.id.ed_detail, "field 'ed_detail'");
        target.ed_phone = finder.castView((finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'")), R.id.ed_phone, "field 'ed_phone'");
        target.ed_houseName = finder.castView((finder.findRequiredView(source, R.id.ed_houseName, "field 'ed_houseName'")), R.id.ed_houseName, "field 'ed_houseName'");
        target.ed_content = finder.castView((finder.findRequiredView(source, R.id.ed_content, "field 'ed_content'")), R.id.ed_content, "field 'ed_content'");
        view = finder.findRequiredView(source, R.id.tv_save, "method 'tv_save'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_save();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_next, "method 'tv_select'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_select();
            }
        });
    }

    /**
     * Only the field references are cleared; the click listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.rv_img = null;
        target.ed_loc = null;
        target.ed_detail = null;
        target.ed_phone = null;
        target.ed_houseName = null;
        target.ed_content = null;
    }
}
