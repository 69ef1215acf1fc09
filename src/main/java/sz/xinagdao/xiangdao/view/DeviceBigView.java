/*
 * Shows a titled group of device rows built from one HotelIconListBean, collapsed to at most two
 * rows with a toggle to show all of them. setData fills both name labels, keeps the full list and
 * its first-two view, and adds one DeviceView2 per collapsed entry. The toggle label's own text
 * decides whether a click rebuilds the container from the full list or from the first two.
 * Collapsing also scrolls an optional NestedScrollView back to the offset given in
 * setNestedScrollView. setData must run before any click, since the click handler iterates list
 * and listSamll.
 */
package sz.xinagdao.xiangdao.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.view.detail.LineView;

public class DeviceBigView extends LinearLayout {
    Context context;

    TextView tv_name;
    LinearLayout ll_add_device;
    TextView tv_more;

    LinearLayout ll_more;

    LinearLayout ll_top_1, ll_top_2;
    TextView tv_name_2;
    LineView line_view;
    View v_line;

    NestedScrollView ns;

    /**
     * Full entry list from the last setData; listSamll below is either this same list or a subList
     * view of its first two entries.
     */
    List<IndexDetail.HotelIconListBean.ListBean> list;
    List<IndexDetail.HotelIconListBean.ListBean> listSamll;
    /**
     * Vertical scroll offset that the collapse click scrolls ns back to.
     */
    int top;

    public DeviceBigView(final Context context) {
        super(context);
        inflate(context, R.layout.view_big_device, this);
        this.context = context;
        tv_name = findViewById(R.id.tv_name);
        ll_add_device = findViewById(R.id.ll_add_device);
        tv_more = findViewById(R.id.tv_more);
        ll_more = findViewById(R.id.ll_more);
        // Stays hidden until setData finds more than two entries.
        ll_more.setVisibility(GONE);


        ll_top_1 = findViewById(R.id.ll_top_1);
        ll_top_2 = findViewById(R.id.ll_top_2);
        tv_name_2 = findViewById(R.id.tv_name_2);
        line_view = findViewById(R.id.line_view);
        v_line = findViewById(R.id.v_line);

        tv_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first makes each click replace the rows instead of appending to them.
                ll_add_device.removeAllViews();
                // The expand or collapse state lives only in the label text, so this string must
                // match the text set when collapsing exactly; any other text takes the collapse
                // branch.
                if (tv_more.getText().toString().equals("查看更多房屋信息")) {

                    for (IndexDetail.HotelIconListBean.ListBean b : list) {
                        DeviceView2 v = new DeviceView2(context);
                        v.setData(b);
                        ll_add_device.addView(v);
                    }
                    tv_more.setText("收起房屋信息");
                } else {
                    for (IndexDetail.HotelIconListBean.ListBean b : listSamll) {
                        DeviceView2 v = new DeviceView2(context);
                        v.setData(b);
                        ll_add_device.addView(v);
                    }

                    // With no scroll view registered, collapsing only swaps the rows.
                    if (ns != null) {
                        // The scroll is posted 100 ms later, after the rows have been re-added; ns
                        // is checked again when it runs because setNestedScrollView may have
                        // changed it meanwhile.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (ns != null) {
                                    ns.smoothScrollTo(0, top);
                                }
                            }
                        }, 100);

                    }
                    tv_more.setText("查看更多房屋信息");
                }
            }
        });
    }

    /**
     * Only stores the values; they are read on the next collapse click, and a null ns disables the
     * scroll.
     */
    public void setNestedScrollView(NestedScrollView ns, int top) {
        this.ns = ns;
        this.top = top;
    }

    public void setData(IndexDetail.HotelIconListBean base) {
        if (base != null) {
            tv_name.setText(base.getName());
            tv_name_2.setText(base.getName());
            // A null base leaves every label, list and row unchanged.
            list = base.getList();
            ll_add_device.removeAllViews();
            // With a null list the container stays empty, ll_more keeps its previous visibility
            // and listSamll keeps its old value.
            if (list != null) {
                // Example: 5 entries make ll_more visible and listSamll the first 2; 2 entries
                // hide it and listSamll is the whole list.
                if (list.size() <= 2) {
                    ll_more.setVisibility(View.GONE);
                } else {
                    ll_more.setVisibility(View.VISIBLE);
                }
                if (list.size() > 2) {
                    // subList is a view backed by list, so a structural change to list later
                    // breaks listSamll.
                    listSamll = list.subList(0, 2);
                } else {
                    listSamll = list;
                }

                for (IndexDetail.HotelIconListBean.ListBean list : listSamll) {
                    DeviceView2 view2 = new DeviceView2(context);
                    view2.setData(list);
                    ll_add_device.addView(view2);
                }
            }
        }
    }


}
