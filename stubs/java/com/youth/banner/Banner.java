// Stand-in for youth5201314 Banner 1.4.x (not served by any registry with this API). Like 1.4 it pages
// through count + 2 pages (last, 1..count, first) so it loops, and hands the raw pager position to the
// page-change listener: the app reads real pages as 1..count. Clicks report the 0-based item index.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final LinearLayout dots;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<?> images = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private OnBannerListener listener;
    private ViewPager.OnPageChangeListener pageListener;
    private int style = BannerConfig.CIRCLE_INDICATOR;
    private int delay = 2000;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            if (count > 1) {
                int cur = toRealPosition(pager.getCurrentItem()) + 1;
                if (cur != pager.getCurrentItem()) pager.setCurrentItem(cur, false);
                pager.setCurrentItem(cur + 1);
                handler.postDelayed(this, delay);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(10);
        addView(dots, lp);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (pageListener != null) pageListener.onPageScrolled(position, offset, offsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                markDot(toRealPosition(position));
                if (pageListener != null) pageListener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                int count = images.size();
                int cur = pager.getCurrentItem();
                if (state == ViewPager.SCROLL_STATE_IDLE && count > 1 && (cur == 0 || cur == count + 1)) {
                    pager.setCurrentItem(cur == 0 ? count : 1, false);
                }
                if (pageListener != null) pageListener.onPageScrollStateChanged(state);
            }
        });
    }

    public Banner setImages(List<?> imageUrls) {
        images = imageUrls == null ? new ArrayList<>() : imageUrls;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        style = bannerStyle;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        delay = delayTime;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        pageListener = onPageChangeListener;
    }

    public Banner start() {
        final int count = images.size();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count > 1 ? count + 2 : count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final int real = toRealPosition(position);
                View view = imageLoader == null ? null : imageLoader.createImageView(getContext());
                if (view == null) view = new ImageView(getContext());
                if (imageLoader != null) imageLoader.displayImage(getContext(), images.get(real), view);
                view.setOnClickListener(v -> {
                    if (listener != null) listener.OnBannerClick(real);
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        dots.removeAllViews();
        if (style == BannerConfig.CIRCLE_INDICATOR && count > 1) {
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.setMargins(dp(3), 0, dp(3), 0);
                dots.addView(dot, lp);
            }
        }
        if (count > 1) pager.setCurrentItem(1, false);
        markDot(0);
        startAutoPlay();
        return this;
    }

    /**
     * No touch handling is added here, so auto-play keeps moving pages while the user is dragging
     * one; Banner 1.4 itself stops auto-play when a touch starts and restarts it when the touch
     * ends, as long as auto-play is on.
     */
    public void startAutoPlay() {
        handler.removeCallbacks(task);
        handler.postDelayed(task, delay);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(task);
    }

    private int toRealPosition(int position) {
        int count = images.size();
        if (count <= 1) return 0;
        return ((position - 1) % count + count) % count;
    }

    private void markDot(int real) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == real ? Color.WHITE : 0x88FFFFFF);
            dots.getChildAt(i).setBackground(d);
        }
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
