package sz.xinagdao.xiangdao.view.dialog;

import android.app.Activity;
import android.app.Dialog;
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
        int pad = DialogCard.pad(context);
        LinearLayout root = DialogCard.card(context, pad);
        TextView tvContent = DialogCard.text(root, "提交成功，感谢您的反馈", 0xff333333);
        tvContent.setPadding(0, 0, 0, pad);
        TextView tvOk = DialogCard.text(root, "确定", 0xffE24A4D);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss_();
                context.finish();
            }
        });
        setContentView(root);
    }

    public void dismiss_() {
        if (isShowing()) dismiss();
    }
}
