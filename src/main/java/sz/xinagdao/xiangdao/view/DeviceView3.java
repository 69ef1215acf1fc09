/*
 * Shows a hotel's facility icons in two lists. A horizontal strip holds the icons that carry
 * photos, and tapping one opens those photos. A four-column grid holds at most four icons, each
 * with a price tag. setData walks the three-level icon tree once to fill both lists and keeps the
 * top-level list, which the "more" link later passes whole to DeviceActivity. A constructor must
 * run before setData, since both lists and the context are set up in extracted.
 */
package sz.xinagdao.xiangdao.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.vacation.detail.VicationDetailActivity;
import sz.xinagdao.xiangdao.adapter.IconTopAdapter;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.utils.ToastUtil;
import sz.xinagdao.xiangdao.view.device.DeviceActivity;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class DeviceView3 extends LinearLayout {
    private RecyclerView rv_1, rv_2;
    private Context context;
    /**
     * Top-level icon groups from the last non-empty setData call. It stays null until then, and
     * the "more" click checks for that before starting DeviceActivity.
     */
    List<IndexDetail.HotelIconListBean> list;

    public DeviceView3(Context context) {
        super(context);
        extracted(context);
    }

    private TextView tv_more_device;

    public DeviceView3(Context context, AttributeSet attrSet) {
        super(context, attrSet);
        extracted(context);
    }

    /**
     * Shared by both constructors: inflates the layout into this view, then looks up the two lists
     * and the link. rv_1 scrolls horizontally and rv_2 lays out four items per row, so the
     * four-item cap in setData fills exactly one row of the grid.
     */
    private void extracted(Context context) {
        inflate(context, R.layout.layout_device3, this);
        this.context = context;

        rv_1 = (RecyclerView) findViewById(R.id.rv_1);
        rv_2 = (RecyclerView) findViewById(R.id.rv_2);

        tv_more_device = (TextView) findViewById(R.id.tv_more_device);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_1.setLayoutManager(llm);


        GridLayoutManager gridl_2 = new GridLayoutManager(context, 4);
        rv_2.setLayoutManager(gridl_2);

        tv_more_device.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored userId of 0, the default when none is saved, counts as logged out. The
                // login prompt only appears when the host is a VicationDetailActivity; with any
                // other host the click does nothing.
                int anInt = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);
                if (0 == anInt) {
                    if (context instanceof VicationDetailActivity) {
                        ((VicationDetailActivity) context).showLogin();
                    }
                    return;
                }
                if (null == list) {
                    ToastUtil.showToast(context, "为获取到设施信息");
                    return;
                }
                // Shadows the constructor parameter with the field; both refer to the same context
                // assigned in extracted.
                Context context = DeviceView3.this.context;

                Intent intent = new Intent(context, DeviceActivity.class);
                Bundle bundle = new Bundle();
                // The list is cast to Serializable for the bundle, so the list handed to setData
                // must be a serializable implementation such as ArrayList, or the cast throws
                // ClassCastException.
                bundle.putSerializable("iconList", (Serializable) list);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

    }

    /**
     * A null or empty list hides the whole view and leaves the fields untouched, so any earlier
     * list stays for the "more" link. Otherwise the three levels are flattened in order, skipping
     * empty groups, null entries and empty inner lists.
     */
    public void setData(List<IndexDetail.HotelIconListBean> list) {
        if (null == list || list.size() == 0) {
            setVisibility(GONE);
            return;
        }
        this.list = list;
        List<IndexDetail.HotelIconListBean.ListBean.List2> list1 = new ArrayList<>();
        List<IndexDetail.HotelIconListBean.ListBean.List2> list2 = new ArrayList<>();

        for (IndexDetail.HotelIconListBean x : list) {
            List<IndexDetail.HotelIconListBean.ListBean> alist = x.getList();
            if (null == alist || alist.size() <= 0) {
                continue;
            }
            for (IndexDetail.HotelIconListBean.ListBean b : alist) {
                if (null == b) {
                    continue;
                }
                List<IndexDetail.HotelIconListBean.ListBean.List2> dlist = b.getList();


                if (null == dlist || dlist.size() <= 0) {
                    continue;
                }
                for (IndexDetail.HotelIconListBean.ListBean.List2 c : dlist) {
                    // An icon goes to the top strip only if it has a photos string. The bottom
                    // grid takes the first four icons met, whether or not they have photos, so one
                    // icon can appear in both lists. Example: six icons, two of them with photos,
                    // give list1 of 2 and list2 of the first 4.
                    if (!TextUtils.isEmpty(c.getPhotos())) {
                        list1.add(c);
                    }

                    if (list2.size() < 4) {
                        list2.add(c);
                    }
                }
            }
        }

        // New adapters replace the old ones on each call, so repeated setData calls rebuild both
        // lists rather than appending to them.
        final IconTopAdapter adapter = new IconTopAdapter(context, list1);
        rv_1.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<IndexDetail.HotelIconListBean.ListBean.List2>() {
            @Override
            public void onItemClick(IndexDetail.HotelIconListBean.ListBean.List2 itemEntity, int position) {
                String photos = itemEntity.getPhotos();
                if (!TextUtils.isEmpty(photos)) {
                    // photos holds comma-separated paths: "a,b" becomes two entries, and the
                    // viewer opens at index 0, anchored on rv_1.
                    String[] split = photos.split(",");
                    ArrayList<String> list = new ArrayList<>();
                    if (null != split && split.length > 0) {
                        for (String path : split) {
                            list.add(path);
                        }
                    }
                    AppUtil.showImags(0, list, context, rv_1);
                }
            }
        });
        IconBottomAdapter adapter1 = new IconBottomAdapter(context, list2);
        rv_2.setAdapter(adapter1);

    }


    /**
     * Binds one grid cell: the name, the icon image loaded through Glide, and a price tag chosen
     * by freeType.
     */
    class IconBottomAdapter extends CommonAdapter<IndexDetail.HotelIconListBean.ListBean.List2> {
        public IconBottomAdapter(Context mContext, List<IndexDetail.HotelIconListBean.ListBean.List2> datas) {
            super(mContext, datas, R.layout.item_icon_bottom);
        }

        @Override
        public void convert(ViewHolder holder, IndexDetail.HotelIconListBean.ListBean.List2 o, int pos)
                throws ParseException {
            holder.setText(R.id.tv_name, o.getIconName());
            holder.setImagByGlide(R.id.iv, o.getIconUrl());
            TextView tv_free = (TextView) holder.getView(R.id.tv_free);
            int freeType = o.getFreeType();
            // freeType 0 hides the tag with INVISIBLE, which keeps its space so cells stay
            // aligned. A value of 1 shows the free label in its own color, and any other value
            // shows the charged label in a second color.
            if (freeType == 0) {
                tv_free.setVisibility(View.INVISIBLE);
            } else if (freeType == 1) {
                tv_free.setVisibility(View.VISIBLE);
                tv_free.setText("免费");
                tv_free.setTextColor(Color.parseColor("#29ABE3"));
            } else {
                tv_free.setVisibility(View.VISIBLE);
                tv_free.setText("收费");
                tv_free.setTextColor(Color.parseColor("#F96F54"));
            }

        }
    }


}
