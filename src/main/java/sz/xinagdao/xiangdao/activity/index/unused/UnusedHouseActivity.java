/*
 * Lists idle houses page by page, filtered by a status type chosen from a fixed chip row and by a
 * region code chosen from a second tab row. Region tabs come from Dict rows cached in the database
 * with type 7, from the presenter when none are cached, or from AddrActivity when the user picks
 * regions. Every filter change resets pageNoList to 1 and calls addData, which builds the request
 * map. backIndexsHot then replaces or appends the list depending on that page number, and
 * loadingErrorOrComplete stops the load-more spinner.
 */
package sz.xinagdao.xiangdao.activity.index.unused;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.housing.DetailActivity;
import sz.xinagdao.xiangdao.activity.index.addr.AddrActivity;
import sz.xinagdao.xiangdao.activity.me.houseowner.publish.free.FreeHouseActivity;
import sz.xinagdao.xiangdao.adapter.ChooseAdapter;
import sz.xinagdao.xiangdao.adapter.IdelHouseAdapter;
import sz.xinagdao.xiangdao.adapter.IndAdapter4;
import sz.xinagdao.xiangdao.adapter.StatusAdapter;
import sz.xinagdao.xiangdao.app.App;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.HaiNa;
import sz.xinagdao.xiangdao.model.Index;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.CenterLayoutManager;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnRefreshListener;

public class UnusedHouseActivity extends MVPBaseActivity<UnusedHouseContract.View, UnusedHousePresenter> implements UnusedHouseContract.View, ChooseAdapter.AgainListener, OnLoadMoreListener, OnRefreshListener {
    /**
     * View fields filled by UnusedHouseActivity$$ViewBinder and left package-private so it can
     * assign them; they are null again after unbind.
     */
    RecyclerView rv;
    SmartRefreshLayout pull_top;
    RecyclerView rv_tab2;
    LinearLayout ll_no_data;
    RecyclerView rv_status;
    StatusAdapter applyAdapter;
    IndAdapter4 indAdapter4;
    /**
     * Database handle from App.dbInstance, used to read and replace the cached region tabs.
     */
    private DataBase db;

    /**
     * addr is the name of the last tapped region tab; searchLocation is the region code sent as
     * "code", and null sends no region filter.
     */
    String addr, searchLocation;

    @Override
    public void initView() {
        initActionBar("闲置房", "", null);
        db = App.dbInstance(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setBackgroundColor(getResources().getColor(R.color.white));
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth() / 2 - getResources().getDimensionPixelOffset(R.dimen.dp_16);
        pull_top.setOnRefreshListener(this);
        // Pull-to-refresh is turned off, so paging happens only through onLoadMore.
        pull_top.setEnableRefresh(false);
        pull_top.setEnableLoadMore(true);
        pull_top.setOnLoadMoreListener(this);
        // Status chips: each code is parsed into type, and code "0" means no type parameter is
        // sent.
        List<Dict> dicts_status = new ArrayList<>();
        dicts_status.add(new Dict("0", "全部"));
        dicts_status.add(new Dict("1", "可入住"));
        dicts_status.add(new Dict("2", "要装配"));
        dicts_status.add(new Dict("3", "乡村院子"));
        dicts_status.add(new Dict("4", "宅基地"));
        applyAdapter = new StatusAdapter(UnusedHouseActivity.this, dicts_status);
        applyAdapter.setOnItemClickListener(new OnItemClickListener<Dict>() {
            @Override
            public void onItemClick(Dict key, int position) {
                applyAdapter.setSelect(position);
                type = Integer.parseInt(key.getCode());
                // A new status starts again from page 1 and keeps the current region filter.
                pageNoList = 1;
                addData(true);
                rv_status.smoothScrollToPosition(position);
            }
        });
        CenterLayoutManager layoutManager = new CenterLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_status.setLayoutManager(layoutManager);
        rv_status.setAdapter(applyAdapter);
        db = App.dbInstance(this);
        CenterLayoutManager layoutManager2 = new CenterLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab2.setLayoutManager(layoutManager2);
        // The cached region tabs are the Dict rows with type 7, with the highest "i" first.
        QueryBuilder<Dict> qb = new QueryBuilder<Dict>(Dict.class).appendOrderDescBy("i")
                .whereEquals("type", 7);
        List<Dict> dicts = db.query(qb);
        LogUtil.d("", " unse dicts size === " + dicts.size());

        // With nothing cached, the presenter is asked for regions and the tab row stays empty for
        // now; the page load below still runs, with no region code.
        if (dicts == null || dicts.size() == 0) {
            mPresenter.custom_location(4, "");
        } else {
            //去空key
            if (dicts != null) {
                // Removes rows whose value is null so entries without a region code do not reach
                // the tab row; setTab then adds its own header and two padding entries.
                for (Iterator<Dict> iterator = dicts.iterator(); iterator.hasNext(); ) {
                    Dict one = iterator.next();
                    if (one.getValue() == null) {
                        iterator.remove();
                    }
                }
            }
            has = dicts;
            setTab(true);
        }
        // Loads page 1; when tabs were built, searchLocation now holds the header entry's value.
        addData(true);
    }

    public void iv_addr() {
        // Leaves the padding and "全部" entries (null value) out so AddrActivity only receives
        // real regions.
        List<Dict> selects = has == null ? null : new ArrayList<>();
        if (has != null) {
            for (Iterator<Dict> iterator = has.iterator(); iterator.hasNext(); ) {
                Dict one = iterator.next();
                if (one.getValue() != null) {
                    selects.add(one);
                }
            }
        }
        Intent intent = new Intent(UnusedHouseActivity.this, AddrActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selects", (Serializable) selects);
        // AddrActivity receives type 15 and renMen false, and the picked list comes back through
        // onActivityResult under TO_ADDR.
        intent.putExtra("type", 15);
        intent.putExtras(bundle);
        intent.putExtra("renMen", false);
        startActivityForResult(intent, TO_ADDR);
    }

    /**
     * Request code that links the startActivityForResult call in iv_addr to its branch in
     * onActivityResult.
     */
    private final int TO_ADDR = 2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == TO_ADDR && data != null) {
                // has is overwritten before the check, so an empty or missing result returns with
                // the old tab row and filters still in place, but with has now null or empty.
                has = (List<Dict>) data.getSerializableExtra("selects");
                if (has == null || has.size() == 0) {
                    return;
                }
                for (Dict one : has) {
                    // Each returned region is marked with setDou(true) before it is shown and
                    // saved.
                    one.setDou(true);
                }
                //添加默认项，以使在选中时能居中
                has.add(new Dict("    "));
                has.add(new Dict("    "));
                Dict dict = new Dict("全部");
                // Inserting the header at index 0 moves the picked regions to positions 1 and up,
                // so two picked regions give five tabs: the header, both regions and two padding
                // entries.
                has.add(0, dict);

                //选中
                indAdapter4 = new IndAdapter4(UnusedHouseActivity.this, has);
                rv_tab2.setAdapter(indAdapter4);
                indAdapter4.setOnItemClickListener(new OnItemClickListener<Dict>() {
                    @Override
                    public void onItemClick(Dict key, int position) {
                        addr = key.getName();
                        if (addr.equals("全部")) {
                            indAdapter4.setPos(position);
                            rv_tab2.smoothScrollToPosition(position);
                            pageNoList = 1;
                            searchLocation = null;
                            addData(true);
                        }
                        if (key.getValue() == null) return;
                        indAdapter4.setPos(position);
                        rv_tab2.smoothScrollToPosition(position);
                        pageNoList = 1;
                        searchLocation = key.getValue();
                        addData(true);
                    }
                });
                // A new region set also resets the status filter to 0 and scrolls the chip row
                // back to its first chip.
                type = 0;
                if (applyAdapter != null) {
                    applyAdapter.setSelect(0);
                    rv_status.smoothScrollToPosition(0);
                }
                // has.get(0) is the header inserted above, so the first load uses the header's
                // value as the region code.
                searchLocation = has.get(0).getValue();
                pageNoList = 1;
                addData(true);
                //存库，下次启动时使用
                if (has != null) {
                    // Each entry, header and padding included, is tagged type 7, and the old
                    // type-7 rows are deleted first so the cache holds only this list.
                    for (Dict dict1 : has) {
                        dict1.setType(7);
                    }
                    db.delete(Dict.class, new WhereBuilder().equals("type", 7));
                    db.save(has);
                }
            }
        }

    }

    /**
     * A page number counted from 1, shared by addData, the paging callbacks and backIndexsHot;
     * each filter change sets it back to 1.
     */
    int pageNoList = 1;

    /**
     * Builds the request with pageNo always, code only when searchLocation is non-null, and type
     * only when it is not 0. For example, page 3 with type 2 and no region sends pageNo=3 and
     * type=2. The boolean goes to idle_house_list unchanged: filter changes pass true and paging
     * passes false.
     */
    private void addData(boolean b) {
        Map<String, String> map = new HashMap();
        map.put("pageNo", String.valueOf(pageNoList));
        if (searchLocation != null) map.put("code", searchLocation);
        if (type != 0) map.put("type", String.valueOf(type));

        mPresenter.idle_house_list(map, b);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is raised before the request, and backIndexsHot lowers it again if that
        // page comes back empty.
        pageNoList += 1;
        addData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh is disabled in initView; when this does run, it restarts from page 1 with the
        // current filters.
        pageNoList = 1;
        addData(false);
    }

    IdelHouseAdapter idelHouseAdapter;
    List<Detail.JsonBean> list;

    @Override
    public void backIndexsHot(List<Detail.JsonBean> resultBeanList) {
        // Page 1 replaces the list and adapter and shows or hides the empty view; later pages
        // append. If page 3 comes back empty, pageNoList drops to 2, so the next load-more asks
        // for page 3 again.
        if (pageNoList == 1) {
            list = resultBeanList;
            if (list == null) list = new ArrayList<>();
            if (list.size() == 0) {
                ll_no_data.setVisibility(View.VISIBLE);
            } else {
                ll_no_data.setVisibility(View.GONE);
            }
            // backStore is given an empty body on this screen.
            idelHouseAdapter = new IdelHouseAdapter(UnusedHouseActivity.this, list) {
                @Override
                public void backStore(Index.ResultBean resultBean) {
                }
            };
            rv.setAdapter(idelHouseAdapter);
            idelHouseAdapter.setOnItemClickListener(new OnItemClickListener<Detail.JsonBean>() {
                @Override
                public void onItemClick(Detail.JsonBean resultBean, int position) {
                    Intent intent = new Intent(UnusedHouseActivity.this, DetailActivity.class);
                    // Opens the tapped house by its houseId, with type 2 and edit false.
                    intent.putExtra("id", resultBean.getHouseId());
                    intent.putExtra("type", 2);
                    intent.putExtra("edit", false);
                    startActivity(intent);
                }
            });
        } else {
            if (resultBeanList == null || resultBeanList.size() == 0) {
                pageNoList -= 1;
                return;
            } else {
                list.addAll(resultBeanList);
                idelHouseAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void backHaina(List<HaiNa> resultBeans) {
        // A null response changes nothing. Otherwise the nested lists are flattened in order and
        // only the first three entries are kept, each using its code as both code and value. For
        // example, two groups of two regions each yield both regions of the first group and the
        // first region of the second.
        if (resultBeans != null) {
            List<Dict> dicts = new ArrayList<>();
            for (HaiNa haiNa : resultBeans) {
                if (haiNa == null) continue;
                haiNa.getCode();
                List<HaiNa.ListBeanX> list = haiNa.getList();
                if (list != null && list.size() > 0) {
                    for (HaiNa.ListBeanX listBean : list) {
                        if (dicts.size() >= 3) break;
                        Dict dict = new Dict();
                        dict.setCode(listBean.getCode());
                        dict.setValue(listBean.getCode());
                        dict.setName(listBean.getName());
                        dict.setType(7);
                        dicts.add(dict);
                    }
                }
            }
            // setTab adds the header and padding to this same list before it is saved, so the
            // saved rows include those entries.
            has = dicts;
            setTab(false);
            db.delete(Dict.class, new WhereBuilder().equals("type", 7));
            db.save(has);
        }
    }

    @Override
    public void loadingErrorOrComplete() {
        // pull_top is null after the binder's unbind, so it is checked before the load-more
        // animation is stopped.
        super.loadingErrorOrComplete();
        if (pull_top != null)
            pull_top.finishLoadMore();
    }

    /**
     * Region tab list shared by setTab, iv_addr, onActivityResult and backHaina; once shown, it
     * holds the header at index 0, then the regions, then two padding entries.
     */
    List<Dict> has;

    /**
     * Changes has in place, so has must be non-null. It builds a new IndAdapter4 and resets the
     * region state to the header entry and page 1, but loads no data itself.
     */
    private void setTab(boolean addFirstItem) {
        has.add(new Dict("    "));
        has.add(new Dict("    "));
        Dict dict = new Dict("全部");
        has.add(0, dict);
        indAdapter4 = new IndAdapter4(UnusedHouseActivity.this, has);
        rv_tab2.setAdapter(indAdapter4);
        addr = has.get(0).getName();
        searchLocation = has.get(0).getValue();
        pageNoList = 1;
        // Uses the same tap rules as the handler set in onActivityResult.
        indAdapter4.setOnItemClickListener(new OnItemClickListener<Dict>() {

            @Override
            public void onItemClick(Dict key, int position) {
                addr = key.getName();
                if (addr.equals("全部")) {
                    indAdapter4.setPos(position);
                    rv_tab2.smoothScrollToPosition(position);
                    pageNoList = 1;
                    searchLocation = null;
                    addData(true);
                }
                if (key.getValue() == null) return;
                indAdapter4.setPos(position);
                rv_tab2.smoothScrollToPosition(position);
                pageNoList = 1;
                searchLocation = key.getValue();
                addData(true);

            }
        });
    }

    int width = 0;

    public void iv_add() {
        // A stored userId of 0, which is also the default when none is saved, counts as not logged
        // in, so the login prompt is shown instead of FreeHouseActivity.
        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
            showLogin();
            return;
        }
        startActivity(FreeHouseActivity.class);
    }

    @Override
    public void again() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unused;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void setStoreOk() {

    }
    /**
     * A value of 0 leaves the type parameter out of the request.
     */
    private int type = 0;//0全部，1可入住，2要装配，3乡村院子，4宅基地
}
