package sz.xinagdao.xiangdao.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;

/**
 * The loading dialog of the presenters: a spinner and a message. Back goes to the
 * OnBackClickListener when one is set.
 */
public class ProgressDialog extends Dialog {
    private final Context context;
    private final TextView tvContent;
    private OnBackClickListener onBackClickListener;

    public ProgressDialog(Context context) {
        super(context, R.style.dialog_style_);
        this.context = context;
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xcc000000);
        bg.setCornerRadius(padding / 2f);
        root.setBackground(bg);
        root.addView(new ProgressBar(context));
        tvContent = new TextView(context);
        tvContent.setTextColor(Color.WHITE);
        tvContent.setText("加载中...");
        tvContent.setPadding(0, padding / 2, 0, 0);
        root.addView(tvContent);
        setContentView(root);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void show_() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        if (!isShowing()) show();
    }

    public void dismiss_() {
        if (isShowing()) dismiss();
    }

    @Override
    public void onBackPressed() {
        if (onBackClickListener != null) {
            onBackClickListener.back();
        } else {
            super.onBackPressed();
        }
    }

    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    public interface OnBackClickListener {
        void back();
    }
}
