/*
 * Shows Dict names as a single-choice tab row: each item has a normal and a selected TextView with
 * the same text, and only the item at the chosen index shows its selected view.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

/**
 * 单选标签适配器
 */
public class Tab2Adapter extends CommonAdapter<Dict> {

    /**
     * Index of the selected item; -1 matches no position, so nothing is highlighted until
     * setSelect is called.
     */
    int pos = -1;

    public Tab2Adapter(Context context, List<Dict> mDatas) {
        super(context, mDatas, R.layout.item_tab2);
    }

    public int getPos() {
        return pos;
    }

    /**
     * Rebinds the whole list so the old highlight is cleared and the new one drawn.
     */
    public void setSelect(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, Dict item, int position) {
        TextView tv_nor = holder.getView(R.id.tv_nor);
        TextView tv_pre = holder.getView(R.id.tv_pre);

        tv_nor.setText(item.getName());
        tv_pre.setText(item.getName());
        if (position == pos) {
            tv_nor.setVisibility(View.GONE);
            tv_pre.setVisibility(View.VISIBLE);
        } else {
            tv_nor.setVisibility(View.VISIBLE);
            tv_pre.setVisibility(View.GONE);
        }
    }
}
