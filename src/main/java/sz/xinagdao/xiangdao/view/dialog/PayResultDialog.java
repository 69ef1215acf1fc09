/*
 * Neither back nor an outside touch can close this dialog, so the user must end it with one of its
 * buttons. Each button dismisses the dialog before calling the subclass's toDetail or backClick.
 * setFail may be called before or after show: it always sets fail, and onCreate reapplies the
 * failure texts once the views exist.
 */
package sz.xinagdao.xiangdao.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;

/**
 * The result of a payment. Paid: "查看订单" calls toDetail, "返回首页" backClick(false), "继续逛逛"
 * backClick(true). After setFail: "重新支付" calls backClick(false), "返回" backClick(true).
 */
public abstract class PayResultDialog extends Dialog {
    private TextView tv_title;
    private TextView tv_detail;
    private TextView tv_left;
    private TextView tv_right;
    private boolean fail;

    public PayResultDialog(Activity context) {
        super(context, R.style.dialog_style_);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result_dialog);
        tv_title = findViewById(R.id.tv_title);
        tv_detail = findViewById(R.id.tv_detail);
        tv_left = findViewById(R.id.tv_left);
        tv_right = findViewById(R.id.tv_right);
        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                toDetail();
            }
        });
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                backClick(false);
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                backClick(true);
            }
        });
        // Reapplies a setFail call that ran before the views were found.
        if (fail) setFail();
    }

    public void setFail() {
        fail = true;
        // The views do not exist until onCreate, and the fail flag is kept so onCreate can apply
        // it.
        if (tv_title == null) return;
        tv_title.setText("支付失败");
        // The detail button is hidden, so toDetail cannot be reached after a failure.
        tv_detail.setVisibility(View.GONE);
        tv_left.setText("重新支付");
        tv_right.setText("返回");
    }

    /**
     * jump is false for the left button and true for the right one, whatever text they show.
     */
    public abstract void backClick(boolean jump);

    public abstract void toDetail();
}
