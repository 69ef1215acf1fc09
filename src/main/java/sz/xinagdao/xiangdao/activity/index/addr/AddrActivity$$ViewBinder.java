/*
 * Connects AddrActivity's views in the given source to its fields and click handlers. bind looks
 * up each required view by id and casts it into the matching target field. It also attaches
 * debounced click listeners that call tv_edit() and ll_left(). unbind nulls the same fields so the
 * target no longer holds the views. bind must run before the target uses these fields. The ll_left
 * view is only wired for clicks and never stored, so unbind has nothing to clear for it.
 */
package sz.xinagdao.xiangdao.activity.index.addr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class AddrActivity$$ViewBinder<T extends AddrActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not found in the source, so a layout without any of
    // these views fails here rather than later with a null field.
    view = finder.findRequiredView(source, R.id.rv_has, "field 'rv_has'");
    target.rv_has = finder.castView(view, R.id.rv_has, "field 'rv_has'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'tv_edit'");
    target.tv_edit = finder.castView(view, R.id.tv_edit, "field 'tv_edit'");
    // The listener goes on the same view object just stored in tv_edit; DebouncingOnClickListener
    // drops rapid repeat clicks so the handler does not run twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_edit();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_sheng, "field 'rv_sheng'");
    target.rv_sheng = finder.castView(view, R.id.rv_sheng, "field 'rv_sheng'");
    view = finder.findRequiredView(source, R.id.rv_shi, "field 'rv_shi'");
    target.rv_shi = finder.castView(view, R.id.rv_shi, "field 'rv_shi'");
    view = finder.findRequiredView(source, R.id.ll_qu, "field 'll_qu'");
    target.ll_qu = finder.castView(view, R.id.ll_qu, "field 'll_qu'");
    view = finder.findRequiredView(source, R.id.rv_re, "field 'rv_re'");
    target.rv_re = finder.castView(view, R.id.rv_re, "field 'rv_re'");
    view = finder.findRequiredView(source, R.id.ll_re, "field 'll_re'");
    target.ll_re = finder.castView(view, R.id.ll_re, "field 'll_re'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tv_tag'");
    target.tv_tag = finder.castView(view, R.id.tv_tag, "field 'tv_tag'");
    view = finder.findRequiredView(source, R.id.tv_tag2, "field 'tv_tag2'");
    target.tv_tag2 = finder.castView(view, R.id.tv_tag2, "field 'tv_tag2'");
    view = finder.findRequiredView(source, R.id.ll_left, "method 'll_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_left();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears only the fields bind assigned; the listeners set in bind stay on the views.
    target.rv_has = null;
    target.tv_edit = null;
    target.rv_sheng = null;
    target.rv_shi = null;
    target.ll_qu = null;
    target.rv_re = null;
    target.ll_re = null;
    target.tv_tag = null;
    target.tv_tag2 = null;
  }
}
