/*
 * Draws Dict entries as indicator rows on item_indicat2, showing each name with every 市 and 县
 * character removed. The row at pos gets the c_pre color, a visible marker and 22 sp text, while
 * other rows get c_nor, a hidden marker and 20 sp. setPos moves the mark and redraws all rows, and
 * getPos returns the current index.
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
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class IndAdapter4 extends CommonAdapter<Dict> {
    int pos = 0;
    ColorStateList c_pre;
    ColorStateList c_nor;
    ColorStateList c_so;


    public IndAdapter4(Context context, List<Dict> datas) {
        super(context, datas, R.layout.item_indicat2);
        c_nor = context.getResources().getColorStateList(R.color.text_nor5);
        c_pre = context.getResources().getColorStateList(R.color.logo);
        c_so = context.getResources().getColorStateList(R.color.text_nor4);
    }


    public void setPos(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }


    public int getPos() {
        return pos;
    }


    @Override
    public void convert(ViewHolder holder, Dict s, int position) {
        TextView tv = holder.getView(R.id.tv);
        ImageView iv = holder.getView(R.id.iv);
        String name = s.getName();
        // A null name skips the replace calls and reaches setText as null.
        if (name != null) {
            // Removes the characters anywhere in the name, e.g. 深圳市 becomes 深圳.
            name = name.replace("市", "").replace("县", "");
        }
        tv.setText(name);
        if (pos == position) {
            iv.setVisibility(View.VISIBLE);
            tv.setTextColor(c_pre);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        } else {
            iv.setVisibility(View.INVISIBLE);
            tv.setTextColor(c_nor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        }

    }
}
