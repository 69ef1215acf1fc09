/*
 * Draws a single-select list of Addr names. The row at the stored position is shown in the logo
 * colour and bold, and every other row in black and normal weight. setSelect stores a new position
 * and redraws all rows; the first row stays selected until it is called.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Addr;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class Select1Adapter extends CommonAdapter<Addr> {


    int pos = 0;

    ColorStateList c_pre;
    ColorStateList c_nor;

    private boolean gou=false;

    public Select1Adapter(Context context, List<Addr> mDatas) {
        super(context, mDatas, R.layout.item_select_1);


        // Both colour lists are read once here and reused for every bind.
        c_pre = context.getResources().getColorStateList(R.color.logo);
        c_nor = context.getResources().getColorStateList(R.color.black);

    }

    public void setSelect(int p) {
        pos = p;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, Addr entity, int position) {

        TextView tv = (TextView) holder.getView(R.id.tv);
        ImageView iv_gou = (ImageView) holder.getView(R.id.iv_gou);

        tv.setText(entity.getName());

        // Each branch sets both colour and typeface so a recycled row does not keep the selected
        // look; the check mark is touched only when gou is true.
        if (pos == position) {
            tv.setTextColor(c_pre);
            if (gou){
                iv_gou.setVisibility(View.VISIBLE);
            }
            Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
            tv.setTypeface(typeface);

        } else {
            tv.setTextColor(c_nor);
            if (gou){
                iv_gou.setVisibility(View.GONE);
            }
            Typeface typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
            tv.setTypeface(typeface);
        }

    }
}
