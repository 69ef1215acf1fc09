package sz.xinagdao.xiangdao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import sz.xinagdao.xiangdao.R;

/**
 * Lists all tags of an item, one per line, with a button to close.
 */
public class TagDialog extends Dialog {
    private final LinearLayout llTags;

    public TagDialog(Context context) {
        super(context, R.style.dialog_style_);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xffffffff);
        bg.setCornerRadius(pad / 2f);
        root.setBackground(bg);
        llTags = new LinearLayout(context);
        llTags.setOrientation(LinearLayout.VERTICAL);
        llTags.setPadding(0, 0, 0, pad);
        root.addView(llTags);
        TextView tvOk = new TextView(context);
        tvOk.setTextSize(16);
        tvOk.setTextColor(0xffE24A4D);
        tvOk.setText("知道了");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(tvOk);
        setContentView(root);
    }

    public void setData(List<String> tags) {
        llTags.removeAllViews();
        if (tags == null) return;
        for (String tag : tags) {
            TextView tv = new TextView(getContext());
            tv.setTextSize(14);
            tv.setTextColor(0xff333333);
            tv.setPadding(0, 8, 0, 8);
            tv.setText(tag);
            llTags.addView(tv);
        }
    }
}
