/*
 * Binds Dict names as grid tags, drawing each highlighted (bg_line_pre with the logo color) or
 * plain (bg_line_hot with text_nor2). The look comes from the stored index pos when select is
 * true, and otherwise from each Dict's own select flag.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.TextView;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

/**
 * 可选标签适配器
 */
public class Tab4Adapter extends CommonAdapter<Dict> {

    private boolean select = false;
    int pos = -1;
    /**
     * Loaded once in the constructor so each bind only assigns them instead of resolving resources
     * again.
     */
    ColorStateList c_nor, c_red;

    public Tab4Adapter(Context context, List<Dict> mDatas) {
        super(context, mDatas, R.layout.item_tab4);
        c_nor = context.getResources().getColorStateList(R.color.text_nor2);
        c_red = context.getResources().getColorStateList(R.color.logo);

    }

    public void setSelect(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, Dict item, int position) {
        TextView tv = holder.getView(R.id.tv);
        tv.setText(item.getName());

        if (select) {
            if (position == pos) {
                tv.setBackgroundResource(R.drawable.bg_line_pre);
                tv.setTextColor(c_red);
            } else {
                tv.setBackgroundResource(R.drawable.bg_line_hot);
                tv.setTextColor(c_nor);
            }
        } else {
            // Only a value of exactly 1 highlights; 0 or any other value draws the plain style.
            if (item.getSelect() == 1) {
                tv.setBackgroundResource(R.drawable.bg_line_pre);
                tv.setTextColor(c_red);
            } else {
                tv.setBackgroundResource(R.drawable.bg_line_hot);
                tv.setTextColor(c_nor);
            }
        }

    }
}
