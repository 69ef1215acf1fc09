/*
 * An empty LinearLayout subclass with one context-only constructor that adds no children or
 * behavior.
 */
package sz.xinagdao.xiangdao.view.pick_3D.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 时分选择器
 */
public class HourMinView extends LinearLayout {
    public HourMinView(Context context) {
        super(context);
    }
}
