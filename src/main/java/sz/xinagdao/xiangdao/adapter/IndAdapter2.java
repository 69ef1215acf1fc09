/*
 * Draws a list of strings as indicator rows. The row whose index equals pos gets the c_pre color,
 * a visible marker image and larger text, and all other rows get c_nor, a hidden marker and
 * smaller text. setPos moves the highlight and redraws every row. The three-argument constructor
 * uses item_indicat4, and when isSmall is true the sizes are 16 and 15 sp instead of 18 and 16.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class IndAdapter2 extends CommonAdapter<String> {
    /**
     * Selected index. Starting at 0 highlights the first item before any setPos call, and an index
     * with no matching row highlights none.
     */
    int pos = 0;

    public IndAdapter2(Context context, List<String> datas) {
        super(context, datas, R.layout.item_indicat2);
        c_nor = context.getResources().getColorStateList(R.color.text_soft);
        c_pre = context.getResources().getColorStateList(R.color.text_nor5);
    }

    public IndAdapter2(Context context, List<String> datas, boolean isSmall) {
        super(context, datas, R.layout.item_indicat4);
        c_nor = context.getResources().getColorStateList(R.color.text_soft);
        c_pre = context.getResources().getColorStateList(R.color.text_nor5);
        this.isSmall = isSmall;
    }


    public void setPos(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    private boolean isSmall = false;
    ColorStateList c_pre;
    ColorStateList c_nor;

    @Override
    public void convert(ViewHolder holder, String s, int position) {
        TextView tv = holder.getView(R.id.tv);
        ImageView iv = holder.getView(R.id.iv);
        tv.setText(s);
        if (isSmall) {
            if (pos == position) {
                tv.setTextColor(c_pre);
                iv.setVisibility(View.VISIBLE);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else {
                tv.setTextColor(c_nor);
                // INVISIBLE keeps the marker's space, so a row's layout doesn't change when it
                // loses the selection.
                iv.setVisibility(View.INVISIBLE);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            }
        } else {
            if (pos == position) {
                tv.setTextColor(c_pre);
                iv.setVisibility(View.VISIBLE);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else {
                tv.setTextColor(c_nor);
                iv.setVisibility(View.INVISIBLE);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        }
    }
}
