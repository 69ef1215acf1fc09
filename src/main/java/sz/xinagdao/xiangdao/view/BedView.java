/*
 * Plus/minus stepper for one Bed. setData shows its name and count and remembers its type for
 * getPos. It also wires buttons that keep the count within 1 to 99, writing each change to both
 * the text and the Bed.
 */
package sz.xinagdao.xiangdao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Bed;

public class BedView extends LinearLayout {
    ImageView iv_add;
    ImageView iv_sum;
    TextView tv_num;
    TextView tv_name;
    private int pos = 0;
    public BedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.bed_view, this);
        iv_add = findViewById(R.id.iv_add);
        iv_sum = findViewById(R.id.iv_sum);
        tv_num = findViewById(R.id.tv_num);
        tv_name = findViewById(R.id.tv_name);
    }

    public int getPos() {
        return pos;
    }

    public void setData(Bed bed) {
        pos = bed.getType();
        // A stored count of 0 is shown as 1; the Bed itself is only updated on a click.
        tv_num.setText(String.valueOf(bed.getNum() == 0 ? 1 : bed.getNum()));
        tv_name.setText(bed.getName());
        iv_sum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read back from the text, so the text holds the current value
                // between clicks; e.g. at 1 minus does nothing, and at 98 plus gives 99 and then
                // stops.
                int num = Integer.parseInt(tv_num.getText().toString());
                if (num <= 1) return;
                tv_num.setText(String.valueOf(--num));
                bed.setNum(num);

            }
        });
        iv_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(tv_num.getText().toString());
                if (num >= 99) return;
                tv_num.setText(String.valueOf(++num));
                bed.setNum(num);
            }
        });
    }
}
