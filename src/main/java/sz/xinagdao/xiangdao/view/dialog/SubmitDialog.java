package sz.xinagdao.xiangdao.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;

/**
 * Tells that a submission was received (or failed, after setFail); the button closes it and calls
 * backYes.
 */
public abstract class SubmitDialog extends Dialog {
    private final TextView tvTitle;
    private final TextView tvContent;

    public SubmitDialog(Activity context) {
        super(context, R.style.dialog_style_);
        setCanceledOnTouchOutside(false);
        int pad = DialogCard.pad(context);
        LinearLayout root = DialogCard.card(context, pad);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(17);
        tvTitle.setTextColor(0xff333333);
        tvTitle.setText("提交成功");
        root.addView(tvTitle);
        tvContent = new TextView(context);
        tvContent.setTextColor(0xff666666);
        tvContent.setPadding(0, pad / 2, 0, pad);
        tvContent.setText("我们已收到您的投稿，会尽快与您联系");
        root.addView(tvContent);
        TextView tvYes = DialogCard.text(root, "确定", 0xffE24A4D);
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                backYes();
            }
        });
        setContentView(root);
    }

    public void setFail() {
        tvTitle.setText("提交失败");
        tvContent.setText("请稍后重试");
    }

    public abstract void backYes();
}
