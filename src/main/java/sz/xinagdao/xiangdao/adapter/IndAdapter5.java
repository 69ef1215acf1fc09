/*
 * Draws Dict entries as indicator rows on item_indicat5, with every 市 and 县 removed from each
 * name. The row at pos gets a visible marker and fake-bold 21 sp text in c_nor, and every other
 * row gets a hidden marker and normal-weight 19 sp text in c_so. setPos moves the selection and
 * redraws all rows, and getPos returns it.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class IndAdapter5 extends CommonAdapter<Dict> {
    int pos = 0;
    ColorStateList c_pre;
    ColorStateList c_nor;
    ColorStateList c_so;


    public IndAdapter5(Context context, List<Dict> datas) {
        super(context, datas,R.layout.item_indicat5);
        c_nor = context.getResources().getColorStateList(R.color.text_nor5);
        c_pre = context.getResources().getColorStateList(R.color.logo);
        c_so = context.getResources().getColorStateList(R.color.text_nor4);
    }

    public void setPos(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    public void setBlack(boolean black) {
        this.black = black;
    }

    private boolean black=false;

    public int getPos() {
        return pos;
    }


    @Override
    public void convert(ViewHolder holder, Dict s, int position) {
        TextView tv = holder.getView(R.id.tv);
        ImageView iv = holder.getView(R.id.iv);
        String name = s.getName();
        // Null names skip the stripping and are passed to setText as they are.
        if (name != null) {
            name = name.replace("市", "").replace("县", "");
        }
        tv.setText(name);
        if (pos == position) {
            iv.setVisibility(View.VISIBLE);
            tv.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
            tv.getPaint().setFakeBoldText(true);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv.setTextColor(c_nor);
        } else {
            iv.setVisibility(View.INVISIBLE);
            // Bold is cleared explicitly because a recycled view may still hold the bold paint
            // from when it was the selected row.
            tv.getPaint().setFakeBoldText(false);
            tv.setTextColor(c_so);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        }

    }
}
