/*
 * Shows a comma-separated string of image URLs as a column of images, each scaled to the available
 * width, and opens a full-screen browser when one is tapped. tv_more_web toggles the list between
 * a fixed height with view_trans shown and its full content height. setTitle sets the labels that
 * the toggle compares against. setNestedScrollView supplies the scroller and offset used to scroll
 * back on collapse. setActivity enables a login check before toggling. setData fills the list, and
 * a null string hides the view.
 */
package sz.xinagdao.xiangdao.view.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.housing.GroupAlbumActivity;
import sz.xinagdao.xiangdao.activity.detail.vacation.detail.VicationDetailActivity;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

/**
 * 行程特色
 */
public class JourneyFeatureView extends LinearLayout {
    private Context context;
    public TextView tv_web_title,tv_more_web;
    RecyclerView rv_feature;
    NestedScrollView ns;
    int top;
    int margein = 0,bigHegihte;
    LinearLayout ll_tao;
    View  view_trans;
    String journeyFeature;
    Activity activity;
    private String name = "行程特色";
    ArrayList<String> urls = new ArrayList<>();
    IvAdapter adapter;
    private int width;
    public JourneyFeatureView(Context context) {
        super(context);
        init(context);
    }
    public JourneyFeatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    private void init(Context context) {
        inflate(context, R.layout.view_journey_feature, this);
        this.context = context;
        margein = context.getResources().getDimensionPixelOffset(R.dimen._12);
        // Height the list is clipped to when collapsed.
        bigHegihte = context.getResources().getDimensionPixelOffset(R.dimen._402);
        // Target image width: the screen width minus the _32 dimension. Every image height is
        // derived from it, and the cast requires the context to be an Activity.
        width = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth() - context.getResources().getDimensionPixelOffset(R.dimen._32);
        rv_feature = findViewById(R.id.rv_feature);

        ll_tao = findViewById(R.id.ll_tao);
        view_trans = findViewById(R.id.view_trans);
        tv_web_title = findViewById(R.id.tv_web_title);
        tv_more_web = findViewById(R.id.tv_more_web);
        tv_more_web.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_more_web();}});

        // The list never scrolls by itself, so how much of it shows is controlled only through its
        // height.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_feature.setLayoutManager(layoutManager);

    }

    public void setActivity(Activity activity){
        this.activity = activity;
    }
    /**
     * name feeds both labels. tv_more_web rebuilds the collapse label from name to detect the
     * current state, so the toggle text should be set through this method.
     */
    public void setTitle(String title ){
        tv_web_title.setText(title);
        tv_more_web.setText("查看更多"+title+"介绍");
        this.name = title;
    }

    public void setNestedScrollView(NestedScrollView ns,int top){
        this.ns = ns;
        this.top = top;
    }
    public void setData(String journeyFeature){
        this.journeyFeature = journeyFeature;
        if (journeyFeature != null){
            // Each comma-separated part becomes one URL. For example, "a.jpg,b.jpg" gives two
            // items; empty parts between commas are kept, while trailing empty parts are dropped
            // by split.
            String[] split = journeyFeature.split(",");
            urls = new ArrayList<>();
            for (String string : split){
                urls.add(string);
            }
            adapter = new IvAdapter(context, urls);
            rv_feature.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener<String>() {
                @Override
                public void onItemClick(String o, int position) {
                    // indexOf returns the first equal URL, so with duplicate URLs the browser
                    // opens at the earliest copy.
                    showImags(urls.indexOf(o),urls);
                }
            });
        }else {
            setVisibility(GONE);
        }


    }

    //展示pop
    private void showImags(int position , ArrayList<String> data){
        MNImageBrowser.with(context)
                //当前位置
                .setCurrentPosition(position)
                //图片集合
                .setImageList(data)
                //图片加载引擎
                .setImageEngine(new GroupAlbumActivity.GlideImageEngine())
                //是否显示指示器，默认显示
                .setIndicatorHide(false)
                //屏幕方向，默认竖屏
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                //是否全屏，默认不全屏
                .setFullScreenMode(true)
                //是否开启下拉手势，默认不开启
                .setOpenPullDownGestureEffect(true)
                //开始显示
                .show(ll_tao);
    }

    public void tv_more_web(){
        // The login check applies only when the host set through setActivity is a
        // VicationDetailActivity; with any other host, or none, the list toggles directly.
        if (activity != null && activity instanceof VicationDetailActivity){
            VicationDetailActivity activity2 = (VicationDetailActivity)activity;
            if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0){
                activity2.showLogin();
                return;
            }
        }
        // Nothing to toggle when setData received null or an empty string.
        if (TextUtils.isEmpty(journeyFeature))
            return;
        String s = tv_more_web.getText().toString();
        // The current label decides the state. If it equals the collapse label, the list is
        // expanded and gets clipped; any other label, including the layout's initial text, expands
        // it.
        if (s.equals("收起"+name+"介绍")){
            tv_more_web.setText("查看更多"+name+"介绍");
            view_trans.setVisibility(VISIBLE);
            ViewGroup.LayoutParams params = rv_feature.getLayoutParams();
            params.height = bigHegihte;
            rv_feature.setLayoutParams(params);
            // The scroll is delayed 100 ms so it runs after the shorter height is laid out. It
            // moves the outer scroller back to the offset given to setNestedScrollView and does
            // nothing if none was given.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ns != null)
                        ns.smoothScrollTo(0,top );
                }
            },100);
        }else {
            tv_more_web.setText("收起"+name+"介绍");
            view_trans.setVisibility(GONE);
            ViewGroup.LayoutParams params = rv_feature.getLayoutParams();
            // WRAP_CONTENT lets the non-scrolling list grow to show every image.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rv_feature.setLayoutParams(params);
        }
    }
    class IvAdapter extends CommonAdapter<String> {
        public IvAdapter(Context context, List<String> mDatas) {
            super(context, mDatas, R.layout.item_iv);
        }
        @Override
        public void convert(ViewHolder holder, String s, int position) {
            ImageView iv = (ImageView)holder.getView(R.id.iv);
            // This first load only reads the bitmap's size. skipMemoryCache(true) keeps that
            // bitmap out of Glide's memory cache.
            Glide.with(context)
                    .asBitmap()
                    .load(s)
                    .skipMemoryCache(true)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                            //按图片宽高比计算控件高度
                            float ratio = resource.getHeight() / (float) resource.getWidth();
                            int he = (int)(width * ratio);

                            ViewGroup.LayoutParams params = iv.getLayoutParams();
                            params.height = he;
                            iv.setLayoutParams(params);

                            // Once the view has its height, the URL is loaded into it again
                            // through the holder's Glide helper.
                            holder.setImagByGlide(R.id.iv,s);
                        }
                    });
        }
    }

}
