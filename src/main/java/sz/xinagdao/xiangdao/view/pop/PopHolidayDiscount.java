/*
 * Shows a bottom popup with a holiday package's title, its original and current price, and the
 * amount saved, plus an order button that closes the popup and calls the abstract toOrder. setData
 * fills the texts from one ComboListDTO and is meant to run before show_, which dims the host
 * Activity's window. The dismiss listener brings the window back to full opacity.
 */
package sz.xinagdao.xiangdao.view.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.math.BigDecimal;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.HolidayDetail;
import sz.xinagdao.xiangdao.utils.CommonUtil;

/**
 *  自定义PopupWindow
 */
public abstract class PopHolidayDiscount extends PopupWindow {
    private TextView tv_discont,tv_title,tv_old_price,tv_new_price,tv_order;
    /**
     * Must be an Activity, because backgroundAlpha casts it to one.
     */
    private Context context;
    ImageView tv_dismiss;

    public PopHolidayDiscount(View view, Context context) {
        // Passed false here, but setFocusable(true) below makes the popup focusable before it is
        // ever shown.
        super(LayoutInflater.from(context).inflate(R.layout.pop_holiday_discount, null),
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, false);
        View contentView = getContentView();
        this.context=context;

        poponDismissListener poponDismissListener = new poponDismissListener();
        this.setOnDismissListener(poponDismissListener);
        //设置背景
        this.setBackgroundDrawable(new BitmapDrawable());
        // 设置动画
        this.setAnimationStyle(R.style.dialogWindowAnim);
        // 设置弹出窗口外可点击
        this.setOutsideTouchable(true);
        // 设置弹出窗口可获取焦点
        this.setFocusable(true);
        tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        tv_old_price = (TextView) contentView.findViewById(R.id.tv_old_price);
        tv_new_price = (TextView) contentView.findViewById(R.id.tv_new_price);
        tv_order = (TextView) contentView.findViewById(R.id.tv_order);
        tv_discont= (TextView) contentView.findViewById(R.id.tv_discont);
        tv_dismiss= (ImageView) contentView.findViewById(R.id.tv_dismiss);

        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first, so the dismiss listener lifts the dim and toOrder runs
                // after the close has been requested.
                dismiss();
                toOrder();
            }
        });
    }

    public void setData(HolidayDetail.ComboListDTO comboListDTO){
        String originalPrice = comboListDTO.getOriginalPrice();
        String price = comboListDTO.getPrice();
        // Both prices arrive as strings and are parsed as doubles; a null or non-numeric value
        // throws.
        double originalPrice1 = Double.parseDouble(originalPrice);
        double price1 = Double.parseDouble(price);
        // A zero original price shows the saving as 0. Otherwise, for original "199" and price
        // "159", BigDecimal.valueOf gives 199.0 and 159.0, and the difference prints as "40.0"
        // before subZeroAndDot formats it.
        if (originalPrice1==0){
            tv_discont.setText("—¥"+0);
        }else {
            // The difference is computed in decimal so it carries no binary rounding before subZeroAndDot.
            tv_discont.setText("—¥"+ CommonUtil.subZeroAndDot(BigDecimal.valueOf(originalPrice1).subtract(BigDecimal.valueOf(price1)).toPlainString()));
        }

        tv_title.setText(comboListDTO.getComboTitle());
        // The old price gets no ¥ prefix, unlike the new price.
        tv_old_price.setText(CommonUtil.subZeroAndDot(originalPrice));
        tv_new_price.setText("¥"+ CommonUtil.subZeroAndDot(price));
    }

    public void show_ (View view){
        // Dims before showing; the dismiss listener sets alpha back to 1.
        backgroundAlpha(0.7f);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void backgroundAlpha(float p) {
        WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
        lp.alpha = p;
        ((Activity)context).getWindow().setAttributes(lp);
    }
    /**
     * Called when the order button is tapped, after dismiss.
     */
    public abstract void toOrder();
    class poponDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
}
