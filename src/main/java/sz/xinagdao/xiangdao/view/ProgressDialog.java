/*
 * Loading dialog whose message can be set before or after its view exists: setContent stores the
 * text and onCreate applies it. show_ and dismiss_ change state only when needed. Back presses go
 * to an optional listener instead of cancelling the dialog.
 */
package sz.xinagdao.xiangdao.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;

/**
 * The loading dialog of the presenters: a spinner and a message. Back goes to the
 * OnBackClickListener when one is set.
 */
public class ProgressDialog extends Dialog {
    private Context context;
    private TextView tv_loading;
    private String content;
    private OnBackClickListener onBackClickListener;

    public ProgressDialog(Context context) {
        super(context, R.style.dialog_style_);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_dialog);
        tv_loading = findViewById(R.id.tv_loading);
        // setContent may have run before the view was built.
        if (content != null) {
            tv_loading.setText(content);
        }
    }

    public void setContent(String content) {
        this.content = content;
        if (tv_loading != null) {
            tv_loading.setText(content);
        }
    }

    public void show_() {
        // Does not show over an Activity that is already finishing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        if (!isShowing()) show();
    }

    public void dismiss_() {
        if (isShowing()) dismiss();
    }

    @Override
    public void onBackPressed() {
        // With a listener set, back does not close the dialog by itself; the listener decides what
        // happens.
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
