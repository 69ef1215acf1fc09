package sz.xinagdao.xiangdao.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.utils.WxHelper;

/**
 * Tells the user that the service has moved to the WeChat mini program and opens it, at once by
 * the button or when the countdown started by startCountDown ends.
 */
public class OpenWxDialog extends Dialog {
    private static final int SECONDS = 3;
    private final Activity context;
    private final TextView tvContent;
    private CountDownTimer timer;

    public OpenWxDialog(Activity context) {
        super(context, R.style.dialog_style_);
        this.context = context;
        int pad = DialogCard.pad(context);
        LinearLayout root = DialogCard.card(context, pad);
        tvContent = DialogCard.text(root, "", 0xff333333);
        tvContent.setPadding(0, 0, 0, pad);
        TextView tvOpen = DialogCard.text(root, "立即前往微信小程序", 0xffE24A4D);
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWx();
            }
        });
        setContentView(root);
        showSeconds(SECONDS);
    }

    private void showSeconds(long seconds) {
        tvContent.setText("服务已迁移至微信小程序，" + seconds + "秒后自动打开");
    }

    private void openWx() {
        if (timer != null) timer.cancel();
        dismiss();
        WxHelper.INSTANCE.openWx(context);
    }

    public void startCountDown() {
        if (timer != null) timer.cancel();
        timer = new CountDownTimer(SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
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
