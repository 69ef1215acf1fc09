/*
 * A confirm dialog whose yes button calls the subclass's clickYes and then closes, while the no
 * button only closes, with no callback. It ignores outside touches and takes 80% of the display
 * width. The text views are assigned in onCreate, so setContent and setTitle must be called after
 * the dialog has been created.
 */
package sz.xinagdao.xiangdao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;

public abstract class ConfrimDialog extends Dialog {
    public TextView tv_yes;
    public TextView tv_no;
    private Context context;
    private TextView tv_content;
    private TextView tv_title;

    public ConfrimDialog(Context context) {
        super(context, R.style.dialog_style_);
        this.context = context;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confrim_dialog);
        tv_yes = findViewById(R.id.tv_yes);
        tv_content = findViewById(R.id.tv_content);
        tv_no = findViewById(R.id.tv_no);
        tv_title = findViewById(R.id.tv_title);
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    public void setContent(String content) {
        tv_content.setText(content);
    }

    /**
     * The size is applied in sp, so 14 gives the same scaled size as 14sp in a layout.
     */
    public void setContent(String content,int textSize) {
        tv_content.setText(content);
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
    }

    public void setTitle(String s) {
        tv_title.setText(s);
    }

    /**
     * Closes the dialog. The yes handler goes through this method after clickYes.
     */
    public void dismiss_() {
        this.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // For a 720-pixel-wide display the window becomes 576 pixels wide, and the cast truncates
        // any fraction.
        lp.width = (int) (width * 0.8);
        window.setAttributes(lp);
    }

    abstract public void clickYes();

}
