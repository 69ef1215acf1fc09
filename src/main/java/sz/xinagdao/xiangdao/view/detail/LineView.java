/*
 * Inflates the fixed line_view layout into itself and adds no behavior.
 */
package sz.xinagdao.xiangdao.view.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import sz.xinagdao.xiangdao.R;

public class LineView extends LinearLayout{
    public LineView( Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.line_view,this);
    }
}
