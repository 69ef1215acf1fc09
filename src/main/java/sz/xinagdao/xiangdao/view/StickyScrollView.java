package sz.xinagdao.xiangdao.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The scrolling body of the detail screens (a NestedScrollView).
 */
public class StickyScrollView extends NestedScrollView {

    /**
     * The (Context, AttributeSet) constructor is what lets layout XML inflate this view.
     */
    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
