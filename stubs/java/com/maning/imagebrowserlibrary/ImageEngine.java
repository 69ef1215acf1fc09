// Stand-in for maning0303 MNImageBrowser (not served by any registry): the app's loader that puts
// one URL into one page's ImageView.
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView, View progressView, View customImageView);
}
