/*
 * Shows one tour activity from the serialized ActivityList passed in the intent. Its title goes to
 * two text views, its cover image is loaded into the header, and its HTML content is rendered in a
 * WebView. An offset listener on the app bar then fades between an expanded header and a collapsed
 * toolbar as the user scrolls. During that fade it tints the back icon from white to black and
 * grows the back container's height. initView must run after the views are bound, because it
 * registers the listener and fills the views directly.
 */
package sz.xinagdao.xiangdao.activity.detail.tour.sightSpot;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.TourDTO;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.MJavascriptInterface;
import sz.xinagdao.xiangdao.view.MyWebViewClient;

public class TourAcActivity extends MVPBaseActivity<SightSpotContract.View, SightSpotPresenter> {
    ImageView ivBack;
    AppBarLayout appBar;
    RelativeLayout ll_item;
    View view_back_bg;
    TextView tv_titel_top;
    ImageView iv_shadew;
    View view_bar;
    TextView tv_title;
    WebView web_view;
    ImageView iv_top;
    /**
     * Pixel sizes read once in initView: widthMin is the back container's height when the bar is
     * expanded, and width_10 is the extra height it gains when fully collapsed.
     */
    int widthMin, width_10, hegiht;
    /**
     * color holds the last tint applied to the back icon. scrollY holds the absolute app bar
     * offset from the latest callback.
     */
    int color = 0;
    int scrollY = 0;

    @Override
    public void initView() {
        hegiht = getResources().getDimensionPixelOffset(R.dimen._58);
        widthMin = getResources().getDimensionPixelOffset(R.dimen._40);
        width_10 = getResources().getDimensionPixelOffset(R.dimen._12);
        // The listener is registered before the null check, so the header still animates when no
        // activity data was passed.
        appBar.addOnOffsetChangedListener(onOffsetChangedListener);
        TourDTO.ActivityList activityList =(TourDTO.ActivityList) getIntent().getSerializableExtra("activityList");
        // With no extra, the views keep their layout defaults and the WebView is never configured
        // or loaded.
        if(activityList==null)
            return;

        tv_titel_top.setText(activityList.getActivityTitle());
        tv_title.setText(activityList.getActivityTitle());
        Glide.with(this).load(activityList.getActivityCover()).into(iv_top);
         String    content =activityList.getActivityContent();


        WebSettings webSettings = web_view.getSettings();
        web_view.setHorizontalScrollBarEnabled(false);//不显示横滚动条
        web_view.setVerticalScrollBarEnabled(false);// 不显示竖滚动条
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //适配
        // JavaScript is enabled so the page's script can reach the MJavascriptInterface exposed
        // below under the name imagelistener.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        web_view.addJavascriptInterface(new MJavascriptInterface(this, web_view), "imagelistener");
        // Adds an inline style to every img tag so images shrink to the view's width and keep
        // their aspect ratio. For example, <img src=a> becomes <img
        // style=max-width:100%;height:auto src=a>. Null content loads an empty page.
        String html=content == null ? "" : content.replace("<img","<img style=max-width:100%;height:auto");
        web_view.loadDataWithBaseURL(null,html, "text/html", "utf-8", null);
        web_view.setWebViewClient(new MyWebViewClient());
    }

    /**
     * SRC_ATOP paints the color only over the icon's non-transparent pixels, so the back arrow
     * keeps its shape and takes the new color.
     */
    private void iconColorFilter(int color) {
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        ivBack.setColorFilter(porterDuffColorFilter);
    }

    public void ll_back() {
        finish();
    }

    /**
     * verticalOffset is 0 when the bar is fully expanded and grows negative as it collapses, so
     * its absolute value is the distance scrolled out of the total range.
     */
    private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            scrollY = Math.abs(verticalOffset);
            if (scrollY < appBarLayout.getTotalScrollRange()) {
                // Fully expanded: the toolbar parts are hidden, the header background is fully
                // shown, the icon is white and the container is at its minimum height.
                if (scrollY == 0) {
                    iv_shadew.setAlpha(0);
                    tv_titel_top.setAlpha(0);
                    view_bar.setAlpha(0);
                    view_back_bg.setAlpha(1);
                    color = Color.rgb(255, 255, 255);
                    iconColorFilter(color);
                    ((RelativeLayout.LayoutParams) ll_item.getLayoutParams()).height = widthMin;
                    ll_item.requestLayout();
                } else {
                    // The integer division truncates to a whole percent before scaling. With
                    // scrollY 150 and a range of 400: 15000/400 = 37, and 37/100f = 0.37. That
                    // gives toolbar alpha 0.37, back background alpha 0.63 and valueColor 255 - 94
                    // = 161, a mid grey. The height becomes widthMin + 0.37 * width_10.
                    float tag = (scrollY * 100) / appBarLayout.getTotalScrollRange() / 100f;
                    iv_shadew.setAlpha(tag);
                    tv_titel_top.setAlpha(tag);
                    view_bar.setAlpha(tag);
                    view_back_bg.setAlpha(1 - tag);
                    int valueColor = 255 - (int) (255 * tag);
                    color = Color.rgb(valueColor, valueColor, valueColor);
                    iconColorFilter(color);
                    ((RelativeLayout.LayoutParams) ll_item.getLayoutParams()).height = (int) (widthMin + width_10 * tag);
                    ll_item.requestLayout();

                }
            } else {
                // Fully collapsed: the title alpha check lets only the first callback at the end
                // of the range reapply alpha, tint and layout. Later callbacks at that offset do
                // nothing until a partial scroll lowers the alpha again.
                if (tv_titel_top.getAlpha() != 1) {
                    iv_shadew.setAlpha(1f);
                    view_bar.setAlpha(1f);
                    tv_titel_top.setAlpha(1f);
                    view_back_bg.setAlpha(0);
                    color = Color.rgb(0, 0, 0);
                    iconColorFilter(color);
                    ((RelativeLayout.LayoutParams) ll_item.getLayoutParams()).height = widthMin + width_10;
                    ll_item.requestLayout();
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_ac_detail;
    }

    @Override
    public String getTitleText() {
        return null;
    }
}
