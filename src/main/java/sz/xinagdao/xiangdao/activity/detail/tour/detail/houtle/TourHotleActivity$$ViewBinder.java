/*
 * Connects the activity's view fields to the views in its layout and attaches its click handlers,
 * then clears those fields again. bind looks up each view by id in source and assigns it to the
 * matching activity field, casting it to the field's type unless the field is a plain View. Four
 * views also get click listeners that call the activity's methods of the same name. unbind nulls
 * the same 23 fields that bind assigned, so the activity must not touch them after unbind, and
 * bind must run before the activity reads any of them.
 */
package sz.xinagdao.xiangdao.activity.detail.tour.detail.houtle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.appbar.AppBarLayout;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.video.switchplay.SwitchVideo2;
import sz.xinagdao.xiangdao.view.detail.WebHouseView;

/**
 * The type bound lets the binder assign the activity's package-private fields and call its click
 * methods directly.
 */
public class TourHotleActivity$$ViewBinder<T extends sz.xinagdao.xiangdao.activity.detail.tour.detail.houtle.TourHotleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The local is reused for every lookup. The quoted text after each id names the field or
        // method, and it appears in the error raised when a required id is missing from the
        // layout.
        View view;
        view = finder.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
        // viewBar, view_back_bg, view_shou_bg and view_share_bg are plain View fields, so they are
        // assigned without castView.
        target.viewBar = view;
        view = finder.findRequiredView(source, R.id.tv_titel_top, "field 'tv_titel_top'");
        // castView converts the found view to the declared field type, here TextView, and reports
        // the field name if the view has a different type.
        target.tv_titel_top = finder.castView(view, R.id.tv_titel_top, "field 'tv_titel_top'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.iv_shou, "field 'ivShow'");
        target.ivShow = finder.castView(view, R.id.iv_shou, "field 'ivShow'");
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
        target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
        view = finder.findRequiredView(source, R.id.appBar, "field 'appBar'");
        target.appBar = finder.castView(view, R.id.appBar, "field 'appBar'");
        view = finder.findRequiredView(source, R.id.iv_shadew, "field 'iv_shadew'");
        target.iv_shadew = finder.castView(view, R.id.iv_shadew, "field 'iv_shadew'");
        view = finder.findRequiredView(source, R.id.tv_show, "field 'tv_show'");
        target.tv_show = finder.castView(view, R.id.tv_show, "field 'tv_show'");
        view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'");
        target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
        view = finder.findRequiredView(source, R.id.view_back_bg, "field 'view_back_bg'");
        target.view_back_bg = view;
        view = finder.findRequiredView(source, R.id.view_shou_bg, "field 'view_shou_bg'");
        target.view_shou_bg = view;
        view = finder.findRequiredView(source, R.id.view_share_bg, "field 'view_share_bg'");
        target.view_share_bg = view;
        view = finder.findRequiredView(source, R.id.ll_item, "field 'll_item'");
        target.ll_item = finder.castView(view, R.id.ll_item, "field 'll_item'");
        // The layout id video is stored as detailPlayer, typed as the SwitchVideo2 player that the
        // activity drives.
        view = finder.findRequiredView(source, R.id.video, "field 'detailPlayer'");
        target.detailPlayer = finder.castView(view, R.id.video, "field 'detailPlayer'");
        view = finder.findRequiredView(source, R.id.tv_villageName, "field 'tv_villageName'");
        target.tv_villageName = finder.castView(view, R.id.tv_villageName, "field 'tv_villageName'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_loc, "field 'tv_loc'");
        target.tv_loc = finder.castView(view, R.id.tv_loc, "field 'tv_loc'");
        view = finder.findRequiredView(source, R.id.rv_tag, "field 'rv_tag'");
        target.rv_tag = finder.castView(view, R.id.rv_tag, "field 'rv_tag'");
        view = finder.findRequiredView(source, R.id.webHouseView, "field 'webHouseView'");
        target.webHouseView = finder.castView(view, R.id.webHouseView, "field 'webHouseView'");
        view = finder.findRequiredView(source, R.id.ll_add_device, "field 'll_add_device'");
        target.ll_add_device = finder.castView(view, R.id.ll_add_device, "field 'll_add_device'");
        // The description names both a field and a method because tv_device is stored and also
        // clickable.
        view = finder.findRequiredView(source, R.id.tv_device, "field 'tv_device' and method 'tv_device'");
        target.tv_device = finder.castView(view, R.id.tv_device, "field 'tv_device'");
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
        // runs target.tv_device() once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.tv_device();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.ll_device, "field 'll_device'");
        target.ll_device = finder.castView(view, R.id.ll_device, "field 'll_device'");
        // ll_tag is both a stored field and a click target, like tv_device.
        view = finder.findRequiredView(source, R.id.ll_tag, "field 'll_tag' and method 'll_tag'");
        target.ll_tag = finder.castView(view, R.id.ll_tag, "field 'll_tag'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.ll_tag();
                    }
                }
        );
        // ll_map and ll_back are only click targets. No field keeps them, so unbind has nothing to
        // clear for them.
        view = finder.findRequiredView(source, R.id.ll_map, "method 'll_map'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.ll_map();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.ll_back, "method 'll_back'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.ll_back();
                    }
                }
        );
    }

    /**
     * Clearing the fields drops the activity's references to the view tree. The click listeners
     * are not removed here, because they live on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.viewBar = null;
        target.tv_titel_top = null;
        target.ivBack = null;
        target.ivShow = null;
        target.ivShare = null;
        target.appBar = null;
        target.iv_shadew = null;
        target.tv_show = null;
        target.tv_share = null;
        target.view_back_bg = null;
        target.view_shou_bg = null;
        target.view_share_bg = null;
        target.ll_item = null;
        target.detailPlayer = null;
        target.tv_villageName = null;
        target.tv_title = null;
        target.tv_loc = null;
        target.rv_tag = null;
        target.webHouseView = null;
        target.ll_add_device = null;
        target.tv_device = null;
        target.ll_device = null;
        target.ll_tag = null;
    }
}
