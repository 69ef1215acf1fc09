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
 * Thanks the user for the feedback; its button closes the feedback screen.
 */
public class FeedOkDialog extends Dialog {

    public FeedOkDialog(final Activity context) {
        super(context, R.style.dialog_style_);
        setCanceledOnTouchOutside(false);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xffffffff);
        bg.setCornerRadius(pad / 2f);
        root.setBackground(bg);
        TextView tvContent = new TextView(context);
        tvContent.setTextSize(16);
        tvContent.setTextColor(0xff333333);
        tvContent.setPadding(0, 0, 0, pad);
        tvContent.setText("提交成功，感谢您的反馈");
        root.addView(tvContent);
        TextView tvOk = new TextView(context);
        tvOk.setTextSize(16);
        tvOk.setTextColor(0xffE24A4D);
        tvOk.setText("确定");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss_();
                context.finish();
            }
        });
        root.addView(tvOk);
        setContentView(root);
    }

    public void dismiss_() {
        if (isShowing()) dismiss();
    }
}
