/*
 * Result dialog for a submission. onCreate wires the single button to dismiss the dialog and call
 * backYes. setFail switches the texts to the failure message at once, or through the fail flag in
 * onCreate if the views do not exist yet.
 */
package sz.xinagdao.xiangdao.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;

/**
 * Tells that a submission was received (or failed, after setFail); the button closes it and calls
 * backYes.
 */
public abstract class SubmitDialog extends Dialog {
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_yes;
    private boolean fail;

    public SubmitDialog(Activity context) {
        super(context, R.style.dialog_style_);
        // Only outside touches are blocked; back still cancels the dialog, and then backYes is not
        // called.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submit_dialog);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_yes = findViewById(R.id.tv_yes);
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                backYes();
            }
        });
        if (fail) setFail();
    }

    public void setFail() {
        fail = true;
        // Before onCreate the views are null; onCreate calls this again because fail is set.
        if (tv_title == null) return;
        tv_title.setText("提交失败");
        tv_content.setText("请稍后重试");
    }

    public abstract void backYes();
}
