package sz.xinagdao.xiangdao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One guest of an order: a label ("入住人", numbered when there are several), the name and the
 * second part of the contact (id number or phone). Its text views are made here, so the layout
 * needs only this view as root.
 */
public class PersonView1 extends LinearLayout {
    private final TextView tvLabel;
    private final TextView tvName;
    private final TextView tvNo;

    public PersonView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        tvLabel = text(0xff666666);
        tvName = text(0xff333333);
        tvNo = text(0xff333333);
        tvNo.setGravity(Gravity.END);
        addView(tvLabel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(tvName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(tvNo, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2f));
    }

    private TextView text(int color) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(14);
        tv.setTextColor(color);
        return tv;
    }

    protected String label() {
        return "入住人";
    }

    public void setData(String name, String no) {
        tvLabel.setText(label());
        tvName.setText(name);
        tvNo.setText(no);
    }

    public void setData(String name, String no, int index) {
        setData(name, no);
        tvLabel.setText(label() + index);
    }
}
