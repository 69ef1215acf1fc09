/*
 * Binds the activity's view fields to the views with matching ids in its inflated layout, and
 * attaches debounced click handlers that call the activity's ll_tag and ll_back methods. bind must
 * run before the activity touches any of these fields, and unbind sets the fields back to null
 * afterwards.
 */
package sz.xinagdao.xiangdao.activity.detail.vacation.houtle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

/**
 * Generic over T so that the same binder also fills in the fields of any subclass of the activity.
 */
public class VicationHotleActivity$$ViewBinder<T extends VicationHotleActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with an error that contains the given description when the layout
        // has no view with this id, so every binding here is mandatory.
        target.viewBar = finder.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
        // castView casts the found view to the field's declared type; a layout view of another
        // type fails with the same field description.
        target.tv_titel_top = finder.castView(finder.findRequiredView(source, R.id.tv_titel_top, "field 'tv_titel_top'"), R.id.tv_titel_top, "field 'tv_titel_top'");
        target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
        target.appBar = finder.castView(finder.findRequiredView(source, R.id.appBar, "field 'appBar'"), R.id.appBar, "field 'appBar'");
        target.iv_shadew = finder.castView(finder.findRequiredView(source, R.id.iv_shadew, "field 'iv_shadew'"), R.id.iv_shadew, "field 'iv_shadew'");
        target.view_back_bg = finder.findRequiredView(source, R.id.view_back_bg, "field 'view_back_bg'");
        target.ll_item = finder.castView(finder.findRequiredView(source, R.id.ll_item, "field 'll_item'"), R.id.ll_item, "field 'll_item'");
        // The view with id video is stored in detailPlayer, the player field that the activity
        // drives.
        target.detailPlayer = finder.castView(finder.findRequiredView(source, R.id.video, "field 'detailPlayer'"), R.id.video, "field 'detailPlayer'");
        target.tv_villageName = finder.castView(finder.findRequiredView(source, R.id.tv_villageName, "field 'tv_villageName'"), R.id.tv_villageName, "field 'tv_villageName'");
        target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.tv_loc = finder.castView(finder.findRequiredView(source, R.id.tv_loc, "field 'tv_loc'"), R.id.tv_loc, "field 'tv_loc'");
        target.tv_introduce = finder.castView(finder.findRequiredView(source, R.id.tv_introduce, "field 'tv_introduce'"), R.id.tv_introduce, "field 'tv_introduce'");
        target.rv_tag = finder.castView(finder.findRequiredView(source, R.id.rv_tag, "field 'rv_tag'"), R.id.rv_tag, "field 'rv_tag'");
        target.rv_img = finder.castView(finder.findRequiredView(source, R.id.rv_img, "field 'rv_img'"), R.id.rv_img, "field 'rv_img'");
        target.iv_more = finder.castView(finder.findRequiredView(source, R.id.iv_more, "field 'iv_more'"), R.id.iv_more, "field 'iv_more'");
        target.banner = finder.castView(finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
        target.tvImg = finder.castView(finder.findRequiredView(source, R.id.tv_img, "field 'tvImg'"), R.id.tv_img, "field 'tvImg'");
        target.ivImg = finder.castView(finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'"), R.id.iv_img, "field 'ivImg'");
        View view_ll_tag;
        // A single lookup serves both the ll_tag field and its click handler, so the description
        // names both.
        view_ll_tag = finder.findRequiredView(source, R.id.ll_tag, "field 'll_tag' and method 'll_tag'");
        target.ll_tag = finder.castView(view_ll_tag, R.id.ll_tag, "field 'll_tag'");
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first one, so a double tap opens the tag dialog only once.
        view_ll_tag.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.ll_tag();
            }
        });
        View view_ll_back;
        // ll_back is only a click target with no field, so unbind has nothing to clear for it.
        view_ll_back = finder.findRequiredView(source, R.id.ll_back, "method 'll_back'");
        view_ll_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.ll_back();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay attached to the views and still
        // refer to the target.
        target.viewBar = null;
        target.tv_titel_top = null;
        target.ivBack = null;
        target.appBar = null;
        target.iv_shadew = null;
        target.view_back_bg = null;
        target.ll_item = null;
        target.detailPlayer = null;
        target.tv_villageName = null;
        target.tv_title = null;
        target.tv_loc = null;
        target.tv_introduce = null;
        target.rv_tag = null;
        target.rv_img = null;
        target.iv_more = null;
        target.banner = null;
        target.tvImg = null;
        target.ivImg = null;
        // ll_tag is the last field; the back view was never stored, so the list ends here.
        target.ll_tag = null;
    }
}
