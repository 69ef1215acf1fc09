/*
 * Fills HousingAlbumActivity's view fields and click handlers from the inflated layout. bind finds
 * each id with findRequiredView, casts it into the matching field, and wraps the ll_back, tv_look
 * and ll_ask handlers in DebouncingOnClickListener. unbind clears the six view fields again. Until
 * bind has run these fields are null, so initView and iconColorFilter in the activity rely on it
 * running first.
 */
package sz.xinagdao.xiangdao.activity.detail.housing;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class HousingAlbumActivity$$ViewBinder<T extends HousingAlbumActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.iv_like, "field 'ivLike'");
    target.ivLike = finder.castView(view, R.id.iv_like, "field 'ivLike'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.rl_all, "field 'rl_all'");
    target.rl_all = finder.castView(view, R.id.rl_all, "field 'rl_all'");
    // These three views are bound only as click targets and no field keeps them, so unbind has
    // nothing to clear for them. Their listeners stay on the views.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'll_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_look, "method 'tv_look'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_look();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ask, "method 'll_ask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_ask();
      }
    });
  }

  /**
   * Nulls only the field references. The listeners set in bind still hold the target until the
   * views themselves are dropped.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.ivShare = null;
    target.ivLike = null;
    target.rv = null;
    target.tv_name = null;
    target.rl_all = null;
  }
}
