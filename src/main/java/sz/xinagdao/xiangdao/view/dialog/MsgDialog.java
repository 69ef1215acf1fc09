/*
 * Action dialog for one message. Subclasses implement backType, which the delete button reaches
 * with type 1 after the dialog has closed; the cancel button closes it with no callback.
 */
package sz.xinagdao.xiangdao.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;

/**
 * Actions on one message: "删除" calls backType(1), "取消" only closes.
 */
public abstract class MsgDialog extends Dialog {
    private TextView tv_delete;
    private TextView tv_cancel;

    public MsgDialog(Activity context) {
        super(context, R.style.dialog_style_);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_dialog);
        tv_delete = findViewById(R.id.tv_delete);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so backType runs with the dialog already closed.
                dismiss();
                backType(1);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 1 is the only value this class passes.
     */
    public abstract void backType(int type);
}
