/*
 * Wires a PayActivity to its inflated layout. bind looks up each required view by id and stores
 * the image views, text views and countdown in the activity's fields. It also attaches debounced
 * click listeners that forward taps to the activity's methods of the same names. unbind nulls
 * those stored fields again.
 */
package sz.xinagdao.xiangdao.activity.detail.groupon.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.iwgang.countdownview.CountdownView;

import sz.xinagdao.xiangdao.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView looks the id up in source through the finder. The quoted text names the
        // field or method that needed the view and appears in the error raised when the id is
        // absent from the layout.
        target.iv_wx = finder.castView(finder.findRequiredView(source, R.id.iv_wx, "field 'iv_wx'"), R.id.iv_wx, "field 'iv_wx'");
        target.iv_zfb = finder.castView(finder.findRequiredView(source, R.id.iv_zfb, "field 'iv_zfb'"), R.id.iv_zfb, "field 'iv_zfb'");
        target.iv_pil = finder.castView(finder.findRequiredView(source, R.id.iv_pil, "field 'iv_pil'"), R.id.iv_pil, "field 'iv_pil'");
        View view;
        // tv_pay is both stored and clickable, so one lookup serves both, and the description
        // names the field and the method together.
        view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'tv_pay'");
        target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
        // DebouncingOnClickListener ignores a click that arrives before the previous debounced
        // click has been posted back, so a fast double tap runs tv_pay once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_pay();
            }
        });
        target.countDownView = finder.castView(finder.findRequiredView(source, R.id.countDownView, "field 'countDownView'"), R.id.countDownView, "field 'countDownView'");
        target.tv_infoTitle = finder.castView(finder.findRequiredView(source, R.id.tv_infoTitle, "field 'tv_infoTitle'"), R.id.tv_infoTitle, "field 'tv_infoTitle'");
        target.tv_payAmount = finder.castView(finder.findRequiredView(source, R.id.tv_payAmount, "field 'tv_payAmount'"), R.id.tv_payAmount, "field 'tv_payAmount'");
        // These four row containers are only clicked, never stored, so they reuse the local view
        // variable and get no field on the activity.
        view = finder.findRequiredView(source, R.id.ll_detail, "method 'll_detail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_detail();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_wx, "method 'll_wx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_wx();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_zfb, "method 'll_zfb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_zfb();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_pil, "method 'll_pil'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_pil();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.iv_wx = null;
        target.iv_zfb = null;
        target.iv_pil = null;
        target.tv_pay = null;
        target.countDownView = null;
        target.tv_infoTitle = null;
        target.tv_payAmount = null;
    }
}
