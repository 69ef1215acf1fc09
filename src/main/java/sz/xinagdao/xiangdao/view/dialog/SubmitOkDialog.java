package sz.xinagdao.xiangdao.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;

/**
 * Tells that the house was submitted for review: "返回首页" calls backType(false), "留在此页"
 * backType(true).
 */
public abstract class SubmitOkDialog extends Dialog {

    public SubmitOkDialog(Activity context) {
        super(context, R.style.dialog_style_);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        int pad = DialogCard.pad(context);
        LinearLayout root = DialogCard.card(context, pad);
        TextView tvContent = DialogCard.text(root, "提交成功，我们会尽快审核您的房源", 0xff333333);
        tvContent.setPadding(0, 0, 0, pad);
        LinearLayout buttons = new LinearLayout(context);
        String[] names = {"留在此页", "返回首页"};
        for (int i = 0; i < names.length; i++) {
            final boolean stay = i == 0;
            TextView tv = new TextView(context);
            tv.setTextSize(16);
            tv.setTextColor(stay ? 0xff666666 : 0xffE24A4D);
            tv.setPadding(pad, 0, pad, 0);
            tv.setText(names[i]);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    backType(stay);
                }
            });
            buttons.addView(tv);
        }
        root.addView(buttons);
        setContentView(root);
    }

    public abstract void backType(boolean type);
}
