/*
 * One row of a side-by-side comparison: a left value, a middle label and a right value. The
 * setters turn the row into a header, plain text or a pair of red or gray marker images.
 */
package sz.xinagdao.xiangdao.view.detail;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;

public class PraityView extends LinearLayout {

    private TextView tv_left_parity;
    private TextView tv_mid;
    private TextView tv_right_parity;
    private LinearLayout ll_item;
    private  ImageView iv_left_parity;
    private  ImageView iv_right_parity;
    private  Context context;

    public PraityView(Context context) {
        super(context);
        inflate(context, R.layout.parity_view, this);
        this.context = context;
        ll_item = findViewById(R.id.ll_item);
        tv_mid = findViewById(R.id.tv_mid);
        tv_left_parity = findViewById(R.id.tv_left_parity);
        iv_left_parity = findViewById(R.id.iv_left_parity);
        tv_right_parity = findViewById(R.id.tv_right_parity);
        iv_right_parity = findViewById(R.id.iv_right_parity);
    }


    /**
     * Header form: a taller row from the _63 dimension, fixed left and right captions, and a 22sp
     * middle "VS".
     */
    public void setTop(){
        int h = context.getResources().getDimensionPixelOffset(R.dimen._63);
        ViewGroup.LayoutParams params = ll_item.getLayoutParams();
        params.height = h;
        ll_item.setLayoutParams(params);
        tv_left_parity.setText("当前套餐");
        tv_left_parity.setTextColor(Color.parseColor("#333333"));
        tv_right_parity.setText("单独订房");
        tv_mid.setText("VS");
        tv_mid.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
    }

    public void setText(String left,String mid,String right){
        tv_left_parity.setText(left);
        tv_right_parity.setText(right);
        tv_mid.setText(mid);

    }

    /**
     * Same as setText, but also sets the left value to dark gray (#333333).
     */
    public void setText2(String left,String mid,String right){
        tv_left_parity.setText(left);
        tv_left_parity.setTextColor(Color.parseColor("#333333"));
        tv_right_parity.setText(right);
        tv_mid.setText(mid);

    }

    /**
     * Hides both side texts and shows marker images in their place. "1" gives p_red and any other
     * value gives p_gray. left and right must not be null, since equals is called on them.
     */
    public void setImag(String left,String mid,String right){
        tv_left_parity.setVisibility(GONE);
        tv_right_parity.setVisibility(GONE);
        iv_left_parity.setVisibility(VISIBLE);
        iv_right_parity.setVisibility(VISIBLE);
        iv_left_parity.setImageResource(left.equals("1")?R.drawable.p_red:R.drawable.p_gray);
        iv_right_parity.setImageResource(right.equals("1")?R.drawable.p_red:R.drawable.p_gray);
        tv_mid.setText(mid);


    }
}
