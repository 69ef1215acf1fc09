/*
 * Shows an HTML package description inline and lets a button switch it to an expanded copy.
 * setData configures small_web2, loads the HTML into it and keeps the text. tv_more_web then
 * toggles state. Expanding hides small_web2 and fills ll_tao_add with a second WebView plus a
 * spacer of hegith pixels. Collapsing empties ll_tao_add, shows small_web2 again and scrolls the
 * NestedScrollView given to setNestedScrollView back to its stored offset. setData has to run
 * before the toggle, because an empty ruleComboContent makes the toggle do nothing.
 */
package sz.xinagdao.xiangdao.view.detail;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.MJavascriptInterface;
import sz.xinagdao.xiangdao.view.MyWebViewClient;

public class WebAddView  extends LinearLayout {
    WebView small_web2;
    LinearLayout ll_tao_add,ll_tao;
    NestedScrollView ns;
    int top;
    TextView tv_more_web,tv_web_title;
    private Context context;
    public WebAddView(Context context) {
        super(context);
        init(context);
    }

    public WebAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_web_add, this);
        this.context = context;
        // Spacer height in pixels, read once from the _58 dimension and applied below the expanded
        // WebView.
        hegith = context.getResources().getDimensionPixelOffset(R.dimen._58);
        ll_tao_add = findViewById(R.id.ll_tao_add);
        small_web2 = findViewById(R.id.small_web2);
        ll_tao = findViewById(R.id.ll_tao);
        tv_web_title = findViewById(R.id.tv_web_title);
        tv_more_web = findViewById(R.id.tv_more_web);
        tv_more_web.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
              tv_more_web();
            }
        });
    }

    public void setTitle(String str){
        tv_web_title.setText(str);
    }
    /**
     * The scroll view may stay null, in which case collapsing skips the scroll-back; top is the y
     * offset it scrolls to.
     */
    public void setNestedScrollView(NestedScrollView ns,int top) {

        this.ns = ns;
        this.top = top;

    }
    View view_bottom;
    WebView webPolicy;
    private int hegith;
    String ruleComboContent;
    /**
     * Settings and the JS interface are applied before loading. The replace adds an inline style
     * to every "<img" tag so images fit the view width; a null argument throws
     * NullPointerException at that call.
     */
    public void setData(String ruleComboContent) {
        // 加载html文本
        this.ruleComboContent=ruleComboContent;
        WebSettings webSettings = small_web2.getSettings();
        small_web2.setHorizontalScrollBarEnabled(false);
        small_web2.setVerticalScrollBarEnabled(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);// 设置缩放按钮
        webSettings.setSupportZoom(true);// 设置放大缩小
        webSettings.setDomStorageEnabled(false);// 设置存储类型
        webSettings.setDisplayZoomControls(false); // 设置隐藏或显示缩放按钮
        webSettings.setPluginState(WebSettings.PluginState.ON);

        small_web2.addJavascriptInterface(new MJavascriptInterface(context,small_web2), "imagelistener");
        // 添加js交互接口类，并起别名
        String replace = ruleComboContent.replace("<img", "<img style=max-width:100%;height:auto");
        // 处理图片长宽支持手机分辨率
        small_web2.loadDataWithBaseURL(null, replace, "text/html", "utf-8", null);
        small_web2.setWebViewClient(new MyWebViewClient());
        // 让webvient在本页面中显示
    }

    public void tv_more_web(){
        // Null or empty content (for example before setData) turns the click into a no-op.
        if(TextUtils.isEmpty(ruleComboContent)) return;
        // The only toggle state is the button text: this label means expanded, so it must match
        // the string set when expanding.
        if(tv_more_web.getText().toString().equals("收起套餐介绍")){
            tv_more_web.setText("查看更多套餐介绍");
            LogUtil.d("","top = " + top);
            // Detaches webPolicy but keeps the field, so the next expansion reuses the loaded page
            // instead of reloading.
            ll_tao_add.removeAllViews();
            small_web2.setVisibility(VISIBLE);
            // Delayed 100 ms so the collapsed layout settles before scrolling back to top.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(ns!=null){
                        ns.smoothScrollTo(0,top);
                    }
                }
            }, 100);
        }else {
            tv_more_web.setText("收起套餐介绍");

            small_web2.setVisibility(GONE);
            // The expanded WebView is built and loaded only on first expansion; later expansions
            // re-add the same instance.
            if(webPolicy == null){
                webPolicy = new WebView(context);
                webPolicy.setHorizontalScrollBarEnabled(false);
                webPolicy.setVerticalScrollBarEnabled(false);
                WebSettings webSettings = webPolicy.getSettings();
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webSettings.setJavaScriptEnabled(true);
                webSettings.setBuiltInZoomControls(true);// 设置缩放按钮
                webSettings.setSupportZoom(true);// 设置放大缩小
                webSettings.setDomStorageEnabled(false);// 设置存储类型
                webSettings.setDisplayZoomControls(false); // 设置隐藏或显示缩放按钮
                webSettings.setPluginState(WebSettings.PluginState.ON);

                webPolicy.addJavascriptInterface(new MJavascriptInterface(context,webPolicy), "imagelistener");
                // 添加js交互接口类，并起别名
                String replace = ruleComboContent = ruleComboContent.replace("<img", "<img style=max-width:100%;height:auto");
                // 处理图片长宽支持手机分辨率
                webPolicy.loadDataWithBaseURL(null, replace, "text/html", "utf-8", null);
                webPolicy.setWebViewClient(new MyWebViewClient());
                // 让webvient在本页面中显示
            }
            if(view_bottom==null){
                view_bottom = new View(context);
            }
            // Clearing first ensures webPolicy and view_bottom have no parent, since addView
            // rejects a view that already has one with IllegalStateException.
            ll_tao_add.removeAllViews();
            ll_tao_add.addView(webPolicy);
            ll_tao_add.addView(view_bottom);
            // The spacer gets default layout params only when addView attaches it, so this must
            // follow addView or getLayoutParams returns null.
            ViewGroup.LayoutParams layoutParams = view_bottom.getLayoutParams();
            layoutParams.height = hegith;
            view_bottom.setLayoutParams(layoutParams);

        }
    }
}
