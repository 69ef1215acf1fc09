/*
 * Shows a label above a FlowLayout that holds one inflated tv_tag3 tag per string.
 */
package sz.xinagdao.xiangdao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import sz.xinagdao.xiangdao.R;

public class HousingView2 extends LinearLayout {

   private Context context;
   TextView tv_type;
   FlowLayout fl;

    public HousingView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        inflate(context, R.layout.layout_housing2, this);
        tv_type = findViewById(R.id.tv_type);
        fl = findViewById(R.id.fl);


    }

    public void setText(String type) {
        tv_type.setText(type);
    }
    /**
     * Rebuilds the tags in list order; lists must not be null, and an empty list leaves the layout
     * empty.
     */
    public void setFl(List<String> lists) {
        fl.removeAllViews();
        for (String type : lists) {
            TextView tv= (TextView) LayoutInflater.from(context).inflate(R.layout.tv_tag3, fl, false);
            tv.setText(type);
            fl.addView(tv);
        }
    }
}
