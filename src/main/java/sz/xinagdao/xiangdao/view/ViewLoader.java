package sz.xinagdao.xiangdao.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Makes and fills the page views of a {@link Banner}.
 */
public abstract class ViewLoader {

    /**
     * Fills a page view made by createImageView with the image at path. path is passed through
     * unchanged, so its type is whatever the Banner was given.
     */
    public abstract void displayImage(Context context, Object path, View view);

    /**
     * Override to supply a different page view; displayImage then receives that view.
     */
    public View createImageView(Context context) {
        return new ImageView(context);
    }
}
