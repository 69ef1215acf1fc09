/*
 * Renders one device row for DeviceBigView: a subtitle over a four-column grid of icons with a
 * per-item free or charged badge, inflated from the same layout_device as DeviceView. setData
 * binds a ListBean's items using the item_decice_item cell layout. setData2 takes items and a
 * title directly, hides tv_point, shows v_left and uses item_decice_item2. Both record the item
 * count for getSize and install a fresh adapter each call.
 */
package sz.xinagdao.xiangdao.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class DeviceView2 extends LinearLayout {

    private Context context;

    private TextView tv;
    private TextView tv_point;
    private RecyclerView rv;
    private View v_left;

    /**
     * Item count of the last non-null list bound; stays 0 before any bind, and a later null list
     * keeps the old count.
     */
    private int size = 0;

    public DeviceView2(final Context context) {
        super(context);
        inflate(context, R.layout.layout_device, this);
        this.context = context;


        rv = findViewById(R.id.rv);
        tv = (TextView) findViewById(R.id.tv);
        tv_point = (TextView) findViewById(R.id.tv_point);
        v_left = findViewById(R.id.v_left);

    }

    public int getSize() {
        return size;
    }

    public void setData(IndexDetail.HotelIconListBean.ListBean base) {
        tv.setText(base.getSubName());
        List<IndexDetail.HotelIconListBean.ListBean.List2> list = base.getList();
        // A null list leaves the previous grid and size untouched, but the subtitle is still
        // updated.
        if (list != null) {
            size = list.size();
            DeviceItmeAdapter adapter = new DeviceItmeAdapter(context, list);
            GridLayoutManager manager = new GridLayoutManager(context, 4);
            manager.setSmoothScrollbarEnabled(true);
            manager.setAutoMeasureEnabled(true);
            rv.setNestedScrollingEnabled(false);
            rv.setLayoutManager(manager);
            rv.setAdapter(adapter);
        }
    }


    public void setData2(List<IndexDetail.HotelIconListBean.ListBean.List2> list, String title) {
        tv.setText(title);
        tv_point.setVisibility(GONE);
        v_left.setVisibility(VISIBLE);
        // The visibility changes above apply even when list is null.
        if (list != null) {
            size = list.size();
            // The boolean argument only selects the constructor that uses item_decice_item2; its
            // value is never read.
            DeviceItmeAdapter adapter = new DeviceItmeAdapter(context, list, true);
            GridLayoutManager manager = new GridLayoutManager(context, 4);
            manager.setSmoothScrollbarEnabled(true);
            manager.setAutoMeasureEnabled(true);
            rv.setNestedScrollingEnabled(false);
            rv.setLayoutManager(manager);
            rv.setAdapter(adapter);
        }
    }

    class DeviceItmeAdapter extends CommonAdapter<IndexDetail.HotelIconListBean.ListBean.List2> {

        public DeviceItmeAdapter(Context context, List<IndexDetail.HotelIconListBean.ListBean.List2> mDatas) {
            super(context, mDatas, R.layout.item_decice_item);
        }

        /**
         * free is ignored; calling this overload is what switches the cell layout to
         * item_decice_item2.
         */
        public DeviceItmeAdapter(Context context, List<IndexDetail.HotelIconListBean.ListBean.List2> mDatas, boolean free) {
            super(context, mDatas, R.layout.item_decice_item2);
        }

        @Override
        public void convert(ViewHolder holder, IndexDetail.HotelIconListBean.ListBean.List2 list2, int position) {
            holder.setImagByGlide(R.id.iv, list2.getIconUrl());
            holder.setText(R.id.tv, list2.getIconName());
            // convert looks up tv_free on every cell, so both cell layouts are expected to contain
            // that view.
            TextView tv_free = (TextView) holder.getView(R.id.tv_free);

            // Example: 0 makes the badge INVISIBLE, keeping its space so cells stay aligned; 1
            // shows the free label; any other value, such as 2 or -1, shows the charged label in a
            // different color.
            int freeType = list2.getFreeType();
            if (freeType == 0) {
                tv_free.setVisibility(INVISIBLE);
            } else {
                if (freeType == 1) {
                    tv_free.setVisibility(VISIBLE);
                    tv_free.setText("免费");
                    tv_free.setTextColor(Color.parseColor("#29ABE3"));
                } else {
                    tv_free.setVisibility(VISIBLE);
                    tv_free.setText("收费");
                    tv_free.setTextColor(Color.parseColor("#F96F54"));
                }
            }

        }
    }


}
