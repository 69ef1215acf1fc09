/*
 * Binds hotel icon entries into item_icon_top cells, each showing the first photo from a
 * comma-separated list and the icon name followed by the photo count.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class IconTopAdapter extends CommonAdapter<IndexDetail.HotelIconListBean.ListBean.List2> {

    public IconTopAdapter(Context context, List<IndexDetail.HotelIconListBean.ListBean.List2> list) {
        super(context, list, R.layout.item_icon_top);

    }

    @Override
    public void convert(ViewHolder holder, IndexDetail.HotelIconListBean.ListBean.List2 list2, int position) {
        // Only the first cell shows the left spacer view.
        holder.getView(R.id.v_left).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // For example, "a.jpg,b.jpg" loads a.jpg and labels the cell with the icon name followed
        // by "(2)".
        String[] photoS = list2.getPhotos().split(",");
        if (photoS != null && photoS.length > 0) {
            holder.setImagByGlide(R.id.iv, photoS[0]);
            holder.setText(R.id.tv_name, list2.getIconName() + "(" + photoS.length + ")");
        }else {
            holder.setImagByGlide(R.id.iv, "");
            holder.setText(R.id.tv_name, list2.getIconName());
        }


    }
}
