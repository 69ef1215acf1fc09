// Stand-in for maning0303 MNImageBrowser (not served by any registry): collects the images and
// options, and show() opens MNImageBrowserActivity on them (the engine can't travel in an Intent, so
// the browser being shown is kept here, as the library does).
package com.maning.imagebrowserlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;

public class MNImageBrowser {
    static MNImageBrowser current;
    final Context context;
    ImageEngine imageEngine;
    ArrayList<String> images = new ArrayList<>();
    int position;
    boolean indicatorHide;
    boolean fullScreen;
    ImageBrowserConfig.ScreenOrientationType orientation;

    private MNImageBrowser(Context context) {
        this.context = context;
    }

    public static MNImageBrowser with(Context context) {
        return new MNImageBrowser(context);
    }

    public MNImageBrowser setImageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public MNImageBrowser setIndicatorHide(boolean indicatorHide) {
        this.indicatorHide = indicatorHide;
        return this;
    }

    public MNImageBrowser setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType screenOrientationType) {
        orientation = screenOrientationType;
        return this;
    }

    public MNImageBrowser setFullScreenMode(boolean fullScreenMode) {
        fullScreen = fullScreenMode;
        return this;
    }

    /**
     * The pull-down gesture is ignored, and the screen closes only on a tap, unlike the library,
     * where pulling down closes it.
     */
    public MNImageBrowser setOpenPullDownGestureEffect(boolean openPullDownGestureEffect) {
        return this;
    }

    public MNImageBrowser setCurrentPosition(int position) {
        this.position = position;
        return this;
    }

    public MNImageBrowser setImageList(ArrayList<String> imageList) {
        images = imageList == null ? new ArrayList<>() : imageList;
        return this;
    }

    public MNImageBrowser setImageUrl(String url) {
        images = new ArrayList<>();
        images.add(url);
        return this;
    }

    /**
     * The view is ignored, so there is no transition from it, where the library animates the
     * browser out of that view.
     */
    public void show(View view) {
        current = this;
        Intent intent = new Intent(context, MNImageBrowserActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
