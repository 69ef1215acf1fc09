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
 * Actions on one message: "删除" calls backType(1), "取消" only closes.
 */
public abstract class MsgDialog extends Dialog {

    public MsgDialog(Activity context) {
        super(context, R.style.dialog_style_);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xffffffff);
        bg.setCornerRadius(pad / 2f);
        root.setBackground(bg);
        String[] names = {"删除", "取消"};
        for (int i = 0; i < names.length; i++) {
            final int type = i == 0 ? 1 : 0;
            TextView tv = new TextView(context);
            tv.setTextSize(16);
            tv.setTextColor(type == 1 ? 0xffE24A4D : 0xff333333);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(pad * 3, pad, pad * 3, pad);
            tv.setText(names[i]);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (type == 1) backType(type);
                }
            });
            root.addView(tv);
        }
        setContentView(root);
    }

    public abstract void backType(int type);
}
