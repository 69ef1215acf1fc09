/*
 * Inflates view_order and shows one name/content pair, with an option to turn both texts gray.
 */
package sz.xinagdao.xiangdao.view.detail;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;

public class OrderView extends LinearLayout{
    TextView tv_name,tv_content;
    public OrderView(Context context) {
        super(context);
        inflate(context, R.layout.view_order, this);
        tv_name = findViewById(R.id.tv_name);
        tv_content = findViewById(R.id.tv_content);
    }

    public void setData(String name,String content) {
        tv_name.setText(name);
        tv_content.setText(content);
    }

    /**
     * Both texts get the same gray. Nothing in this view sets them back.
     */
    public void setGray(){
        tv_name.setTextColor(Color.parseColor("#666666"));
        tv_content.setTextColor(Color.parseColor("#666666"));
    }
}
