/*
 * Binds DetailBed items into item_detail_bed rows with an icon resource and a note. For items
 * whose id is at most 5 it also inflates a BedNumView from num_view and gives it the item's list.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.DetailBed;
import sz.xinagdao.xiangdao.view.BedNumView;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class DetailBedAdapter extends CommonAdapter<DetailBed> {
    /**
     * Created once from the constructor's context and reused for every bind.
     */
    private LayoutInflater inflater;// 布局填充器

    public DetailBedAdapter(Context context, List<DetailBed> list) {
        super(context, list, R.layout.item_detail_bed);
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public void convert(ViewHolder holder, DetailBed bedBean, int position) {
        ImageView iv = holder.getView(R.id.iv);
        iv.setImageResource(bedBean.getIcon());
        holder.setText(R.id.tv_note, bedBean.getNote());
        LinearLayout ll = holder.getView(R.id.ll);
        // Clearing first stops a recycled row from piling up BedNumViews from earlier items; rows
        // with an id above 5 are left with an empty container.
        ll.removeAllViews();

        if (bedBean.getId() <= 5) {
            // Passing ll with attachToRoot false gives the view ll's layout params without
            // attaching it, so addView below does the adding.
            BedNumView bedNumView = (BedNumView) inflater.inflate(R.layout.num_view, ll, false);
            bedNumView.setData(bedBean.getList());
            ll.addView(bedNumView);
        }
    }


}
