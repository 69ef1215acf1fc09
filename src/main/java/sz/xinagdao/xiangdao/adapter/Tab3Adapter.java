/*
 * Lists Dicts groups, each as a title over a nested four-column grid of its Dict entries, and
 * hands every tapped entry to the subclass through backTab with the group's paramName. By default
 * a tap flips the entry's select flag and redraws that grid before reporting it; with the
 * three-argument constructor the tap is only reported.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.Dicts;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

/**
 * 分组标签适配器，每组内为标签网格
 */
public abstract class Tab3Adapter extends CommonAdapter<Dicts> {
    int pos = -1;
    private Context context;
    /**
     * Set to true only by the three-argument constructor; chooses report-only handling of taps.
     */
    boolean select = false;

    public Tab3Adapter(Context context, List<Dicts> mDatas) {
        super(context, mDatas, R.layout.item_tab3);
        this.context = context;
    }

    public Tab3Adapter(Context context, List<Dicts> mDatas, boolean select) {
        super(context, mDatas, R.layout.item_tab3);
        this.context = context;
        this.select = true;

    }

    public void setSelect(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, Dicts item, int position) {
        holder.setText(R.id.tv_tab, item.getShowName());
        RecyclerView rv_tab = holder.getView(R.id.rv_tab);
        // A new layout manager and a Tab4Adapter are built on every bind, so a recycled row never
        // keeps the previous group's grid.
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        rv_tab.setNestedScrollingEnabled(false);
        rv_tab.setLayoutManager(manager);
        List<Dict> dicts = item.getList();
        String paramName = item.getParamName();
        CommonAdapter adapter;
        if (paramName.equals("searchIcon_1")) {
            adapter = new Tab4Adapter(context, dicts);
            rv_tab.setAdapter(adapter);
        } else {
            adapter = new Tab4Adapter(context, dicts);
            rv_tab.setAdapter(adapter);
        }
        adapter.setOnItemClickListener(new OnItemClickListener<Dict>() {
            @Override
            public void onItemClick(Dict dict, int position) {
                if (select) {
                    backTab(dict, paramName);
                } else {
                    // Flips the Dict's own flag between 0 and 1, so the choice survives rebinds; 0
                    // becomes 1 and Tab4Adapter then draws it with bg_line_pre.
                    dict.setSelect(dict.getSelect() == 0 ? 1 : 0);
                    adapter.notifyDataSetChanged();
                    backTab(dict, paramName);
                }
            }
        });
    }

    /**
     * Called after each tap with the tapped Dict and its group's paramName.
     */
    public abstract void backTab(Dict dict, String paramName);
}
