package sz.xinagdao.xiangdao.view.dialog;

import android.app.Activity;
import android.app.Dialog;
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
        int pad = DialogCard.pad(context);
        LinearLayout root = DialogCard.card(context, pad);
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

    private static TextView button(LinearLayout parent, String text, int color, int pad) {
        TextView tv = DialogCard.text(parent, text, color);
        tv.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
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
