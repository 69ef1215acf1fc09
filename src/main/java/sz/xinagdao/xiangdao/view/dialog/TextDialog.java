/*
 * Shows a titled text message in a dialog 75% of the screen width that closes from one dismiss
 * button. The views are looked up in onCreate, so setTitle, setContent and setDateType only work
 * after show() or create() has run. The button dismisses the dialog first and then notifies the
 * listener registered through this class's own OnDismissListener.
 */
package sz.xinagdao.xiangdao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;

public class TextDialog extends Dialog {
    private Context context;
    public TextView tv_dismiss;
    private TextView tv_content, tv_title;
    private OnDismissListener onDismissListener;

    public TextDialog(Context context) {
        super(context, R.style.dialog_style_);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_dialog);
        tv_dismiss = findViewById(R.id.tv_dismiss);
        tv_content = findViewById(R.id.tv_content);
        tv_title = findViewById(R.id.tv_title);
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
    }

    /**
     * Pins the content text to the top edge, centred horizontally, in place of the gravity the
     * layout gives it.
     */
    public void setDateType() {
        tv_content.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Distinct from the framework's DialogInterface.OnDismissListener: it is called only from the
     * dismiss button, not when the dialog closes by the back key or an outside touch.
     */
    public interface OnDismissListener{
        void onDismiss();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener){
        this.onDismissListener = onDismissListener;
    }

    public void setContent(String content) {
        tv_content.setText(content);
    }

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
        // A 1080 px wide display gives an 810 px wide dialog; the int cast truncates any fraction.
        lp.width = (int) (screenWidth * 0.75);
        window.setAttributes(lp);
    }
}
