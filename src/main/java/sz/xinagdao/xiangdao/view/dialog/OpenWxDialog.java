/*
 * Dialog that sends the user to a WeChat mini program. onCreate shows the message with the full 3
 * seconds and wires the button to openWx. startCountDown runs a CountDownTimer that refreshes the
 * message each second and calls openWx at the end. openWx cancels any timer and dismisses before
 * handing the Activity to WxHelper, so pressing the button stops a pending countdown.
 */
package sz.xinagdao.xiangdao.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.utils.WxHelper;

/**
 * Tells the user that the service has moved to the WeChat mini program and opens it, at once by
 * the button or when the countdown started by startCountDown ends.
 */
public class OpenWxDialog extends Dialog {
    private static final int SECONDS = 3;
    private Activity context;
    private TextView tv_content;
    private TextView tv_open;
    private CountDownTimer timer;

    public OpenWxDialog(Activity context) {
        super(context, R.style.dialog_style_);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_wx_dialog);
        tv_content = findViewById(R.id.tv_content);
        tv_open = findViewById(R.id.tv_open);
        tv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWx();
            }
        });
        showSeconds(SECONDS);
    }

    private void showSeconds(long seconds) {
        // Guards against calls that come before onCreate has found the view, such as a tick from a
        // countdown started before the dialog was shown.
        if (tv_content != null) {
            tv_content.setText("服务已迁移至微信小程序，" + seconds + "秒后自动打开");
        }
    }

    private void openWx() {
        if (timer != null) timer.cancel();
        dismiss();
        WxHelper.INSTANCE.openWx(context);
    }

    public void startCountDown() {
        // Cancels an earlier countdown so that repeated calls do not run two timers.
        if (timer != null) timer.cancel();
        timer = new CountDownTimer(SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up to whole seconds, so 2400 ms shows 3 and 1 ms shows
                // 1.
                showSeconds((millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                openWx();
            }
        };
        timer.start();
    }
}
