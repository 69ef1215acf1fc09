/*
 * Renders a header and a grid of device icons in a RecyclerView, inflated from layout_device
 * through the XML attribute constructor. One setData overload takes a whole HotelIconListBean. It
 * loads the header image with Glide and flattens every sub-entry's List2 items into one
 * four-column grid. The other takes a single ListBean, sets only the subtitle and shows that
 * entry's items in three columns. Each call builds a new adapter and layout manager, replacing
 * what the grid showed before.
 */
package sz.xinagdao.xiangdao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class DeviceView extends LinearLayout {

    private Context context;

    private ImageView iv;
    private TextView tv;
    private RecyclerView rv;


    public DeviceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_device, this);
        this.context = context;

        rv = findViewById(R.id.rv);
        iv = (ImageView) findViewById(R.id.iv);
        tv = (TextView) findViewById(R.id.tv);
    }

    /**
     * Example: sub-entries with 3, null and 2 items give 5 grid items, laid out as one row of 4
     * and one of 1.
     */
    public void setData(IndexDetail.HotelIconListBean base) {
        Glide.with(context).load(base.getUrl()).into(iv);
        tv.setText(base.getName());
        List<IndexDetail.HotelIconListBean.ListBean> list = base.getList();
        // A null list is treated as empty, so the grid still gets an adapter, with zero items.
        if (list == null) {
            list = new ArrayList<>();
        }
        List<IndexDetail.HotelIconListBean.ListBean.List2> list2s = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            List<IndexDetail.HotelIconListBean.ListBean.List2> list2 = list.get(i).getList();
            // Null or empty item lists are skipped, and the rest are appended in sub-entry order.
            if (list2 != null && list2.size() > 0) {
                list2s.addAll(list2);
            }
        }


        DeviceItmeAdapter adapter = new DeviceItmeAdapter(context, list2s);
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        manager.setSmoothScrollbarEnabled(true);
        // Auto-measure with nested scrolling off lets the grid take the height of all its rows
        // inside a scrolling parent rather than scrolling by itself.
        manager.setAutoMeasureEnabled(true);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
    }

    public void setData(IndexDetail.HotelIconListBean.ListBean base) {
        tv.setText(base.getSubName());
        List<IndexDetail.HotelIconListBean.ListBean.List2> list = base.getList();
        // A null item list leaves the previous adapter, and so the previous grid, in place.
        if (list != null) {
            DeviceItmeAdapter adapter = new DeviceItmeAdapter(context, list);
            GridLayoutManager manager = new GridLayoutManager(context, 3);
            manager.setSmoothScrollbarEnabled(true);
            manager.setAutoMeasureEnabled(true);
            rv.setNestedScrollingEnabled(false);
            rv.setLayoutManager(manager);
            rv.setAdapter(adapter);
        }
    }


    /**
     * Binds each List2 to one item_decice_item cell, loading its icon URL through the holder's
     * Glide helper and setting its name.
     */
    class DeviceItmeAdapter extends CommonAdapter<IndexDetail.HotelIconListBean.ListBean.List2> {

        public DeviceItmeAdapter(Context context, List<IndexDetail.HotelIconListBean.ListBean.List2> mDatas) {
            super(context, mDatas, R.layout.item_decice_item);
        }

        @Override
        public void convert(ViewHolder holder, IndexDetail.HotelIconListBean.ListBean.List2 list2, int position) {
            holder.setImagByGlide(R.id.iv, list2.getIconUrl());
            holder.setText(R.id.tv, list2.getIconName());
        }
    }

}
