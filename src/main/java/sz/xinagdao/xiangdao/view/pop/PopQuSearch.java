/*
 * Full-screen popup that lists village search results in a pull-to-refresh, load-more list and
 * hands the tapped entry to the subclass through backPoiItem. Paging state is the static
 * AddreesActivity.pageNo, shared with that activity. onLoadMore advances it and calls backLoad,
 * and show_ takes a result page and either replaces the list for page 1 or appends to it for later
 * pages. The host window is dimmed while the popup shows and restored on dismiss.
 */
package sz.xinagdao.xiangdao.view.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.me.houseowner.publish.address.AddreesActivity;
import sz.xinagdao.xiangdao.adapter.ChooseAdapter;
import sz.xinagdao.xiangdao.model.Home;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnRefreshListener;

public abstract class PopQuSearch extends PopupWindow implements OnLoadMoreListener, OnRefreshListener {
    RecyclerView rv_loc;
    private SmartRefreshLayout pull;
    /**
     * The popup owns this list, and QuAdapter is built over this same list object, so appending to
     * it and calling notifyDataSetChanged shows later pages.
     */
    List<Home.ResultBean> list = new ArrayList<>();
    QuAdapter adapter;
    private TextView iv_dismiss;
    private Activity context;

    public PopQuSearch(View view, final Activity context) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_map_search2, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View contentView = getContentView();
        this.context = context;
        this.setAnimationStyle(R.style.dialogWindowAnim);
        rv_loc = contentView.findViewById(R.id.rv_loc);
        pull = contentView.findViewById(R.id.pull);
        pull.setOnLoadMoreListener(this);
        pull.setEnableLoadMore(true);
        pull.setEnableRefresh(true);
        pull.setOnRefreshListener(this);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOnDismissListener(new poponDismissListener());
        rv_loc.setLayoutManager(new LinearLayoutManager(context));
        iv_dismiss = contentView.findViewById(R.id.iv_dismiss);
        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    /**
     * Closes the refresh header or load-more footer; nothing else in this class does that, so
     * callers need this once a fetch finishes.
     */
    public void setStopLoad() {
        if (pull != null) {
            pull.closeHeaderOrFooter();
        }
    }

    public void show_(View view, List<Home.ResultBean> listPark) {
        // Page 1 replaces the whole list and any other page appends. Example: after two onLoadMore
        // calls pageNo is 3, and a non-empty result is added below the earlier rows.
        if (AddreesActivity.pageNo == 1) {
            if (listPark == null) {
                listPark = new ArrayList<>();
            }
            // An empty first page shows a ChooseAdapter set to type 20 with a top entry instead of
            // result rows, and still shows the popup; list and adapter stay untouched.
            if (listPark.size() == 0) {
                ChooseAdapter chooseAdapter = new ChooseAdapter(context);
                chooseAdapter.setType(20);
                rv_loc.setAdapter(chooseAdapter);
                chooseAdapter.setHasTop(true);
                backgroundAlpha(0.7f);
                showAsDropDown(view);
                return;
            }
            list.clear();
            list.addAll(listPark);
            adapter = new QuAdapter(context, list);
            rv_loc.setAdapter(adapter);
            // The entry is handed to the subclass before dismiss, so backPoiItem runs while the
            // popup is still showing.
            adapter.setOnItemClickListener(new OnItemClickListener<Home.ResultBean>() {
                @Override
                public void onItemClick(Home.ResultBean item, int i) {
                    backPoiItem(item);
                    dismiss();

                }
            });
        } else {
            // An empty later page rolls pageNo back by one, undoing the increment from onLoadMore,
            // so the next load-more asks for the same page again; the popup is not shown again.
            if (listPark == null || listPark.size() == 0) {

                AddreesActivity.pageNo--;
                return;
            }
            // Uses the adapter created by an earlier non-empty page 1.
            list.addAll(listPark);
            adapter.notifyDataSetChanged();

        }
        backgroundAlpha(0.7f);
        showAsDropDown(view);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        // Passes true to mark a pull-to-refresh; unlike onLoadMore, pageNo is left unchanged here.
        backLoad(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances the shared page before asking for data, so backLoad and the later show_ call
        // see the new number.
        AddreesActivity.pageNo++;
        backLoad(false);
    }

    public abstract void backLoad(boolean loadType);

    public abstract void backPoiItem(Home.ResultBean myPoi);


    class poponDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Dims the whole activity window through its alpha: 0.7 while shown, and 1 again on dismiss.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    public static class QuAdapter extends CommonAdapter<Home.ResultBean> {

        public QuAdapter(Context context, List<Home.ResultBean> homes) {
            super(context, homes, R.layout.item_qu);
        }

        @Override
        public void convert(ViewHolder holder, final Home.ResultBean searchRoad, int position) {


            // Each row shows only the entry's village name.
            holder.setText(R.id.tv_name, searchRoad.getVillageName());

        }
    }
}
