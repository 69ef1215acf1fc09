package sz.xinagdao.xiangdao.view.dialog;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message screen shown as a dialog (started with the extras "msg" and "needExit"). Its button
 * closes it; with needExit it also closes the screens below it.
 */
public class ExitDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean needExit = getIntent().getBooleanExtra("needExit", false);
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xffffffff);
        bg.setCornerRadius(pad / 2f);
        root.setBackground(bg);
        TextView tvMsg = new TextView(this);
        tvMsg.setTextSize(16);
        tvMsg.setTextColor(0xff333333);
        tvMsg.setPadding(0, 0, 0, pad);
        tvMsg.setText(getIntent().getStringExtra("msg"));
        root.addView(tvMsg);
        TextView tvOk = new TextView(this);
        tvOk.setTextSize(16);
        tvOk.setTextColor(0xffE24A4D);
        tvOk.setText("确定");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (needExit) {
                    finishAffinity();
                } else {
                    finish();
                }
            }
        });
        root.addView(tvOk);
        setContentView(root);
    }
}
