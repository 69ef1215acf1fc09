package sz.xinagdao.xiangdao.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.iwgang.countdownview.CountdownView;

/**
 * The countdown of a list item (cn.iwgang CountdownView).
 */
public class CountdownView2 extends CountdownView {

    /**
     * The (Context, AttributeSet) constructor is what lets layout XML inflate this view.
     */
    public CountdownView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
