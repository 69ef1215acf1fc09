/*
 * Shows a full-screen popup with a title and HTML content in a WebView, closed by an icon. The
 * constructor configures the WebView once. setData then loads the page body and the title from a
 * Text model. show_ dims the host Activity, and the dismiss listener restores full opacity. The
 * context must be an Activity, because backgroundAlpha casts it.
 */
package sz.xinagdao.xiangdao.view.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Text;
import sz.xinagdao.xiangdao.utils.MJavascriptInterface;
import sz.xinagdao.xiangdao.view.MyWebViewClient;

public class PopInsure extends PopupWindow {
    ImageView tv_dismiss;
    TextView tv_title;
    WebView web;
    private Context context;

    public PopInsure(View mView, Context context) {
        super(inflateContent(context), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        View contentView = getContentView();
        this.context = context;
        setAnimationStyle(R.style.dialogWindowAnim);
        setOnDismissListener(new poponDismissListener());
        // Gives the popup window a non-null background drawable.
        setBackgroundDrawable(new BitmapDrawable());
        tv_dismiss = (ImageView) contentView.findViewById(R.id.tv_dismiss);
        tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        web = (WebView) contentView.findViewById(R.id.web);
        WebSettings webSettings = web.getSettings();
        // SINGLE_COLUMN lays the content out to fit the view width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setSupportZoom(true);//设置此属性，可任意比例缩放。
        webSettings.setDomStorageEnabled(false);
        webSettings.setDisplayZoomControls(false);//隐藏原声的缩放控件
        webSettings.setPluginState(WebSettings.PluginState.ON);//启用插件
        web.setWebViewClient(new MyWebViewClient());
        web.setHorizontalScrollBarEnabled(false);//隐藏滚动条
        web.setVerticalScrollBarEnabled(false);
    }

    class poponDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    private static View inflateContent(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.pop_insure, null);
    }

    public void show_(View mView) {
        backgroundAlpha(0.7f);
        showAtLocation(mView, Gravity.BOTTOM, 0, 0);
    }

    private void backgroundAlpha(float bgAlpha) {
        // The context is cast to Activity, so any other context throws ClassCastException here.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }


    /**
     * A null text is ignored and leaves the previous page shown. A non-null text needs non-null
     * content, or replace throws NullPointerException. The JavaScript interface is registered
     * under the name "imagelistener" before loading, so page scripts can reach it.
     */
    public void setData(Text text) {
        if (text != null) {
            String content = text.getContent();
            web.addJavascriptInterface(new MJavascriptInterface(context, web), "imagelistener");
            // Adds an inline style to every img tag so that images shrink to the page width. For
            // example, "<img src=a>" becomes "<img style=max-width:100%;height:auto src=a>".
            String ne = content.replace("<img", "<img style=max-width:100%;height:auto");
            // A null base URL loads the HTML as standalone data in UTF-8.
            web.loadDataWithBaseURL(null, ne, "text/html", "utf-8", null);
            tv_title.setText(text.getBrief());
        }
    }
}
