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
 * Tells that the house was submitted for review: "返回首页" calls backType(false), "留在此页"
 * backType(true).
 */
public abstract class SubmitOkDialog extends Dialog {

    public SubmitOkDialog(Activity context) {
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
        TextView tvContent = new TextView(context);
        tvContent.setTextSize(16);
        tvContent.setTextColor(0xff333333);
        tvContent.setPadding(0, 0, 0, pad);
        tvContent.setText("提交成功，我们会尽快审核您的房源");
        root.addView(tvContent);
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
