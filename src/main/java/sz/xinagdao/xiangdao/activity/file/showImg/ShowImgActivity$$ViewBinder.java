/*
 * Connects ShowImgActivity to its layout. bind looks up the required views R.id.iv and R.id.iv2
 * into the target's fields, and makes a tap on R.id.ll_left call target.ll_left() through a
 * debounced listener. unbind clears the two view fields and leaves the click listener on the view.
 */
package sz.xinagdao.xiangdao.activity.file.showImg;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import sz.xinagdao.xiangdao.R;

public class ShowImgActivity$$ViewBinder<T extends ShowImgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.iv = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv, "field 'iv'"), R.id.iv, "field 'iv'");
    target.iv2 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv2, "field 'iv2'"), R.id.iv2, "field 'iv2'");
    View view;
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
    target.iv = null;
    target.iv2 = null;
  }
}
