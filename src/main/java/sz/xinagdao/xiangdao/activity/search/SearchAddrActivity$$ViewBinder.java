/*
 * Wires the views of a SearchAddrActivity layout into the activity's fields and sends clicks on
 * three of them to its single onViewClicked handler. bind must run after the layout is inflated
 * and before any bound field is read. unbind clears the view fields again.
 */
package sz.xinagdao.xiangdao.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.FlowLayout;

public class SearchAddrActivity$$ViewBinder<T extends SearchAddrActivity> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        target.ed_search = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_search, "field 'ed_search'"), R.id.ed_search, "field 'ed_search'");
        target.fl = (FlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl, "field 'fl'"), R.id.fl, "field 'fl'");
        target.ll_reslut = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_reslut, "field 'll_reslut'"), R.id.ll_reslut, "field 'll_reslut'");
        // One lookup serves both the iv_shan field and its click listener, so the message names
        // both. findRequiredView is a required lookup, so a layout without this id fails here
        // instead of leaving a null field.
        View view = (View) finder.findRequiredView(source, R.id.iv_shan, "field 'iv_shan' and method 'onViewClicked'");
        target.iv_shan = (ImageView) finder.castView(view, R.id.iv_shan, "field 'iv_shan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.rv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
        // tv_serach and iv_del have no field in the activity. They are looked up only to attach
        // the shared click handler, which tells the views apart by id.
        view = (View) finder.findRequiredView(source, R.id.tv_serach, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_del, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }


    /**
     * Only the field references are cleared; the click listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.ed_search = null;
        target.fl = null;
        target.ll_reslut = null;
        target.iv_shan = null;
        target.rv = null;
    }
}
