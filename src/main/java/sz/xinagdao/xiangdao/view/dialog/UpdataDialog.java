/*
 * Two-button confirmation dialog whose subclasses supply the yes action through clickYes. Outside
 * touches and the back key are both ignored, so only the buttons close it: yes runs clickYes and
 * then dismisses, and no dismisses without any callback. setContent and setTitle write to views
 * found in onCreate, so call them after show(). settvNoGone accepts earlier calls but then hides
 * nothing.
 */
package sz.xinagdao.xiangdao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;

public abstract class UpdataDialog extends Dialog {
    private Context context;
    public TextView tv_yes, tv_no;
    private TextView tv_content, tv_title;

    public UpdataDialog(Context context) {
        super(context, R.style.dialog_style_);
        this.context = context;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updata_dialog);
        tv_yes = findViewById(R.id.tv_yes);
        tv_content = findViewById(R.id.tv_content);
        tv_no = findViewById(R.id.tv_no);
        tv_title = findViewById(R.id.tv_title);
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subclass action runs before the dialog is dismissed.
                clickYes();
                dismiss_();
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Left empty so the back key neither cancels nor dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    public void settvNoGone(){
        if(tv_no != null){
            tv_no.setVisibility(View.GONE);
        }
    }

    public void setContent(String content) {
        tv_content.setText(content);
    }

    public abstract void clickYes();

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void dismiss_() {
        dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        Window window = this.getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        // The width is three quarters of the display width in pixels, so 720 px gives 540 px; the
        // height keeps the value already in the window attributes.
        lp.width = (int) (screenWidth * 0.75);
        window.setAttributes(lp);
    }
}
