/*
 * Dialog shown after feedback is sent. Its only button dismisses it and then finishes the Activity
 * that opened it.
 */
package sz.xinagdao.xiangdao.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;

/**
 * Thanks the user for the feedback; its button closes the feedback screen.
 */
public class FeedOkDialog extends Dialog {
    /**
     * Kept so the button can finish the host screen.
     */
    private Activity context;
    private TextView tv_yes;

    public FeedOkDialog(Activity context) {
        super(context, R.style.dialog_style_);
        this.context = context;
        // Only outside touches are blocked; back can still cancel the dialog without finishing the
        // Activity.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_ok_dialog);
        tv_yes = findViewById(R.id.tv_yes);
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss_();
                context.finish();
            }
        });
    }

    public void dismiss_() {
        if (isShowing()) dismiss();
    }
}
