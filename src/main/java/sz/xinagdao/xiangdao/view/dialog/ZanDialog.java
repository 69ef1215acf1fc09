/*
 * Dialog 80% of the screen width that shows a name and three counts and closes from either of two
 * dismiss views; tapping outside does not close it. setName and setData check for their views
 * before writing. Calls made before the dialog is first shown are dropped rather than stored, so
 * they must be repeated afterwards.
 */
package sz.xinagdao.xiangdao.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;

public class ZanDialog extends Dialog {
    TextView tv_deismiss;
    ImageView iv_dismiss;
    private Activity context;
    TextView tv_content,tv_pinglun,tv_question,tv_name;

    public ZanDialog(Activity context) {
        super(context, R.style.dialog_style_);
        this.context = context;
        setCanceledOnTouchOutside(false);
    }

    public void setName(String name){
        if(tv_name != null){
            tv_name.setText(name);
        }
    }

    /**
     * Writes the three counts as plain decimal text, for example 12, 3 and 0. Checking tv_content
     * alone covers all three views, because onCreate looks up tv_content, tv_pinglun and
     * tv_question together.
     */
    public void setData(int put,int comments,int questions){
        if(tv_content != null){
            tv_content.setText(String.valueOf(put));
            tv_pinglun.setText(String.valueOf(comments));
            tv_question.setText(String.valueOf(questions));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zan_dialog);
        tv_deismiss = findViewById(R.id.tv_deismiss);
        tv_content = findViewById(R.id.tv_content);
        tv_pinglun = findViewById(R.id.tv_pinglun);
        tv_question = findViewById(R.id.tv_question);
        iv_dismiss = findViewById(R.id.iv_dismiss);
        tv_name = findViewById(R.id.tv_name);
        // The image and the text dismiss view act the same way: each only closes the dialog.
        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_deismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void dismiss_() {
        dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        WindowManager windowManager = (WindowManager) context.getSystemService(Activity.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        Window window = this.getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        // A 1080 px wide display gives 864 px (1080 × 0.80).
        lp.width = (int) (screenWidth * 0.80);
        window.setAttributes(lp);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }
}
