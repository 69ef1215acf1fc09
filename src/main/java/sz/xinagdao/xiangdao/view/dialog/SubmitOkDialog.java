/*
 * Both buttons dismiss the dialog first and then pass the user's choice to the subclass through
 * backType.
 */
package sz.xinagdao.xiangdao.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;

/**
 * Tells that the house was submitted for review: "返回首页" calls backType(false), "留在此页"
 * backType(true).
 */
public abstract class SubmitOkDialog extends Dialog {
    private TextView tv_stay;
    private TextView tv_home;

    public SubmitOkDialog(Activity context) {
        super(context, R.style.dialog_style_);
        setCanceledOnTouchOutside(false);
        // Neither back nor an outside touch closes the dialog, so a user can close it only through
        // one of the two buttons.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submit_ok_dialog);
        tv_stay = findViewById(R.id.tv_stay);
        tv_home = findViewById(R.id.tv_home);
        tv_stay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                backType(true);
            }
        });
        tv_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                backType(false);
            }
        });
    }

    /**
     * type is true to stay on the page and false to go to the home page.
     */
    public abstract void backType(boolean type);
}
