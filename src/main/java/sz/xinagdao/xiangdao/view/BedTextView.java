/*
 * Shows one bed entry as its name and its count prefixed with x, e.g. a count of 2 displays x2.
 */
package sz.xinagdao.xiangdao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.DetailBed;

public class BedTextView extends LinearLayout {
    TextView tv_name;
    TextView tv_num;

    public BedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_bed_text, this);
        tv_name = findViewById(R.id.tv_name);
        tv_num = findViewById(R.id.tv_num);
    }

    public void setData(DetailBed.DetailBedBean data) {
        // A null bean leaves the previous text in place.
        if (data != null) {
            tv_name.setText(data.getName());
            tv_num.setText("x" + data.getNum());
        }
    }
}
