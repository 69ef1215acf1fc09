/*
 * Shows one label/value row, with a bottom divider that setVisible makes visible.
 */
package sz.xinagdao.xiangdao.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;

public class HousingView extends LinearLayout {

    TextView tv_type;
    TextView tv_content;
    View v_bottom;


    public HousingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_housing, this);
        tv_type = findViewById(R.id.tv_type);
        tv_content = findViewById(R.id.tv_content);
        v_bottom = findViewById(R.id.v_bottom);


    }

    public void setText(String type, String content) {
        tv_type.setText(type);
        tv_content.setText(content);
    }

    public void setVisible() {
        v_bottom.setVisibility(VISIBLE);
    }

    /**
     * Also turns the type label gray; the two-argument overload does not restore the color
     * afterwards.
     */
    public void setText(String type, String content,boolean isGray) {
        tv_type.setText(type);
        tv_content.setText(content);
        tv_type.setTextColor(Color.parseColor("#999999"));
    }

}
