package sz.xinagdao.xiangdao;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.ll_1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_4, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_5, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivs = ButterKnife.Finder.listOf(new ImageView[]{(ImageView) finder.findRequiredView(source, R.id.iv_1, "field 'ivs'"), (ImageView) finder.findRequiredView(source, R.id.iv_3, "field 'ivs'"), (ImageView) finder.findRequiredView(source, R.id.iv_4, "field 'ivs'"), (ImageView) finder.findRequiredView(source, R.id.iv_5, "field 'ivs'")});
    target.tvs = ButterKnife.Finder.listOf(new TextView[]{(TextView) finder.findRequiredView(source, R.id.tv_1, "field 'tvs'"), (TextView) finder.findRequiredView(source, R.id.tv_3, "field 'tvs'"), (TextView) finder.findRequiredView(source, R.id.tv_4, "field 'tvs'"), (TextView) finder.findRequiredView(source, R.id.tv_5, "field 'tvs'")});
  }

  @Override public void unbind(T target) {
    target.tv_num = null;
    target.ivs = null;
    target.tvs = null;
  }
}
