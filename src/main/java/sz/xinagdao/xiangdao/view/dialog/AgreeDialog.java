/*
 * A consent dialog that cannot be dismissed by touching outside it. It shows a fixed notice with
 * two clickable titles, reports the choice through clickYes or clickNo, and closes after either.
 * The text is a SpannableString. Offsets 49–55 cover 《隐私政策》 and open WebActivity with
 * HttpUtil.AGREEMENT. Offsets 56–62 cover 《服务协议》 and open HelpHowActivity with type 17. Those two
 * ranges are coloured red and the surrounding text dark grey. The window is 80% of the display
 * width.
 */
package sz.xinagdao.xiangdao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.me.help.HelpHowActivity;
import sz.xinagdao.xiangdao.activity.util.WebActivity;
import sz.xinagdao.xiangdao.http.HttpUtil;

public abstract class AgreeDialog extends Dialog {
    public TextView tv_yes;
    public TextView tv_no;
    private Context context;
    private TextView tv_content;

    public AgreeDialog(Context context) {
        super(context, R.style.dialog_style_);
        this.context = context;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agree_dialog);
        tv_yes = findViewById(R.id.tv_yes);
        tv_content = findViewById(R.id.tv_content);
        tv_no = findViewById(R.id.tv_no);
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On both buttons the subclass callback runs before the dialog closes.
                clickYes();
                dismiss_();
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickNo();
                dismiss();
            }
        });
        SpannableString s = new SpannableString("欢迎使用乡导APP。我们非常注重您的个人信息和隐私保护，在您使用'乡导'服务之前，请你务必审慎阅读" +
                "《隐私政策》" +
                "和" +
                "《服务协议》" +
                "并充分理解服务条款内容，我们将严格按照您同意的各项条款使用您的个人信息，以便为您提供更好的服务。");
        // Offsets count characters. The opening sentences run to 49, so 《隐私政策》 occupies 49 to 55
        // and 和 sits at 55, which puts 《服务协议》 at 56 to 62. Editing the text means recomputing
        // every offset.
        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("url", HttpUtil.AGREEMENT);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the underline that a ClickableSpan draws by default. The colour comes
                // from the ForegroundColorSpan set below.
                ds.setUnderlineText(false);
            }
        }, 49, 55, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                Intent intent2 = new Intent(context, HelpHowActivity.class);
                intent2.putExtra("type", 17);
                context.startActivity(intent2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 56, 62, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 49, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2828")), 49, 55, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 55, 56, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2828")), 56, 62, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); s.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 74, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(s);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the titles would not
        // respond.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance()); //设置事件

    }

    /**
     * Replaces the spanned notice with plain text, dropping both links and colours. tv_content is
     * only assigned in onCreate, so this must be called after the dialog has been created.
     */
    public void setContent(String content) {
        tv_content.setText(content);
    }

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
        // For a 1080-pixel-wide display this gives an 864-pixel-wide window.
        lp.width = (int) (width * 0.8);
        window.setAttributes(lp);

    }

    abstract public void clickYes();

    abstract public void clickNo();

}
