// Stand-in for youth5201314 Banner 1.4.x (not served by any registry with this API): the app's loaders
// create each page view and fill it from one item of the list given to Banner.setImages.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
