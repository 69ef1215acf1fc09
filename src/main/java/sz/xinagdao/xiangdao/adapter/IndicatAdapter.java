/*
 * Renders one indicator item per ad and shows the iv_2 image only on the item whose position
 * equals the selected index. setPos moves the selection and rebinds every item.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Ad;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class IndicatAdapter extends CommonAdapter<Ad> {
    /**
     * This is the selected index, starting at the first item. A value outside the list hides iv_2
     * on every item.
     */
    int pos = 0;
    public IndicatAdapter(Context context, List<Ad> mData) {
        super(context, mData, R.layout.item_indicat);
    }
    public void setPos(int pos){
        this.pos = pos;
        notifyDataSetChanged();
    }
    @Override
    public void convert(ViewHolder holder, Ad item, int position) {
        ImageView view = (ImageView) holder.getView(R.id.iv_2);
        if(pos == position){
            view.setVisibility(View.VISIBLE);
        }else {
            view.setVisibility(View.GONE);
        }
    }
}
