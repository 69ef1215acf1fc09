/*
 * Connects StoryActivity's view fields and click handlers to its inflated layout. bind looks each
 * view up by resource id through the finder, casts it into the matching field, and attaches click
 * listeners that forward to the activity's ll_1 to ll_again and onViewClicked methods. unbind
 * clears only the view fields, so the listeners stay on the views.
 */
package sz.xinagdao.xiangdao.activity.detail.story;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.video.switchplay.SwitchVideo;

public class StoryActivity$$ViewBinder<T extends StoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted text names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.video_item_player, "field 'detailPlayer'");
    // castView checks the found view against the field's declared type, so a layout that changes
    // the widget class fails here rather than at first use.
    target.detailPlayer = (SwitchVideo) finder.castView(view, R.id.video_item_player, "field 'detailPlayer'");
    view = finder.findRequiredView(source, R.id.rv_tab, "field 'rv_tab'");
    target.rv_tab = (RecyclerView) finder.castView(view, R.id.rv_tab, "field 'rv_tab'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = (ViewPager) finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'");
    target.rl_finish = (RelativeLayout) finder.castView(view, R.id.rl_finish, "field 'rl_finish'");
    view = finder.findRequiredView(source, R.id.tv_loction_name, "field 'tv_loction_name'");
    target.tv_loction_name = (TextView) finder.castView(view, R.id.tv_loction_name, "field 'tv_loction_name'");
    // The clickable containers are looked up only to attach listeners; no field keeps a reference
    // to them.
    view = finder.findRequiredView(source, R.id.ll_1, "method 'll_1'");
    // DebouncingOnClickListener collapses rapid repeated taps into a single call, which keeps a
    // double tap from opening two share flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.ll_1();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_2, "method 'll_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.ll_2();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_3, "method 'll_3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.ll_3();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_4, "method 'll_4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.ll_4();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share, "method 'll_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.ll_share();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_again, "method 'll_again'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.ll_again();
      }
    });
    // The back button goes to onViewClicked, which receives the clicked view and checks its id
    // before acting.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the five view fields are nulled; the listeners set in bind still hold the target until
   * the views themselves are dropped.
   */
  @Override
  public void unbind(T target) {
    target.detailPlayer = null;
    target.rv_tab = null;
    target.vp = null;
    target.rl_finish = null;
    target.tv_loction_name = null;
  }
}
