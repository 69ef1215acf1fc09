/*
 * Binds Bed items to item_bed rows as text chips whose background and text colour reflect the
 * item's select flag.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.TextView;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Bed;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class BedAdapter extends CommonAdapter<Bed> {

    ColorStateList c_nor;
    ColorStateList c_pre;

    public BedAdapter(Context context, List<Bed> datas) {
        super(context, datas, R.layout.item_bed);
        // Both colour state lists are resolved once here and reused for every row.
        c_nor = context.getResources().getColorStateList(R.color.text_nor4);
        c_pre = context.getResources().getColorStateList(R.color.text_bed);
    }

    @Override
    public void convert(ViewHolder holder, Bed item, int position) {
        TextView textView = (TextView) holder.getView(R.id.tv);
        textView.setText(item.getName());
        // select == 0 gives the plain frame and text_nor4 colours; any other value, e.g. 1, gives
        // the _pre frame and text_bed colours.
        textView.setBackgroundResource(item.getSelect() == 0 ? R.drawable.bg_kuang_17 : R.drawable.bg_kuang_17_pre);
        textView.setTextColor(item.getSelect() == 0 ? c_nor : c_pre);
    }
}
