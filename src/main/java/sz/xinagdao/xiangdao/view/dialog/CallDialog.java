/*
 * A dial prompt. The right button opens the phone dialer pre-filled with the number in call, and
 * the left button closes the dialog. Callers adjust the texts through the setters. setCaoGao
 * restyles the title, relabels both buttons and hides the name line. The dialog ignores outside
 * touches and is 75% of the display width. The view fields are assigned in onCreate, so setters
 * other than setName and setCall need the dialog to have been created first.
 */
package sz.xinagdao.xiangdao.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;

public class CallDialog extends Dialog {
    private Activity context;
    public TextView tv_name;
    public TextView tv_left;
    public TextView tv_right;
    public TextView tv_title;
    /**
     * Default number to dial. setCall replaces it, and the new value applies on the next tap
     * because the listener reads the field at click time.
     */
    private String call="4000000000";

    public CallDialog(Activity context) {
        super(context, R.style.dialog_style_);
        this.context = context;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_dialog);
        tv_name = findViewById(R.id.tv_name);
        tv_left = findViewById(R.id.tv_left);
        tv_title = findViewById(R.id.tv_title);
        tv_right = findViewById(R.id.tv_right);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打电话
                Intent intent2 = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call.
                intent2.setData(Uri.parse("tel:" +call));
                context.startActivity(intent2);

            }
        });
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });

    }

    public void setCall(String call){
        this.call=call;
    }
    public void setTitle(String left,String right){
        // Parses left as HTML into the name line, so markup such as <b> renders as styling.
        tv_name.setText(Html.fromHtml(left));
    }
    public void setNameVisibility(int v){
        tv_name.setVisibility(v);
    }

    public void settv_infoTitle(String left){
    }


    public void setTitle(String right){
        tv_title.setText(right);
    }
    public void setName(String name) {
        if (tv_name!=null){
            tv_name.setText(name);
        }
    }

    public void setCaoGao() {
        tv_title.setText("温馨提示");
        tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_title.setTextColor(Color.parseColor("#333333"));
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        tv_name.setVisibility(View.GONE);
        tv_left.setText("取消");
        tv_right.setText("提交");
    }


    @Override
    protected void onStart() {
        super.onStart();
        WindowManager windowManager = (WindowManager)context. getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (width * 0.75);
        window.setAttributes(lp);
    }
}
