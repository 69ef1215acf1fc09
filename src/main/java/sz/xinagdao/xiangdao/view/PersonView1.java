package sz.xinagdao.xiangdao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;

/**
 * One guest of an order: a label ("入住人", numbered when there are several), the name and the
 * second part of the contact (id number or phone).
 */
public class PersonView1 extends LinearLayout {
    TextView tv_person_label;
    TextView tv_person_name;
    TextView tv_person_no;

    public PersonView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_person1, this);
        tv_person_label = findViewById(R.id.tv_person_label);
        tv_person_name = findViewById(R.id.tv_person_name);
        tv_person_no = findViewById(R.id.tv_person_no);
    }

    /**
     * Subclasses override this to change the label text; setData reads it each time it is called.
     */
    protected String label() {
        return "入住人";
    }

    public void setData(String name, String no) {
        tv_person_label.setText(label());
        tv_person_name.setText(name);
        tv_person_no.setText(no);
    }

    public void setData(String name, String no, int index) {
        setData(name, no);
        // The number is appended directly, so index 2 shows "入住人2".
        tv_person_label.setText(label() + index);
    }
}
