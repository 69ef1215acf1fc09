/*
 * Connects ExtensionDetailActivity to its layout. bind looks up each required view by id in
 * source, casts it and stores it in the matching field of the target. It then attaches click
 * listeners that forward to the target's no-argument handler methods. unbind clears only the
 * stored view fields. findRequiredView throws instead of returning null when an id is missing, so
 * every id used here must exist in the inflated layout.
 */
package sz.xinagdao.xiangdao.activity.me.extension.detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class ExtensionDetailActivity$$ViewBinder<T extends ExtensionDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each lookup overwrites it before it is read.
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    // castView checks the view's runtime type; the quoted description names the field in the error
    // if the view is not a RecyclerView.
    target.rv = finder.<RecyclerView>castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.tv_currentProfit, "field 'tv_currentProfit'");
    target.tv_currentProfit = finder.<TextView>castView(view, R.id.tv_currentProfit, "field 'tv_currentProfit'");
    view = finder.findRequiredView(source, R.id.tv_todayProfit, "field 'tv_todayProfit'");
    target.tv_todayProfit = finder.<TextView>castView(view, R.id.tv_todayProfit, "field 'tv_todayProfit'");
    view = finder.findRequiredView(source, R.id.tv_totalProfit, "field 'tv_totalProfit'");
    target.tv_totalProfit = finder.<TextView>castView(view, R.id.tv_totalProfit, "field 'tv_totalProfit'");
    view = finder.findRequiredView(source, R.id.tv_todayOrder, "field 'tv_todayOrder'");
    target.tv_todayOrder = finder.<TextView>castView(view, R.id.tv_todayOrder, "field 'tv_todayOrder'");
    view = finder.findRequiredView(source, R.id.tv_totalOrder, "field 'tv_totalOrder'");
    target.tv_totalOrder = finder.<TextView>castView(view, R.id.tv_totalOrder, "field 'tv_totalOrder'");
    view = finder.findRequiredView(source, R.id.tv_todayUser, "field 'tv_todayUser'");
    target.tv_todayUser = finder.<TextView>castView(view, R.id.tv_todayUser, "field 'tv_todayUser'");
    view = finder.findRequiredView(source, R.id.tv_totalUser, "field 'tv_totalUser'");
    target.tv_totalUser = finder.<TextView>castView(view, R.id.tv_totalUser, "field 'tv_totalUser'");
    // Click-only views are never stored in fields; they are looked up just to attach a listener,
    // and the "method" description names the handler in any lookup error.
    view = finder.findRequiredView(source, R.id.ll_today_profit, "method 'll_today_profit'");
    // DebouncingOnClickListener ignores a click that arrives before the main thread re-enables
    // clicks after the previous one, and that flag is shared by all such listeners, so a quick
    // double tap fires one handler, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is captured as final, so the handler always runs on the activity that was bound,
        // even after unbind.
        target.ll_today_profit();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_total_profit, "method 'll_total_profit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_total_profit();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_1, "method 'll_1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_1();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_2, "method 'll_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_2();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_3, "method 'll_3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_3();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_4, "method 'll_4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_4();
      }
    });
    // The balance check for extraction lives in the activity's tv_extract, not here.
    view = finder.findRequiredView(source, R.id.tv_extract, "method 'tv_extract'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_extract();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields assigned in bind are cleared; the click views had no fields, and their listeners
    // stay attached.
    target.rv = null;
    target.tv_currentProfit = null;
    target.tv_todayProfit = null;
    target.tv_totalProfit = null;
    target.tv_todayOrder = null;
    target.tv_totalOrder = null;
    target.tv_todayUser = null;
    target.tv_totalUser = null;
  }
}
