package sz.xinagdao.xiangdao.view.dialog;

import android.app.Activity;
import android.os.Bundle;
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
        int pad = DialogCard.pad(this);
        LinearLayout root = DialogCard.card(this, pad);
        TextView tvMsg = DialogCard.text(root, getIntent().getStringExtra("msg"), 0xff333333);
        tvMsg.setPadding(0, 0, 0, pad);
        TextView tvOk = DialogCard.text(root, "确定", 0xffE24A4D);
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
        setContentView(root);
    }
}
