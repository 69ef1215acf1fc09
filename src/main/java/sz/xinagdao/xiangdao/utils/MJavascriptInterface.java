package sz.xinagdao.xiangdao.utils;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * Registered on the rich-text WebViews as "imagelistener": a page script calls
 * imagelistener.openImage(src) when an image is tapped, and the image opens full screen.
 */
public class MJavascriptInterface {
    private final Context context;
    private final WebView webView;

    /**
     * The WebView is kept both to post onto its thread and as the view passed to the image viewer.
     */
    public MJavascriptInterface(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    /** Called on the WebView's script thread, so the viewer is opened on the main thread. */
    @JavascriptInterface
    public void openImage(final String img) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                // img is the src exactly as the page script passed it.
                AppUtil.showImags(img, webView, context);
            }
        });
    }
}
