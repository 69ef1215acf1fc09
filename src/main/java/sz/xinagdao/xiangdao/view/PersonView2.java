package sz.xinagdao.xiangdao.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * One contact of an order in the order information list, labelled "联系人".
 */
public class PersonView2 extends PersonView1 {

    public PersonView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String label() {
        // Only the label differs from PersonView1; layout and fields are shared.
        return "联系人";
    }
}
