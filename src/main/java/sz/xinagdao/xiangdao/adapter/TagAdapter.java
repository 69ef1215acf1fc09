/*
 * Binds string tags in item_tag, coloring every one with text_nor4, or with text_soft after
 * setIs_gray(true), which rebinds the list so the change shows at once.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.TextView;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

/**
 * 标签适配器，可切换为灰色文字
 */
public class TagAdapter extends CommonAdapter<String> {
    /**
     * Resolved once when the adapter is made; Context.getColorStateList needs API level 23 or
     * later.
     */
    ColorStateList c_soft, c_nor;
    private boolean is_gray = false;

    public TagAdapter(Context context, List<String> mDatas) {
        super(context, mDatas, R.layout.item_tag);
        c_soft = context.getColorStateList(R.color.text_soft);
        c_nor = context.getColorStateList(R.color.text_nor4);
    }

    public void setIs_gray(boolean is_gray) {
        this.is_gray = is_gray;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, String item, int position) {
        TextView tv = holder.getView(R.id.tv);
        tv.setText(item);

        if (is_gray) {
            tv.setTextColor(c_soft);
        } else {
            tv.setTextColor(c_nor);
        }
    }
}
