package sz.xinagdao.xiangdao.utils;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * TextView helpers for the picker grid (used as a Kotlin-style object through INSTANCE).
 */
public class StringUtils {
    public static final StringUtils INSTANCE = new StringUtils();

    /**
     * Puts drawable at its own size on one side of the text: 0 left, 1 top, 2 right, 3 bottom;
     * the other sides are cleared.
     */
    public void modifyTextViewDrawable(TextView v, Drawable drawable, int index) {
        // setCompoundDrawables draws nothing for a drawable without bounds, hence the bounds set
        // to its minimum size here.
        if (drawable != null) drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // An index outside 0 to 3 clears all four sides.
        v.setCompoundDrawables(index == 0 ? drawable : null, index == 1 ? drawable : null,
                index == 2 ? drawable : null, index == 3 ? drawable : null);
    }
}
