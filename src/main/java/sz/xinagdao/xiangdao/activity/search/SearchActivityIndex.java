/*
 * Search screen for rental listings. Each filter the user sets (region, date range, food tag,
 * price, sort order, house type, extra tags, keyword) is kept in an activity field. `getData`
 * turns those fields into one query map, which `addData` sends through `mPresenter.search_list`.
 * Results arrive in `backIndexs`: page 1 replaces the list and later pages are appended. Every
 * filter change resets `pageNo` to 1 before searching, while load-more increments it. Filter
 * options come from the cached "SearchList2" JSON or the presenter, and region data come from a
 * local database that is refreshed once it is a day old. One dropdown (`ll_select` with
 * `rv_select`) shows the price, sort or "more" panel, as tracked by `showType`.
 */
package sz.xinagdao.xiangdao.activity.search;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavel.datepickerlibrary.CalendarUtil;
import com.daltavel.datepickerlibrary.DatePopupWindow;
import com.daltavel.datepickerlibrary.OnResetListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.groupon.GrouponIndexActivity;
import sz.xinagdao.xiangdao.adapter.ChooseAdapter;
import sz.xinagdao.xiangdao.adapter.IndexAdapter;
import sz.xinagdao.xiangdao.adapter.Select1Adapter;
import sz.xinagdao.xiangdao.adapter.Tab2Adapter;
import sz.xinagdao.xiangdao.adapter.Tab3Adapter;
import sz.xinagdao.xiangdao.app.App;
import sz.xinagdao.xiangdao.model.Addr;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.Dicts;
import sz.xinagdao.xiangdao.model.HaiNa;
import sz.xinagdao.xiangdao.model.Index;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.Select;
import sz.xinagdao.xiangdao.model.StrSelect;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.dialog.TextDialog;
import sz.xinagdao.xiangdao.view.pop.PopHaiNan;
import sz.xinagdao.xiangdao.view.pop.PopHouseType;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;

/**
 * Besides the presenter callbacks, the activity handles load-more from `pull` and dismissal of its
 * `TextDialog`. `showDialog` registers it as that dialog's dismiss listener.
 */
public class SearchActivityIndex extends MVPBaseActivity<SearchContract.View, SearchPresenter> implements SearchContract.View, OnLoadMoreListener
        , TextDialog.OnDismissListener {
    SmartRefreshLayout pull;
    /**
     * Request code for `SearchAddrActivity`. `onActivityResult` matches it to read the chosen
     * keyword back.
     */
    private final int TO_ADDR = 34;
    RecyclerView rv_tag;
    RecyclerView rv;
    LinearLayout ll_select;
    RecyclerView rv_select;
    TextView tv_sort_2;
    TextView tv_sort_1;
    TextView tv_sort_3;
    TextView tv_search;
    TextView tv_house_type;
    NestedScrollView ns;
    TextView tv_zu;              //月租还是周租
    RecyclerView rv_other;                      //已选
    LinearLayout ll_set;
    TextView tv_in_time;
    TextView tv_out_time;
    TextView tv_addr;
    private DataBase db;
    /**
     * Label colours for the filter tabs. `c_nor` is used while a tab has no active choice, and
     * `c_red` once a choice is applied.
     */
    ColorStateList c_nor, c_red;
    /**
     * Read from the "monthZu" extra, defaulting to true. It selects which start/end pair `setTime`
     * sends, and whether the calendar enforces 30 or 7 nights.
     */
    boolean monthZu;                            //月租还是周租
    String startWeek;                            //开始时间 周
    String endWeek;                              //结束时间 周
    String startMonth;                           //开始时间 月
    String endMonth;                             //结束时间 月
    String startDate;                             //开始时间
    String endDate;                              //结束时间
    /**
     * Calendar positions of the last pick, passed to `setInitSelect` so the popup reopens where
     * the user left it. A value of -1 means no pick yet.
     */
    private int startGroup = -1, endGroup = 30, startChild = -1, endChild = -1;
    TextDialog textDialog;
    Index.ResultBean resultBean;
    String start, end;                                    //开始 结束时间
    /**
     * One-based page of results. Every filter change resets it to 1 and `onLoadMore` increments
     * it. `backIndexs` steps it back when a later page comes back empty.
     */
    private int pageNo = 1;
    private PopHaiNan popHaiNan;
    private PopHouseType popHouseType;
    Tab2Adapter priceAdapter;
    Tab3Adapter tab3Adapter;
    TagAdapter tagAdapter;
    Select1Adapter select1Adapter;
    IndexAdapter indexAdpter;
    /**
     * Backing list of `indexAdpter`. Page 1 replaces it, and later pages are appended to it.
     */
    List<Index.ResultBean> tuans;
    private String searchLocation;
    private String rentBeginTime;
    private String rentEndTime;         //未选是月租        选过是具体    广场的列表查询
    private String searchIcon_1, searchIcon_2, searchIcon_3;            //searchIcon_1 searchIcon_2  searchIcon_3  标签查询
    private String searchTagName_1;             //这个是其他带值的
    private String searchPrice;             // priceName只做广场内部用
    String mStartTime, mEndTime;
    String name;

    /**
     * Nights between the chosen dates. It starts from the "days" extra (default 30), is recomputed
     * on each calendar pick, is set to 0 by the calendar reset, and is handed to
     * `IndexAdapter.setDay`.
     */
    int gapCount = 30;              //入住天数
    /**
     * One-based position in the sort list. For example, picking the second entry, "价格从低到高", sets
     * it to 2.
     */
    int searchSort = 1;           //搜索排序

    //只做广场列表用
    int foodType = 0;
    /**
     * `foodType` is 0 for none, or the tag position plus one (1 to 3). `roomType` and
     * `profileHouseType1` are never both non-zero after a house-type pick, because `backType`
     * zeroes one of them.
     */
    int roomType = 0;
    int profileHouseType1 = 0;         //筛选
    private List<Dict> selects;           //其他选中值

    List<StrSelect> tags = new ArrayList<>();             //模式  包晚餐还是广场标签
    private String priceName;           //x_price   searchPrice
    /**
     * Which panel the dropdown shows: 0 none, 1 price, 2 sort, 3 more. Tapping the tab whose panel
     * is already open closes it.
     */
    private int showType = 0;

    /**
     * Loads region data, reads the intent extras and builds the adapters. The first search is sent
     * from `setTime`, so every field that `getData` reads from the intent must be set before that
     * call.
     */
    @Override
    public void initView() {
        db = App.dbInstance(this);
        long dirtTime1 = SharedPreferencesUtil.getSpUtil().getlong("dirtTime1", 0L);
        // Cache age in milliseconds. 86400000 is 24 hours. `Math.abs` makes a clock set backwards
        // also count as stale once the gap passes a day.
        long l = Math.abs(System.currentTimeMillis() - dirtTime1);
        if (l > 86400000L) {              //本地字典大于一天 更新网络
            mPresenter.custom_location(1, "");
        } else {
            QueryBuilder<HaiNa> builder2 = new QueryBuilder<>(HaiNa.class);
            List<HaiNa> query2 = db.query(builder2);
            // A fresh timestamp with no stored rows still falls back to the network, so the region
            // popup is not left empty.
            if (query2 == null || query2.size() == 0) {
                mPresenter.custom_location(1, "");
            } else {
                setPopAddr(query2);
            }
        }

        c_nor = getResources().getColorStateList(R.color.text_nor);
        c_red = getResources().getColorStateList(R.color.logo);
        pull.setEnableRefresh(false);
        pull.setOnLoadMoreListener(this);
        pull.setEnableLoadMore(true);
        monthZu = getIntent().getBooleanExtra("monthZu", true);
        start = getIntent().getStringExtra("start");
        end = getIntent().getStringExtra("end");
        gapCount = getIntent().getIntExtra("days", 30);
        String addr = getIntent().getStringExtra("addr");
        String addr_value = getIntent().getStringExtra("addr_value");
        // With no "foodType" extra the default is 3, so the third tag starts selected.
        foodType = getIntent().getIntExtra("foodType", 3);

        if (addr != null) {
            tv_search.setText(addr);
        }
        if (addr_value != null) {
            searchLocation = addr_value;
        }

        name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            tv_addr.setText(name);
        }

        // The date labels are filled only when `start` parses to a non-zero time. `start` and
        // `end` are then re-formatted through `getTimeLong`/`getTimeEN` before being stored in the
        // month or week pair.
        if (CommonUtil.getTimeLong(start) != 0) {
            tv_in_time.setText(CalendarUtil.FormatDateEN(start));
            tv_out_time.setText(CalendarUtil.FormatDateEN(end));
        }

        start = CommonUtil.getTimeEN(CommonUtil.getTimeLong(start));
        end = CommonUtil.getTimeEN(CommonUtil.getTimeLong(end));

        name = getIntent().getStringExtra("name");

        tv_zu.setText(monthZu ? "月租" : "周租");
        if (monthZu) {
            startMonth = start;
            endMonth = end;
        } else {
            startWeek = start;
            endWeek = end;
        }

        startDate = start;          //广场初始进入显示开始日期
        endDate = end;

        // Copies the active pair into `rentBeginTime`/`rentEndTime` and sends the first query for
        // page 1.
        setTime();

        rv_tag.setLayoutManager(new GridLayoutManager(this, 3));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);// 创建线性排列的layoutManager
        linearLayoutManager.setSmoothScrollbarEnabled(true);// 设置平滑滑动
        rv.setLayoutManager(linearLayoutManager);
        // `rv` sits inside `ns`, so the outer scroll view does the scrolling and `pull` supplies
        // load-more.
        rv.setNestedScrollingEnabled(false);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);// 创建线性排列的layoutManager
        rv_select.setLayoutManager(linearLayoutManager2);

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this);// 创建线性排列的layoutManager
        linearLayoutManager3.setOrientation(RecyclerView.HORIZONTAL);
        rv_other.setLayoutManager(linearLayoutManager3);

        tags.add(new StrSelect("包三餐"));
        tags.add(new StrSelect("可做饭"));
        tags.add(new StrSelect("有食堂"));

        // Precondition: `foodType` must be 0 to 3. A value of k marks `tags[k-1]`, so 3 marks
        // "有食堂".
        if (foodType != 0){
            tags.get(foodType - 1).setYes(true);
        }
        tagAdapter = new TagAdapter(this, tags);
        rv_tag.setAdapter(tagAdapter);

        // Single-choice toggle. Tapping the selected tag clears `foodType` to 0. Any other tap
        // clears every tag, marks this one and sets `foodType` to i + 1 (position 1 gives 2).
        // Either way the search restarts at page 1 and the tap is logged as tab_1 to tab_3.
        tagAdapter.setOnItemClickListener(new OnItemClickListener<StrSelect>() {
            @Override
            public void onItemClick(StrSelect o, int i) {
                ll_select.setVisibility(View.GONE);
                if (o.isYes()){
                    o.setYes(false);
                    foodType = 0;
                }else {
                    for (StrSelect s : tags){
                        s.setYes(false);
                    }
                    o.setYes(true);

                    foodType = i + 1;
                }
                LogUtil.d("", "foodType = " + foodType);
                tagAdapter.notifyDataSetChanged();
                pageNo = 1;
                addData(true);

                setMobclick(i + 1);
            }
        });

        List<Addr> set = new ArrayList<>();
        set.add(new Addr("默认排序"));
        set.add(new Addr("价格从低到高"));
        set.add(new Addr("价格从高到低"));

        select1Adapter = new Select1Adapter(this, set);
        rv_select.setAdapter(select1Adapter);
        select1Adapter.setOnItemClickListener(new OnItemClickListener<Addr>() {
            @Override
            public void onItemClick(Addr o, int i) {
                // Position i maps to `searchSort` i + 1. The tab label takes the option name in
                // red.
                searchSort = i + 1;
                pageNo = 1;
                select1Adapter.setSelect(i);
                ll_select.setVisibility(View.GONE);
                tv_sort_2.setText(o.getName());
                tv_sort_2.setTextColor(c_red);
                addData(true);
            }
        });

        // Cached filter definitions. An empty cache, or JSON that fails to parse and leaves `list`
        // null, makes the code fetch them from the presenter instead.
        String searchList = SharedPreferencesUtil.getSpUtil().getString("SearchList2", "");
        LogUtil.d("", "SearchList = " + searchList);
        if (TextUtils.isEmpty(searchList)) {
            mPresenter.house_list_param();
        } else {
            try {
                Gson gson = new Gson();
                list = gson.fromJson(searchList, new TypeToken<List<Dicts>>() {
                }.getType());
                setDicts();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (list == null) {
                mPresenter.house_list_param();
            }
        }

        // `clear` resets both house-type fields. `backType` with type 1 fills `roomType`, and any
        // other type fills `profileHouseType1`, zeroing the other one. Both paths restart at page
        // 1.
        popHouseType = new PopHouseType(null, this) {       //房源只做广场用
            @Override
            public void clear() {
                tv_house_type.setText("房源类型");
                tv_house_type.setTextColor(Color.parseColor("#666666"));
                profileHouseType1 = 0;
                roomType = 0;
                pageNo = 1;
                addData(true);
            }

            @Override
            public void backType(String name, int type, int value) {
                tv_house_type.setText(name);
                tv_house_type.setTextColor(Color.parseColor("#E02A1C"));

                if (type == 1) {
                    roomType = value;
                    profileHouseType1 = 0;                 //房型  广场房源存2种
                } else {
                    roomType = 0;
                    profileHouseType1 = value;
                }

                pageNo = 1;
                addData(true);
            }
        };

        // Any scroll of the page closes an open dropdown so it does not float over moved content.
        ns.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (ll_select.getVisibility() == View.VISIBLE) {
                    ll_select.setVisibility(View.GONE);
                }
            }
        });

        pageNo = 1;
    }

    /**
     * Splits the definitions. The entry whose `paramName` is "searchPrice" feeds `setPrice`, and
     * all others go to the "more" panel through `setMores`. Each call rebuilds both adapters, so
     * earlier selections in them are dropped.
     */
    private void setDicts() {
        if (list != null) {
            List<Dicts> mores = new ArrayList<>();
            for (Dicts dicts : list) {
                LogUtil.d("", "getParamName = " + dicts.getParamName());
                if (dicts.getParamName().equals("searchPrice")) {           //价格
                    List<Dict> prices = dicts.getList();
                    LogUtil.d("", "prices size = " + prices.size());
                    setPrice(prices);
                } else {
                    mores.add(dicts);
                }
            }

            setMores(mores);
        }
    }

    //筛选
    @Override
    public void backSearchDicts(List<Dicts> list) {  //筛选下一层的json  可能没有
        // A null list keeps the definitions already shown.
        if (list != null) {
            this.list = list;
            setDicts();
        }
    }

    @Override
    public void backDicts(int type, List<Dict> list) {

    }

    public void setPrice(List<Dict> prices) {
        priceAdapter = new Tab2Adapter(this, prices);
        // Installs the new price adapter in `rv_select` right away, whatever panel `showType`
        // records.
        rv_select.setAdapter(priceAdapter);
        priceAdapter.setOnItemClickListener(new OnItemClickListener<Dict>() {
            @Override
            public void onItemClick(Dict o, int i) {
                priceAdapter.setSelect(i);
                // The chosen `Dict` value becomes `searchPrice`, and the dropdown closes with the
                // label set to the option name in red.
                searchPrice = o.getValue();
                pageNo = 1;
                addData(true);
                ll_select.setVisibility(View.GONE);
                tv_sort_1.setText(o.getName());
                tv_sort_1.setTextColor(c_red);
            }
        });
        // `noPrice` is set by `ll_sort_1` when the user tapped the price tab before price data
        // existed. It is consumed once here, so the panel the user asked for opens as soon as the
        // data arrive.
        if (noPrice) {
            noPrice = false;

            ll_set.setVisibility(View.GONE);
            ns.fling(0);
            ns.scrollTo(0, 0);
            if (ll_select.getVisibility() == View.VISIBLE && showType == 1) {
                ll_select.setVisibility(View.GONE);
                showType = 0;
            } else {
                rv_select.setLayoutManager(new GridLayoutManager(this, 4));
                ll_select.setVisibility(View.VISIBLE);

                if (rv_select.getAdapter() == null || rv_select.getAdapter() != priceAdapter) {
                    rv_select.setAdapter(priceAdapter);
                }
                showType = 1;
            }

            setMobclick(5);
        }
    }

    private boolean noPrice = false;

    /**
     * The "more" panel stores its choices in each `Dict`'s select flag, which `tv_yes` reads.
     * `backTab` only logs. The adapter is not placed in `rv_select` until `ll_sort_3`.
     */
    public void setMores(List<Dicts> mores) {
        tab3Adapter = new Tab3Adapter(this, mores) {
            @Override
            public void backTab(Dict d, String key) {
                LogUtil.d("", "bigName = " + key);
            }
        };
    }

    public void ll_time() {  //日历的
        setPopDate();
    }

    /**
     * Clears every choice in the "more" panel and its four query fields, then searches again
     * from page 1.
     */
    public void tv_reset() {    //其他重置
        // Without a panel adapter, only the query fields are cleared and the search still runs.
        if (tab3Adapter != null) {
            tab3Adapter.setSelect(-1);
            for (Dicts dicts : tab3Adapter.getmDatas()) {
                for (Dict d : dicts.getList()) {
                    // Unmarking every `Dict` keeps a later `tv_yes` from picking up the old
                    // choices.
                    d.setSelect(0);
                }
            }
            tab3Adapter.notifyDataSetChanged();
        }

        rv_other.setVisibility(View.GONE);
        selects = null;
        searchIcon_1 = null;
        searchIcon_2 = null;
        searchIcon_3 = null;
        searchTagName_1 = null;
        tv_sort_3.setText("更  多");
        tv_sort_3.setTextColor(c_nor);
        pageNo = 1;
        addData(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result with data applies. The returned "name" becomes the keyword that
        // `getData` sends as `searchKeyword`.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TO_ADDR:
                    if (data != null) {
                        name = data.getStringExtra("name");
                        tv_addr.setText(name);
                        pageNo = 1;
                        addData(true);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Passes the current query map so the keyword screen can search with the same filters. The
     * cast works because `getData` returns a `HashMap`.
     */
    public void ll_addr() {  //地址列表
        Map<String, String> map = getData();
        Intent intent = new Intent(this, SearchAddrActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", (Serializable) map);
        intent.putExtras(bundle);
        intent.putExtra("name", tv_addr.getText().toString());
        startActivityForResult(intent, TO_ADDR);
    }

    /**
     * Filter changes pass `show` as true and load-more passes false. The flag is forwarded
     * unchanged to the presenter.
     */
    private void addData(boolean show) {

        Map<String, String> map = getData();
        mPresenter.search_list(map, show);
    }

    /**
     * The location, icon, tag and price keys are always put, even when null (`HashMap` accepts
     * null values). The date range, food type, room type, house type and keyword are added only
     * when set. The range depends on `rentBeginTime` alone, so the end is sent whenever a begin
     * time exists.
     */
    private Map<String, String> getData() {
        Map<String, String> map = new HashMap<>();
        map.put("searchLocation", searchLocation);
        map.put("searchIcon_1", searchIcon_1);
        map.put("searchIcon_2", searchIcon_2);
        map.put("searchIcon_3", searchIcon_3);
        map.put("searchTagName_1", searchTagName_1);//房间标签:多间房,同一室友
        map.put("searchPrice", searchPrice);
        map.put("searchSort", String.valueOf(searchSort));
        map.put("pageNo", String.valueOf(pageNo));
        map.put("leastType", "1");             //月租  广场
        //按入住时间筛选  rentBeginTime 入住时间 rentEndTime 退租时间
        if (!TextUtils.isEmpty(rentBeginTime)) {
            map.put("rentBeginTime", rentBeginTime);  //入住时间
            map.put("rentEndTime", rentEndTime);
        }
        if (foodType != 0) {
            map.put("foodType", String.valueOf(foodType));
        }
        if (roomType != 0){
            map.put("roomType",String.valueOf(roomType));
        }
        if (profileHouseType1 != 0){
            map.put("profileHouseType1",String.valueOf(profileHouseType1));
        }
        if (!TextUtils.isEmpty(name)){
            map.put("searchKeyword", name);
        }

        return map;
    }

    /**
     * Rebuilds the four "more" parameters from the panel's selected items (select == 1). Each
     * becomes a comma list with the trailing comma cut, for example "a,b," gives "a,b". A group
     * with nothing chosen stays null. Without tab3Adapter it does nothing.
     */
    public void tv_yes() {
        if (tab3Adapter == null) {
            return;
        }
        pageNo = 1;
        // `selects` gathers the chosen items of all four groups in panel order. It drives both the
        // chip strip and the count on the tab.
        selects = new ArrayList<>();
        searchIcon_1 = null;
        searchIcon_2 = null;
        searchIcon_3 = null;
        searchTagName_1 = null;

        // Groups are matched by `paramName`. Any group with another name is ignored here.
        for (Dicts dicts : tab3Adapter.getmDatas()) {
            if (dicts.getParamName().equals("searchIcon_1")) {
                List<Dict> list11 = dicts.getList();
                StringBuilder str_1 = new StringBuilder();
                for (Dict dict : list11) {
                    if (dict.getSelect() == 1) {
                        selects.add(dict);
                        str_1.append(dict.getValue()).append(",");
                    }
                }

                String search = str_1.toString();
                if (!TextUtils.isEmpty(search)) {
                    searchIcon_1 = search.substring(0, search.length() - 1);
                }
            }

            if (dicts.getParamName().equals("searchIcon_2")) {
                List<Dict> list11 = dicts.getList();
                StringBuilder str_2 = new StringBuilder();
                for (Dict dict : list11) {
                    if (dict.getSelect() == 1) {
                        selects.add(dict);
                        str_2.append(dict.getValue()).append(",");
                    }
                }

                String search = str_2.toString();
                if (!TextUtils.isEmpty(search)) {
                    searchIcon_2 = search.substring(0, search.length() - 1);
                }
            }

            if (dicts.getParamName().equals("searchIcon_3")) {                //只做广场  能签半年 有合同
                List<Dict> list11 = dicts.getList();
                StringBuilder str_3 = new StringBuilder();
                for (Dict dict : list11) {
                    if (dict.getSelect() == 1) {
                        selects.add(dict);
                        str_3.append(dict.getValue()).append(",");
                    }
                }

                String search = str_3.toString();
                if (!TextUtils.isEmpty(search)) {
                    searchIcon_3 = search.substring(0, search.length() - 1);
                }
            }

            if (dicts.getParamName().equals("searchTagName_1")) {            //其他带值   1-5个  还是单间 多间
                List<Dict> list11 = dicts.getList();
                StringBuilder str_4 = new StringBuilder();
                for (Dict dict : list11) {
                    if (dict.getSelect() == 1) {
                        selects.add(dict);
                        str_4.append(dict.getValue()).append(",");
                    }
                }

                String search = str_4.toString();
                if (!TextUtils.isEmpty(search)) {
                    searchTagName_1 = search.substring(0, search.length() - 1);
                }
            }
        }

        // With nothing chosen, the strip and label are reset and the search still runs, so cleared
        // filters take effect.
        if (selects.size() == 0) {
            rv_other.setVisibility(View.GONE);
            ll_select.setVisibility(View.GONE);
            tv_sort_3.setText("更  多");
            tv_sort_3.setTextColor(c_nor);
            addData(true);
            return;
        }

        rv_other.setVisibility(View.VISIBLE);
        OtherAdapter otherAdapter = new OtherAdapter(this, selects);
        rv_other.setAdapter(otherAdapter);
        ll_select.setVisibility(View.GONE);
        // The label shows the count, for example three chosen items give "更  多(3)".
        tv_sort_3.setText("更  多(" + selects.size() + ")");
        tv_sort_3.setTextColor(c_red);
        addData(true);
    }

    private void setTime() {          //刷新数据传的时间   可能是月租  也可能是周租 选择的时间
        // After a calendar reset in month mode, `startMonth` is null, so `getData` leaves the date
        // range out.
        rentBeginTime = monthZu ? startMonth : startWeek;
        rentEndTime = monthZu ? endMonth : endWeek;

        pageNo = 1;
        addData(true);
    }


    /**
     * Goes through `onBackPressed` so the chosen dates are returned as the result.
     */
    public void ll_left() {
        onBackPressed();
    }

    public void ll_house_type() {
        if (popHouseType != null) {
            // The popup hangs under `tv_search`, and the tap is logged as tab_4.
            popHouseType.showDown(tv_search);
        }

        setMobclick(4);
    }

    public void ll_search() {

        // `popHaiNan` exists only after region data were loaded from the database or the
        // presenter.
        if (popHaiNan != null) {
            popHaiNan.showDown(tv_search);
        } else {
            showToast("未获取到地区数据");
        }
    }

    public void ll_select() {
        ll_select.setVisibility(View.GONE);
    }

    /**
     * Scrolls to the top and hides `ll_set` first, so the dropdown opens at the same place for
     * every tab.
     */
    public void ll_sort_1() {
        ll_set.setVisibility(View.GONE);
        ns.fling(0);
        ns.scrollTo(0, 0);

        if (priceAdapter != null) {
            List<Dict> dicts = priceAdapter.getmDatas();
            if (dicts == null) {
                LogUtil.d("", "dicts = null");
            } else {
                LogUtil.d("", "dicts size " + dicts.size());
            }

            // A second tap on an open price panel closes it. Otherwise the four-column grid is
            // shown with the price adapter.
            if (ll_select.getVisibility() == View.VISIBLE && showType == 1) {
                ll_select.setVisibility(View.GONE);
                showType = 0;
            } else {
                rv_select.setLayoutManager(new GridLayoutManager(this, 4));
                ll_select.setVisibility(View.VISIBLE);

                if (rv_select.getAdapter() == null || rv_select.getAdapter() != priceAdapter) {
                    rv_select.setAdapter(priceAdapter);
                }

                showType = 1;
            }
        } else {
            // No price data yet, so the request is made now and `setPrice` opens the panel when
            // the data come back.
            noPrice = true;
            mPresenter.house_list_param();
        }

        setMobclick(5);
    }

    /**
     * Same toggle as price, but with a one-column list of the three sort options, tracked as
     * `showType` 2.
     */
    public void ll_sort_2() {        //排序
        ll_set.setVisibility(View.GONE);
        ns.fling(0);
        ns.scrollTo(0, 0);

        if (ll_select.getVisibility() == View.VISIBLE && showType == 2) {
            ll_select.setVisibility(View.GONE);
            showType = 0;
        } else {
            rv_select.setLayoutManager(new LinearLayoutManager(this));
            ll_select.setVisibility(View.VISIBLE);
            if (rv_select.getAdapter() == null || rv_select.getAdapter() != select1Adapter) {
                rv_select.setAdapter(select1Adapter);
            }

            showType = 2;
        }

        setMobclick(6);
    }

    /**
     * The only tab that shows `ll_set`. It shows the "more" panel as a list, tracked as `showType`
     * 3.
     */
    public void ll_sort_3() {           //更多
        ns.fling(0);
        ns.scrollTo(0, 0);

        ll_set.setVisibility(View.VISIBLE);

        if (ll_select.getVisibility() == View.VISIBLE && showType == 3) {
            ll_select.setVisibility(View.GONE);
            showType = 0;
        } else {
            rv_select.setLayoutManager(new LinearLayoutManager(this));
            ll_select.setVisibility(View.VISIBLE);
            if (rv_select.getAdapter() == null || rv_select.getAdapter() != tab3Adapter) {
                rv_select.setAdapter(tab3Adapter);
            }

            showType = 3;
        }

        setMobclick(7);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_index;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * Current filter definitions, from the cache or from `backSearchDicts`.
     */
    List<Dicts> list;


    @Override
    public void backSelect(Select select) {
        // Stores the returned filter parameters as JSON under "house_filter_param". A null value
        // changes nothing.
        if (select != null) {
            Gson gson = new Gson();
            SharedPreferencesUtil.getSpUtil().update("house_filter_param", gson.toJson(select));
        }
    }

    @Override
    public void backHaina(List<HaiNa> data) {
        // The popup is rebuilt first. Then the stored regions are replaced, so a launch within a
        // day reads them from the database.
        setPopAddr(data);
        if (data != null) {
            db.deleteAll(HaiNa.class);
            db.save(data);
        }
    }

    /**
     * Picking a region clears the keyword (`name` and `tv_addr`), so the search uses location
     * only. `searchLocation` takes `addr`, or `organizationId` when `addr` is null. The label
     * shows the organization name, or its address when the name is null.
     */
    private void setPopAddr(List<HaiNa> data) {
        popHaiNan = new PopHaiNan(null, this) {
            @Override
            public void backSelect(int level, String name, String addr, String organizationName, String organizationAdress, String organizationId) {
                tv_addr.setText("");
                SearchActivityIndex.this.name = "";
                tv_search.setText(organizationName == null ? organizationAdress : organizationName); //searchLocation查询的时候不为空传地址
                searchLocation = addr == null ? organizationId : addr;
                pageNo = 1;
                addData(true);
            }

            @Override
            public void dismiss_() {

            }
        };

        if (data != null) {
            popHaiNan.setHaiNan(data);
        }
    }

    @Override
    public void backIndexs(List<Index.ResultBean> datas) {
        // Page 1 treats a null list as empty. An empty result shows the `ChooseAdapter`
        // placeholder and nulls `indexAdpter`, so later pages are ignored until a page 1 with
        // results arrives.
        if (pageNo == 1) {
            tuans = datas;
            if (tuans == null) {
                tuans = new ArrayList<>();
            }

            if (tuans.size() == 0) {
                ChooseAdapter chooseAdapter = new ChooseAdapter(this);
                chooseAdapter.setType(9);
                rv.setAdapter(chooseAdapter);
                chooseAdapter.setHasTop(true);
                indexAdpter = null;
                return;
            }
            (indexAdpter = new IndexAdapter(this, tuans, true) {
                @Override
                public void backStore(Index.ResultBean bean) {
                    resultBean = bean;
                    // Toggles the favourite: `isStore` 0 sends 1, anything else sends 0. Item type
                    // 1 sends 1, and any other type sends 3. `resultBean` is kept for
                    // `setStoreOk`.
                    mPresenter.store(resultBean.getIsStore() == 0 ? 1 : 0, resultBean.getType() == 1 ? 1 : 3, String.valueOf(resultBean.getId()));
                }
            }).setDay(gapCount);

            rv.setAdapter(indexAdpter);

            if (indexAdpter != null){
                ns.smoothScrollTo(0, 0);
            }

            indexAdpter.setOnItemClickListener(new OnItemClickListener<Index.ResultBean>() {
                @Override
                public void onItemClick(Index.ResultBean o, int i) {
                    // The detail screen gets this screen's chosen dates as well as the item's own
                    // rent range.
                    Intent intent = new Intent(SearchActivityIndex.this, GrouponIndexActivity.class);
                    intent.putExtra("id", o.getId());
                    intent.putExtra("type", o.getType());
                    intent.putExtra("startDate", startDate);
                    intent.putExtra("endDate", endDate);
                    LogUtil.d("", "startDate srarch = " + startDate);
                    LogUtil.d("", "endDate srarch = " + endDate);
                    intent.putExtra("rentEndTime", o.getRentEndTime());
                    intent.putExtra("rentBeginTime", o.getRentBeginTime());
                    startActivity(intent);
                }
            });
        } else {
            // An empty or unusable later page undoes the increment from `onLoadMore`. For example,
            // if page 3 is empty, `pageNo` goes back to 2 and the next load asks for 3 again.
            if (datas == null || datas.size() == 0 || tuans == null || indexAdpter == null) {
                pageNo--;
                return;
            }
            tuans.addAll(datas);
            indexAdpter.notifyDataSetChanged();
        }
    }

    @Override
    public void setStoreOk() {
        // Flips the local flag to match the server change and redraws only that row, found by
        // `indexOf`. It then posts "shou" on `RxBus` to any subscriber.
        if (resultBean != null && tuans != null) {
            int isStore = resultBean.getIsStore() == 0 ? 1 : 0;
            resultBean.setIsStore(isStore);
            int i = tuans.indexOf(resultBean);
            if (indexAdpter != null) {
                indexAdpter.notifyItemChanged(i);
            }
        }

        //刷新下他的收藏列表
        RxBus.get().post(new Msg("shou"));
    }

    /**
     * Sends the Umeng event "search_click" with `click` set to "tab_" plus the number, for example
     * 5 gives "tab_5".
     */
    private void setMobclick(int values) {
        Map<String, Object> map = new HashMap<>();
        map.put("click", "tab_" + values);
        MobclickAgent.onEventObject(this, "search_click", map);
    }

    @Override
    public void loadingErrorOrComplete() {
        // Ends the load-more footer whether the request succeeded or failed.
        super.loadingErrorOrComplete();
        if (pull != null) {
            pull.closeHeaderOrFooter();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // `pageNo` is incremented before the request because `getData` reads it.
        ++pageNo;
        addData(false);
    }

    @Override
    public void onDismiss() {
        // Runs when the too-short message closes, asking the calendar to reset its pick.
        if (datePopupWindow != null) {
            datePopupWindow.reSet();
        }
    }

    private void setPopDate() {
        LogUtil.d("", "startGroup = " + startGroup + " startChild = " + startChild + " endGroup = " + endGroup + " endChild = " + endChild);
        // The calendar runs from today up to one year from now. It opens with the saved group and
        // child positions and the current range.
        Calendar defaultEnd = Calendar.getInstance();
        defaultEnd.add(Calendar.YEAR, 1);
        // `setInitSelect` restores the last positions, and the current `startDate`/`endDate` are
        // passed in as the existing range.
        datePopupWindow = new DatePopupWindow.Builder(this, CommonUtil.getTimeEN(System.currentTimeMillis()), CommonUtil.getTimeEN(defaultEnd.getTimeInMillis()),
                null, tv_in_time, startDate, endDate, onRefreshListener)
                .setInitSelect(startGroup, startChild, endGroup, endChild)
                .setInitDay(false)
                .setAutoSelect(false)  //默认不选上点
                .setDateOnClickListener(new DatePopupWindow.DateOnClickListener() {
                    @Override
                    public void getDate(String startTime, String endTime, int startGroupPosition, int startChildPosition, int endGroupPosition, int endChildPosition) {
                        startGroup = startGroupPosition;
                        startChild = startChildPosition;
                        endGroup = endGroupPosition;
                        endChild = endChildPosition;
                        // Nights between the two dates. Month mode needs at least 30 and week mode
                        // at least 7. For example, 20 nights in month mode shows the dialog and
                        // returns without closing the popup, so the user picks again.
                        gapCount = CalendarUtil.getGapCount(CalendarUtil.toDate(startTime), CalendarUtil.toDate(endTime));
                        if (monthZu) {
                            if (gapCount < 30) {
                                showDialog("最少需入住30个晚上\n\n请重新选择");
                                return;
                            }
                        } else {
                            if (gapCount < 7) {
                                showDialog("最少需入住7个晚上\n\n请重新选择");
                                return;
                            }
                        }

                        mStartTime = CalendarUtil.FormatDateMD(startTime) + CalendarUtil.getWeekByFormat(startTime);
                        mEndTime = CalendarUtil.FormatDateMD(endTime) + CalendarUtil.getWeekByFormat(endTime);
                        LogUtil.d("", "您选择了：" + mStartTime + "到" + mEndTime);
                        tv_in_time.setText(CalendarUtil.FormatDateMD(startTime));
                        tv_out_time.setText(CalendarUtil.FormatDateMD(endTime));

                        // The pick goes into the pair matching the rental mode and into
                        // `startDate`/`endDate`. `isSelect` is then set so that going back returns
                        // a result.
                        if (monthZu){
                            startMonth = CalendarUtil.FormatDate(startTime);
                            endMonth = CalendarUtil.FormatDate(endTime);
                            startDate = startMonth;
                            endDate = endMonth;
                        }else {
                            startWeek = CalendarUtil.FormatDate(startTime);
                            endWeek = CalendarUtil.FormatDate(endTime);
                            startDate = startWeek;
                            endDate = endWeek;
                        }

                        isSelect = true;
                        setTime();

                        datePopupWindow.dismiss();
                    }
                }).builder();
        datePopupWindow.showAsDropDown(tv_in_time);

        if (TextUtils.isEmpty(startDate)){
            datePopupWindow.setGray();
        }
    }

    /**
     * Reset clears only the month pair, plus `gapCount`, the labels and `startDate`/`endDate`. It
     * then searches again. `isSelect` is set, so going back returns null dates and 0 days.
     */
    private OnResetListener onRefreshListener = new OnResetListener() {  //重置
        @Override
        public void reSet() {

            isSelect = true;
            startMonth = null;
            endMonth = null;
            gapCount = 0;
            tv_in_time.setText("日期");
            tv_out_time.setText("日期");
            startDate = null;
            endDate = null;
            setTime();
        }
    };

    DatePopupWindow datePopupWindow;
    /**
     * Becomes true after any accepted calendar pick or reset. Only then does `onBackPressed` set a
     * result.
     */
    private boolean isSelect = false;

    @Override
    public void onBackPressed() {
        // Returns the month pair and nights under "start", "end" and "days", the same keys
        // `initView` reads from its intent.
        if (isSelect) {
            Intent intent = new Intent();
            intent.putExtra("start",startMonth);
            intent.putExtra("end",endMonth);
            intent.putExtra("days",gapCount);
            setResult(RESULT_OK,intent);
        }
        super.onBackPressed();
    }

    /**
     * A single `TextDialog` is reused. The dismiss listener is set on every show so `onDismiss`
     * runs.
     */
    private void showDialog(String content) {
        if (textDialog == null) {
            textDialog = new TextDialog(this);
        }

        textDialog.show();
        textDialog.setDateType();
        textDialog.setContent(content);
        textDialog.setOnDismissListener(this);
    }

    /**
     * Renders each chosen "more" item as a chip in `rv_other`, showing its name only.
     */
    class OtherAdapter extends CommonAdapter<Dict> {
        public OtherAdapter(Context context, List<Dict> datas) {
            super(context, datas, R.layout.item_search_other);
        }

        @Override
        public void convert(ViewHolder holder, Dict o, int position) {
            holder.setText(R.id.tv, o.getName());
        }
    }

    /**
     * Draws a food tag red with the selected background when its flag is set, and grey otherwise.
     * `tagAdapter.notifyDataSetChanged` redraws all three after each tap.
     */
    class TagAdapter extends CommonAdapter<StrSelect> {
        public TagAdapter(Context context, List<StrSelect> datas) {
            super(context, datas, R.layout.item_tab5);
        }

        @Override
        public void convert(ViewHolder holder, StrSelect o, int position) {
            TextView viewById = (TextView) holder.getView(R.id.tv);
            viewById.setText(o.getName());
            if (o.isYes()) {
                viewById.setTextColor(Color.parseColor("#E02A1C"));
                viewById.setBackgroundResource(R.drawable.bg_line_pre_45);
            } else {
                viewById.setTextColor(Color.parseColor("#666666"));
                viewById.setBackgroundResource(R.drawable.bg_tag_6_2);
            }
        }
    }
}
