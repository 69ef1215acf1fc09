package sz.xinagdao.xiangdao.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the WebView and, once a page is loaded, hands a tapped picture's src to the
 * page's "imagelistener" JavaScript interface (openImage).
 */
public class MyWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading here and returning true keeps navigation inside this WebView instead of handing
        // the link to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs after every page load because handlers set on img elements are lost when a new page
        // is loaded. The call only happens if the page has an "imagelistener" object on window.
        view.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){"
                + "if(window.imagelistener){window.imagelistener.openImage(this.src);}}}})()");
    }
}
