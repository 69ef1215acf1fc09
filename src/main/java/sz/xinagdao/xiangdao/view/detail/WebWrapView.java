/*
 * Renders an HTML string in a new WebView on each setData call and replaces whatever ll_add_web
 * held before, so the container shows only the latest content.
 */
package sz.xinagdao.xiangdao.view.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.MyWebViewClient;

public class WebWrapView extends LinearLayout {
    private Context context;
    private LinearLayout ll_add_web;
    public WebWrapView(Context context) {
        super(context);
        extracted(context);
    }

    public WebWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        extracted(context);
    }

    /**
     * Keeps the context because setData creates a new WebView from it on every call.
     */
    private void extracted(Context context) {
        inflate(context, R.layout.view_web_wrap, this);
        ll_add_web = (LinearLayout) findViewById(R.id.ll_add_web);
        this.context=context;
    }

    /**
     * Unlike the other detail views, no JS interface is registered here. The same img rewrite
     * makes images fit the width, and a null data throws at replace.
     */
    public void setData(String data) {
        WebView small_web = new WebView(context);
        WebSettings webSettings = small_web.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);// 设置缩放按钮
        webSettings.setSupportZoom(true);// 设置放大缩小
        webSettings.setDomStorageEnabled(false);// 设置存储类型
        webSettings.setDisplayZoomControls(false); // 设置隐藏或显示缩放按钮
        webSettings.setPluginState(WebSettings.PluginState.ON);

        String replace = data.replace("<img", "<img style=max-width:100%;height:auto");
        // 处理图片长宽支持手机分辨率
        small_web.loadDataWithBaseURL(null, replace, "text/html", "utf-8", null);
        small_web.setWebViewClient(new MyWebViewClient());
        // 让webvient在本页面中显示
        ll_add_web.removeAllViews();
        // The container was just cleared, so it holds exactly one WebView after each call.
        ll_add_web.addView(small_web);

    }
}
