/*
 * Links a target screen's five view fields to the views in its layout by resource id, and clears
 * them again. bind looks up each required view in the source and casts it to the field's type.
 * unbind sets every field back to null, so code running after unbind must check them first.
 */
package sz.xinagdao.xiangdao.activity.index.zao;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

public class ZaoActivity$$ViewBinder<T extends ZaoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a field description, so a missing or mistyped view fails with an error that
   * names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_tab_re, "field 'rv_tab_re'");
    target.rv_tab_re = (RecyclerView) finder.castView(view, R.id.rv_tab_re, "field 'rv_tab_re'");
    view = finder.findRequiredView(source, R.id.rv_tab_category, "field 'rv_tab_category'");
    target.rv_tab_category = (RecyclerView) finder.castView(view, R.id.rv_tab_category, "field 'rv_tab_category'");
    view = finder.findRequiredView(source, R.id.pull, "field 'pull'");
    target.pull = (SmartRefreshLayout) finder.castView(view, R.id.pull, "field 'pull'");
    view = finder.findRequiredView(source, R.id.iv_bird, "field 'iv_bird'");
    target.iv_bird = (ImageView) finder.castView(view, R.id.iv_bird, "field 'iv_bird'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = (TextView) finder.castView(view, R.id.tv_time, "field 'tv_time'");
  }

  /**
   * Clears exactly the five fields that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.rv_tab_re = null;
    target.rv_tab_category = null;
    target.pull = null;
    target.iv_bird = null;
    target.tv_time = null;
  }
}
