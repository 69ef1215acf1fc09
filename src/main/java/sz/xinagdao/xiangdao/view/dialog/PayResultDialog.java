package sz.xinagdao.xiangdao.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;

/**
 * The result of a payment. Paid: "查看订单" calls toDetail, "返回首页" backClick(false), "继续逛逛"
 * backClick(true). After setFail: "重新支付" calls backClick(false), "返回" backClick(true).
 */
public abstract class PayResultDialog extends Dialog {
    private final TextView tvTitle;
    private final TextView tvDetail;
    private final TextView tvLeft;
    private final TextView tvRight;

    public PayResultDialog(Activity context) {
        super(context, R.style.dialog_style_);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xffffffff);
        bg.setCornerRadius(pad / 2f);
        root.setBackground(bg);
        tvTitle = button(root, "支付成功", 0xff333333, pad);
        tvTitle.setTextSize(18);
        tvDetail = button(root, "查看订单", 0xffE24A4D, pad);
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                toDetail();
            }
        });
        LinearLayout row = new LinearLayout(context);
        root.addView(row);
        tvLeft = button(row, "返回首页", 0xff666666, pad);
        tvRight = button(row, "继续逛逛", 0xff666666, pad);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                backClick(false);
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                backClick(true);
            }
        });
        setContentView(root);
    }

    private TextView button(LinearLayout parent, String text, int color, int pad) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(16);
        tv.setTextColor(color);
        tv.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
        tv.setText(text);
        parent.addView(tv);
        return tv;
    }

    public void setFail() {
        tvTitle.setText("支付失败");
        tvDetail.setVisibility(View.GONE);
        tvLeft.setText("重新支付");
        tvRight.setText("返回");
    }

    public abstract void backClick(boolean jump);

    public abstract void toDetail();
}
