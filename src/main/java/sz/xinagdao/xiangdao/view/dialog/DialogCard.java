package sz.xinagdao.xiangdao.view.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The white rounded card and the texts that the dialogs of this package build their views from.
 */
class DialogCard {

    /** A vertical card with rounded corners and the given padding. */
    static LinearLayout card(Context context, int pad) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xffffffff);
        bg.setCornerRadius(pad / 2f);
        root.setBackground(bg);
        return root;
    }

    /** Pixels of 20dp, the dialogs' padding. */
    static int pad(Context context) {
        return (int) (20 * context.getResources().getDisplayMetrics().density);
    }

    /** A text of size 16 in that colour, added to the parent. */
    static TextView text(LinearLayout parent, String text, int color) {
        TextView tv = new TextView(parent.getContext());
        tv.setTextSize(16);
        tv.setTextColor(color);
        tv.setText(text);
        parent.addView(tv);
        return tv;
    }
}
