// Stand-in for maning0303 MNImageBrowser's screen (not served by any registry): a black pager of
// ImageViews filled by the app's ImageEngine, with a "n/total" counter; a tap closes it.
package com.maning.imagebrowserlibrary;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

public class MNImageBrowserActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final MNImageBrowser b = MNImageBrowser.current;
        if (b == null) {
            finish();
            return;
        }
        if (b.fullScreen) getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Only the portrait type is applied; any other type leaves the orientation free, while the
        // library also locks landscape.
        if (b.orientation == ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        final TextView counter = new TextView(this);
        counter.setTextColor(Color.WHITE);
        root.addView(pager);
        root.addView(counter, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        counter.setVisibility(b.indicatorHide || b.images.size() < 2 ? View.GONE : View.VISIBLE);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return b.images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(MNImageBrowserActivity.this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(v -> finish());
                container.addView(iv);
                if (b.imageEngine != null) {
                    // The engine gets null for the progress view and the custom view, where the
                    // library passes real views. An engine that touches either one throws a
                    // NullPointerException here.
                    b.imageEngine.loadImage(MNImageBrowserActivity.this, b.images.get(position), iv, null, null);
                }
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                counter.setText((position + 1) + "/" + b.images.size());
            }
        });
        int start = Math.max(0, Math.min(b.position, b.images.size() - 1));
        pager.setCurrentItem(start, false);
        counter.setText((start + 1) + "/" + b.images.size());
        setContentView(root);
    }
}
