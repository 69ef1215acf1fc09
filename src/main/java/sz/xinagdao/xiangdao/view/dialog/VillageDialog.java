/*
 * Confirmation dialog with a message and left and right buttons. It dismisses itself and then
 * tells the subclass which button was pressed through backTop; tapping outside does not close it.
 * setTitle fills the message by rendering its first argument as HTML. setCaoGao instead rewrites
 * the title, the message and both button labels into a submit-for-review prompt with fixed sizes
 * and styling. Every setter touches views found in onCreate, so the dialog must already be shown
 * or created.
 */
package sz.xinagdao.xiangdao.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;

public abstract class VillageDialog extends Dialog {
    private Activity context;
    public TextView tv_name,tv_left,tv_right, tv_title;

    public VillageDialog(Activity context) {
        super(context, R.style.dialog_style_);
        this.context = context;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.village_dialog);
        tv_name = findViewById(R.id.tv_name);
        tv_left = findViewById(R.id.tv_left);
        tv_title = findViewById(R.id.tv_title);
        tv_right = findViewById(R.id.tv_right);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The right button reports false and the left button reports true, and both
                // dismiss before calling back.
                backTop(false);
            }
        });
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                backTop(true);
            }
        });
    }

    public void settv_infoTitle(String title) {
    }

    public void setTitle(String name, String infoTitle) {
        // Html.fromHtml turns markup such as bold or font tags in name into styled text, while
        // plain text passes through unchanged.
        tv_name.setText(Html.fromHtml(name));
    }

    public void setCaoGao() {
        tv_title.setText("温馨提示");
        tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_title.setTextColor(Color.parseColor("#333333"));
        // Sizes are in scale-independent pixels, so they follow the user's font size setting.
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv_name.setText("是否将此次编辑提交审核？");
        tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv_left.setText("取消");
        tv_right.setText("提交");
    }

    public abstract void backTop(boolean s);

    @Override
    protected void onStart() {
        super.onStart();
        WindowManager windowManager = (WindowManager) context.getSystemService(Activity.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        Window window = this.getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (screenWidth * 0.75);
        window.setAttributes(lp);
    }
}
