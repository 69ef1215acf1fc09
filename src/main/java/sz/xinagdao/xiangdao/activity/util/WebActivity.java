/*
 * Displays the page named by the "url" extra in a WebView, titled by the "type" extra: 1 gives
 * privacy policy, 2 gives about us, and any other value a default title.
 */
package sz.xinagdao.xiangdao.activity.util;

import android.webkit.WebSettings;
import android.webkit.WebView;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;

public class WebActivity extends MVPBaseActivity<UtilContract.View, UtilPresenter> implements UtilContract.View {

    WebView web;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initView() {
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            initActionBar("隐私政策", "", null);
        } else if (type == 2) {
            initActionBar("关于我们", "", null);
        } else {
            initActionBar("乡导", "", null);
        }

        // A wide viewport with overview mode fits the page to the screen width. JavaScript is on,
        // DOM storage is off, and pinch zoom works without on-screen controls.
        WebSettings webSettings = web.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        web.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Both callbacks are empty because this screen sends no update.
     */
    @Override
    public void upDataok() {

    }

    @Override
    public void backFail(String msg) {

    }
}
