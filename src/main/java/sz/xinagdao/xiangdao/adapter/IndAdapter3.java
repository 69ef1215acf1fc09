/*
 * Draws a list of strings as indicator rows on item_indicat3, marking the row whose index equals
 * pos with the c_pre color and a visible marker while the rest use c_nor and a hidden one; setPos
 * moves the mark and redraws all rows.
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

public class IndAdapter3 extends CommonAdapter<String> {
    /**
     * Starts at 0, so the first row is marked before any setPos call.
     */
    int pos = 0;

    public IndAdapter3(Context context, List<String> datas) {

        super(context, datas, R.layout.item_indicat3);
        c_nor = context.getResources().getColorStateList(R.color.text_nor5);
        c_pre = context.getResources().getColorStateList(R.color.logo);
    }


    public void setPos(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    ColorStateList c_pre;
    ColorStateList c_nor;

    @Override
    public void convert(ViewHolder holder, String s, int position) {
        TextView tv = holder.getView(R.id.tv);
        ImageView iv = holder.getView(R.id.iv);
        tv.setText(s);

        if (pos == position) {
            tv.setTextColor(c_pre);
            iv.setVisibility(View.VISIBLE);
            // Both branches use 21 sp, so the selection shows only through color and marker.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        } else {
            tv.setTextColor(c_nor);
            iv.setVisibility(View.INVISIBLE);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        }

    }
}
