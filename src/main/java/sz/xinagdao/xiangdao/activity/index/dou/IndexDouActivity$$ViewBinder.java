/*
 * Binds an IndexDouActivity to its layout. bind finds five required views by id, casts each into
 * the matching field of the target, and puts a debounced click listener on the R.id.iv_addr view
 * that calls target.iv_addr(). unbind sets those five fields back to null.
 */
package sz.xinagdao.xiangdao.activity.index.dou;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.youth.banner.Banner;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;

public class IndexDouActivity$$ViewBinder<T extends IndexDouActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.pull_top, "field 'pull_top'");
    target.pull_top = finder.castView(view, R.id.pull_top, "field 'pull_top'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.rv_tab2, "field 'rv_tab2'");
    target.rv_tab2 = finder.castView(view, R.id.rv_tab2, "field 'rv_tab2'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'll_no_data'");
    target.ll_no_data = finder.castView(view, R.id.ll_no_data, "field 'll_no_data'");
    // The address view is only looked up to attach the click handler and is stored in no field, so
    // unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.iv_addr, "method 'iv_addr'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // does not call iv_addr twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.iv_addr();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rv = null;
    target.pull_top = null;
    target.banner = null;
    target.rv_tab2 = null;
    target.ll_no_data = null;
  }
}
