package sz.xinagdao.xiangdao.view.dialog;

import android.app.Dialog;
import android.content.Context;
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
        int pad = DialogCard.pad(context);
        LinearLayout root = DialogCard.card(context, pad);
        llTags = new LinearLayout(context);
        llTags.setOrientation(LinearLayout.VERTICAL);
        llTags.setPadding(0, 0, 0, pad);
        root.addView(llTags);
        TextView tvOk = DialogCard.text(root, "知道了", 0xffE24A4D);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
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
