/*
 * Holds a ViewPager and an overlaid LinearLayout of dots. The setters only store settings; start
 * builds the page views, adapter and dots from them and schedules the self-reposting turn
 * Runnable. Call the setters, including setImageLoader, before start; later changes apply only on
 * the next start.
 */
package sz.xinagdao.xiangdao.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through its items (views made and filled by a {@link ViewLoader}), turning the page every
 * delayTime ms, with a row of dots (style 1) at the bottom left (5), centre (6) or right (7).
 */
public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final LinearLayout dots;
    private ViewLoader imageLoader;
    /**
     * Items handed to the loader; setImages keeps this non-null.
     */
    private List<?> images = new ArrayList<>();
    private int delayTime = 2000;
    private int bannerStyle = 1;
    private int indicatorGravity = 6;
    /**
     * Reposts itself only while there are at least two pages, so a one-page banner stops turning.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            if (count > 1) {
                // Wraps from the last page to the first: with 3 pages, page 2 goes to (2 + 1) % 3
                // = 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
                // delayTime is read at each turn, so a later setDelayTime changes the next
                // interval.
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        // Added after the pager, so the dots are drawn over the pages.
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dots.getChildCount(); i++) {
                    // The selected page's dot is opaque and the others are at 40% alpha. With no
                    // dots (style other than 1, or a single page) the loop does nothing.
                    dots.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
                }
            }
        });
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    public void setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
    }

    public void setImageLoader(ViewLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setImages(List<?> images) {
        // A null list becomes empty, so start then shows no pages and no timer.
        this.images = images == null ? new ArrayList<>() : images;
    }

    public void start() {
        // Cancels any pending turn, so calling start again does not run two timers.
        removeCallbacks(turn);
        final List<View> views = new ArrayList<>();
        for (Object item : images) {
            // imageLoader must be set when images is non-empty, or this throws
            // NullPointerException.
            View view = imageLoader.createImageView(getContext());
            imageLoader.displayImage(getContext(), item, view);
            views.add(view);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Views are built once in start and reused; the adapter only attaches and detaches
                // them.
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Old dots are cleared on every start, even when no new ones are drawn.
        dots.removeAllViews();
        if (bannerStyle == 1 && views.size() > 1) {
            // 6 dp in pixels: at density 3 a dot is 18 px, with 9 px side margins and 18 px above
            // and below.
            int size = (int) (6 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < views.size(); i++) {
                View dot = new View(getContext());
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                shape.setColor(0xffffffff);
                dot.setBackground(shape);
                dot.setAlpha(i == 0 ? 1f : 0.4f);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.setMargins(size / 2, size, size / 2, size);
                dots.addView(dot, lp);
            }
            // Any value other than 5 or 7 centres the dots.
            int horizontal = indicatorGravity == 5 ? Gravity.LEFT : indicatorGravity == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
            ((LayoutParams) dots.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
            dots.requestLayout();
        }
        // The timer starts only with two or more pages, matching the guard inside turn.
        if (views.size() > 1) postDelayed(turn, delayTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the pending turn once the view leaves the window. Nothing restarts it on reattach,
        // so start must be called again.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
