package sz.xinagdao.xiangdao.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;

/**
 * A message screen shown as a dialog (started with the extras "msg" and "needExit"). Its button
 * closes it; with needExit it also closes the screens below it.
 */
public class ExitDialog extends Activity {
    private TextView tv_content;
    private TextView tv_yes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_dialog);
        tv_content = findViewById(R.id.tv_content);
        tv_yes = findViewById(R.id.tv_yes);
        // Read once; the click handler below captures it as final.
        final boolean needExit = getIntent().getBooleanExtra("needExit", false);
        tv_content.setText(getIntent().getStringExtra("msg"));
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (needExit) {
                    // Closes this screen and every Activity below it in the task that shares its
                    // affinity. finish() closes only this one.
                    finishAffinity();
                } else {
                    finish();
                }
            }
        });
    }
}
