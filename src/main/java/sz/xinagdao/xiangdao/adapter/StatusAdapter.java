/*
 * Shows status names from Dict entries as selectable tags. The tag at the stored position gets the
 * logo colour, fake-bold text and the bg_red_4_line background, and every other tag gets the plain
 * look. setSelect changes the position and redraws every row; position 0 is selected at first.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextPaint;
import android.widget.TextView;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class StatusAdapter extends CommonAdapter<Dict> {

    private int pos = 0;

    ColorStateList c_nor;
    ColorStateList c_pre;

    public StatusAdapter(Context context, List<Dict> mDatas) {
        super(context, mDatas, R.layout.item_status);


        c_nor = context.getColorStateList(R.color.text_nor5);
        c_pre = context.getColorStateList(R.color.logo);

    }

    public void setSelect(int p) {
        pos = p;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, Dict entity, int position) {

        TextView tv = (TextView) holder.getView(R.id.tv);

        tv.setText(entity.getName());

        if (pos == position) {

            tv.setTextColor(c_pre);
            // setFakeBoldText changes the TextView's own paint, so the other branch must turn it
            // off again for recycled rows.
            TextPaint tp = tv.getPaint();
            tp.setFakeBoldText(true);
            tv.setBackgroundResource(R.drawable.bg_red_4_line);

        } else {
            tv.setTextColor(c_nor);
            TextPaint tp = tv.getPaint();
            tp.setFakeBoldText(false);
            tv.setBackgroundResource(R.drawable.bg_line);
        }

    }
}
