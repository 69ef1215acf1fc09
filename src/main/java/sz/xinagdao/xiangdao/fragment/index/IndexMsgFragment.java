/*
 * Drives a home screen with two listing modes, chosen by the first tab row: one flag picks the
 * query type, category requests and stored location tags for every later request. initEvent sizes
 * views, wires refresh and tabs, and fires the first presenter requests; the presenter then
 * answers through the back* callbacks, which build adapters, show or hide sections and cache
 * dictionaries and ads in the local database. Location tags come from that database when present
 * and otherwise from a server request, and every tag change resets paging to page 1 and reloads
 * the main list through addData. Shared mutable state (monthZu, pageNo, searchLocation, has,
 * isLoad) ties clicks, callbacks and paging together, so each path that changes the mode or tag
 * must reset pageNo before requesting.
 */
package sz.xinagdao.xiangdao.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoaderInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.groupon.GrouponIndexActivity;
import sz.xinagdao.xiangdao.activity.detail.tour.TourActivity;
import sz.xinagdao.xiangdao.activity.detail.vacation.VicationActivity;
import sz.xinagdao.xiangdao.activity.index.addr.AddrActivity;
import sz.xinagdao.xiangdao.activity.index.dou.IndexDouActivity;
import sz.xinagdao.xiangdao.activity.index.hot.HotActivity;
import sz.xinagdao.xiangdao.activity.index.page.IndexPageActivity;
import sz.xinagdao.xiangdao.activity.index.story.IndexStroyActivity;
import sz.xinagdao.xiangdao.activity.index.unused.UnusedHouseActivity;
import sz.xinagdao.xiangdao.activity.index.zao.ZaoActivity;
import sz.xinagdao.xiangdao.activity.search.SearchActivityIndex;
import sz.xinagdao.xiangdao.activity.search.SearchAddrActivity;
import sz.xinagdao.xiangdao.activity.search.TwoSeasonActivity;
import sz.xinagdao.xiangdao.adapter.ChooseAdapter;
import sz.xinagdao.xiangdao.adapter.HotAdapter;
import sz.xinagdao.xiangdao.adapter.HotZaoAdapter;
import sz.xinagdao.xiangdao.adapter.IndAdapter3;
import sz.xinagdao.xiangdao.adapter.IndAdapter4;
import sz.xinagdao.xiangdao.adapter.IndexAdapter;
import sz.xinagdao.xiangdao.adapter.IndicatAdapter;
import sz.xinagdao.xiangdao.app.App;
import sz.xinagdao.xiangdao.model.Ad;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.HaiNa;
import sz.xinagdao.xiangdao.model.Index;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.StrSelect;
import sz.xinagdao.xiangdao.model.key;
import sz.xinagdao.xiangdao.mvp.MVPBaseFragment;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.CenterLayoutManager;
import sz.xinagdao.xiangdao.view.pop.PopHaiNan;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnRefreshListener;

/**
 * Acts as the view for IndexPresenter and as the load-more and refresh listener for its two
 * refresh layouts; the view fields below are filled by the generated binder.
 */
public class IndexMsgFragment extends MVPBaseFragment<IndexContrat.View, IndexPresenter> implements IndexContrat.View,
        OnLoadMoreListener, OnRefreshListener {


    RecyclerView rv_tab;
    RecyclerView rv_tab2;
    RecyclerView rv_food;
    RecyclerView rv_tab_re;
    RecyclerView rv_discount;
    RecyclerView rv_discount_tab;
    TextView tv_time;

    CoordinatorLayout coorlayout;
    LinearLayout ll_discount;
    AppBarLayout appBar;
    TextView tv_bird_title;
    LinearLayout ll_tab_re;
    LinearLayout ll_top;

    Banner banner_top;
    RecyclerView rv;
    Banner banner;
    Banner banner3;
    SmartRefreshLayout pull;
    SmartRefreshLayout pull_top;
    RelativeLayout rl;
    TextView tv_addr;
    RecyclerView rv_indicat;
    RelativeLayout rl_bg;
    TextView tv_gaps;
    TextView tv_startDate;
    TextView tv_startWeek;
    TextView tv_endDate;
    TextView tv_endWeek;
    RecyclerView rv_tab_category;
    LinearLayout ll_time;
    ImageView iv_bird;
    Toolbar toolbar;
    LinearLayout ll_month_select;
    LinearLayout ll_month_house;
    View view_bottom;
    LinearLayout ll_re;
    LinearLayout ll_zao;


    /**
     * indAdapterCate and indAdapterCateZao hold the category tabs of the two hot-listing sections;
     * tv_more_hot and tv_more_zao read their data and selected position.
     */
    IndAdapter4 indAdapterCate;
    IndexAdapter indexAdpter;
    HotAdapter hotAdapter;
    IndAdapter4 indAdapterCateZao;
    HotZaoAdapter hotZaoAdapter;
    IndAdapter4 indAdapter4;
    IndicatAdapter indicatAdapter;

    LayoutInflater inflater;

    /**
     * Backing list of the main listing adapter; backIndexs replaces it on page 1 and appends to it
     * on later pages.
     */
    List<Index.ResultBean> tuans;
    int hotId;

    /**
     * Local database holding the Dict tags and the last ad list; initEvent opens it before any
     * code that queries it.
     */
    private DataBase db;

    @Override
    protected void initEvent() {
        // pull_top only refreshes and pull only loads more, so a pull-down reloads everything and
        // a pull-up pages the main list.
        pull_top.setOnRefreshListener(this);
        pull_top.setEnableRefresh(true);
        pull_top.setEnableLoadMore(false);

        pull.setOnRefreshListener(null);
        pull.setOnLoadMoreListener(this);
        pull.setEnableRefresh(false);
        pull.setEnableLoadMore(true);

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // r is used below as a top offset, from the toolbar minimum height to the list height and
        // the header height.
        int r = CommonUtil.getView(getActivity());

        // The main list is made at least as tall as the screen minus r and the _40 dimension, e.g.
        // 2000 - 100 - 120 = 1780 px.
        rv_height = getActivity().getWindowManager().getDefaultDisplay().getHeight() - r - getResources().getDimensionPixelOffset(R.dimen._40);
        rv.setMinimumHeight(rv_height);
        toolbar.setMinimumHeight(r);

        // Scales the bird icon width to the 32:82 ratio of the _41 dimension, e.g. 82 px gives 82
        // / 82 * 32 = 32 px.
        float width = getResources().getDimensionPixelOffset(R.dimen._41);
        width = width / 82f * 32f;

        ViewGroup.LayoutParams params = iv_bird.getLayoutParams();
        params.width = (int) width;
        iv_bird.setLayoutParams(params);

        float w = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams paramsTop = banner_top.getLayoutParams();
        // Keeps the top banner at a 750:500 ratio to screen width, e.g. a 1080 px wide screen
        // gives 1080 / 750 * 500 = 720 px height.
        float scale = w / 750F;
        paramsTop.height = (int) (scale * 500);
        banner_top.setLayoutParams(paramsTop);


        GridLayoutManager manager_food = new GridLayoutManager(getActivity(), 3);
        rv_food.setLayoutManager(manager_food);


        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        // The two-column grids are laid out inside the scrolling page, so their own nested
        // scrolling is turned off and only the outer layout scrolls.
        rv_tab_re.setHasFixedSize(true);
        rv_tab_re.setNestedScrollingEnabled(false);
        rv_tab_re.setLayoutManager(manager);


        LinearLayoutManager managerxs = new LinearLayoutManager(getActivity());
        managerxs.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_discount_tab.setLayoutManager(managerxs);

        GridLayoutManager managerg = new GridLayoutManager(getActivity(), 2);
        managerg.setSmoothScrollbarEnabled(true);
        managerg.setAutoMeasureEnabled(true);
        rv_discount.setHasFixedSize(true);
        rv_discount.setNestedScrollingEnabled(false);
        rv_discount.setLayoutManager(managerg);

        // Shows the cached title text right away; backBirdStr later overwrites both the cache and
        // the label.
        String str = SharedPreferencesUtil.getSpUtil().getString("BirdStr", "早鸟");
        tv_bird_title.setText(str + "优惠房源");
        // db must be set before setBigTab below, which queries it.
        db = App.dbInstance(getActivity());

        // These requests run asynchronously; the results come back through backCategory,
        // backBirdTime, backBirdStr and backHaina.
        mPresenter.hot_category(1);
        mPresenter.early_bird_time();
        mPresenter.early_bird_str();
        mPresenter.custom_location(monthZu ? 1 : 2, "");

        // Loads location tags for the current mode, from the database or the server.
        setBigTab();

        LinearLayoutManager manager_ch = new LinearLayoutManager(getActivity());
        manager_ch.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_indicat.setLayoutManager(manager_ch);
        inflater = LayoutInflater.from(getActivity());

        // The header background is the _250 dimension minus r, so it ends at the same line
        // whatever that offset is.
        int hr = getResources().getDimensionPixelOffset(R.dimen._250) - r;
        ViewGroup.LayoutParams paramsrl = rl_bg.getLayoutParams();
        paramsrl.height = hr;
        rl_bg.setLayoutParams(paramsrl);

        // Both lower banners use the screen width minus the _32 margin, scaled from a 992 px
        // design width: e.g. 1080 - 64 = 1016 px gives sc of about 1.024, so banner3 is about 315
        // px tall and banner about 278 px.
        float min = (int) w - getResources().getDimensionPixelOffset(R.dimen._32);
        float sc = min / 992f;

        ViewGroup.LayoutParams paramsbanner3 = banner3.getLayoutParams();
        paramsbanner3.height = (int) (sc * 308);
        banner3.setLayoutParams(paramsbanner3);

        ViewGroup.LayoutParams paramsbanner = banner.getLayoutParams();
        paramsbanner.height = (int) (sc * 272);
        banner.setLayoutParams(paramsbanner);

        List<String> tabs = new ArrayList<>();
        tabs.add("月租");
        tabs.add("小住");
        tabs.add("探房");
        // The saved address is expected as "name-code"; e.g. "海南省-460000" shows "海南" and tags
        // "460000". A value with any other number of parts leaves the text and tag as they were.
        String str_addr = SharedPreferencesUtil.getSpUtil().getString("addr", "");
        if (TextUtils.isEmpty(str_addr)) {
            tv_addr.setText("海南");
            tv_addr.setTag("460000");
        } else {
            String[] strs = str_addr.split("-");
            if (strs != null) {
                if (strs.length == 2) {
                    if (strs[0] != null) {
                        tv_addr.setText(strs[0].replace("省", ""));

                    }
                    tv_addr.setTag(strs[1]);
                }
            }
        }


        GridLayoutManager manager_tab = new GridLayoutManager(getActivity(), 3);
        rv_tab.setLayoutManager(manager_tab);

        // Position 0 and 1 switch the mode and reload everything tied to it; position 2 only opens
        // another screen and leaves the mode alone.
        IndAdapter3 indAdapter = new IndAdapter3(getActivity(), tabs);
        rv_tab.setAdapter(indAdapter);
        indAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    // monthZu must be set before hot_category and setBigTab, because setBigTab and
                    // addData read it for the tag type and leastType.
                    monthZu = true;
                    indAdapter.setPos(0);

                    ll_month_select.setVisibility(View.VISIBLE);
                    ll_month_house.setVisibility(View.VISIBLE);
                    view_bottom.setVisibility(View.GONE);
                    ll_top.setBackgroundResource(R.drawable.bg_white_9_all);

                    // The month mode requests categories 1 and 2; the other mode below requests 3
                    // and 4, the same pairs onRefresh uses.
                    mPresenter.hot_category(1);
                    mPresenter.hot_category(2);
                    // pageNo is reset before setBigTab because setTab requests page 1 through
                    // addData.
                    pageNo = 1;
                    setBigTab();
                    setMobclick(1);
                } else if (position == 1) {
                    monthZu = false;
                    indAdapter.setPos(1);

                    mPresenter.hot_category(3);
                    mPresenter.hot_category(4);
                    pageNo = 1;
                    setBigTab();


                    ll_month_select.setVisibility(View.GONE);
                    ll_month_house.setVisibility(View.GONE);
                    view_bottom.setVisibility(View.VISIBLE);
                    ll_top.setBackgroundResource(R.drawable.bg_white_9);
                    setMobclick(2);
                } else if (position == 2) {
                    toDou();
                    setMobclick(13);
                }
            }
        });

        LinearLayoutManager manager_tab2 = new CenterLayoutManager(getActivity());
        manager_tab2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab2.setLayoutManager(manager_tab2);

        // The three food tags map to foodType 1, 2 and 3 by their position in this list; setData
        // reads that order.
        tags.add(new StrSelect("包三餐"));
        tags.add(new StrSelect("可做饭"));
        tags.add(new StrSelect("有食堂"));
        setData();
        // Ads come back through backAds, which fills all three banners.
        mPresenter.get_advertis();
    }

    private void setBigTab() {
        // Reads this mode's stored tags ordered by the "i" column descending; rows of the other
        // mode are filtered out by type.
        QueryBuilder q = new QueryBuilder(Dict.class).appendOrderDescBy("i").whereEquals("type", monthZu ? TYPE_MONTH : TYPE_WEEK);
        ArrayList<Dict> dicts = db.query(q);

        LogUtil.d("", "dicts db size = " + dicts.size());

        // Rows with a null value are dropped before setTab adds its own extra entries; a non-empty
        // result is used as is, and the server is asked only when nothing is stored.
        if (dicts != null) {
            if (dicts.size() != 0) {
                if (dicts != null) {
                    Iterator<Dict> it2 = dicts.iterator();
                    while (it2.hasNext()) {
                        Dict d = it2.next();
                        if (d.getValue() == null) {
                            it2.remove();
                        }
                    }
                }
                has = dicts;
                setTab(true);
                return;
            }
        }
        // The server answer arrives in backDicts, which builds the tabs and stores them for the
        // next time.
        mPresenter.dict(monthZu ? TYPE_MONTH : TYPE_WEEK);
    }

    public void tv_search() {
        serch();
        setMobclick(7);
    }

    /**
     * Passes the current mode, region text and code, and food filter to the search screen; the
     * days extra is always 30 here.
     */
    private void serch() {
        Intent i = new Intent(getActivity(), SearchActivityIndex.class);
        i.putExtra("monthZu", monthZu);
        i.putExtra("addr", tv_addr.getText().toString());
        String addr_v = (String) tv_addr.getTag();
        i.putExtra("days", 30);
        i.putExtra("addr_value", addr_v);
        i.putExtra("foodType", foodType);
        startActivity(i);
        // foodType is cleared after each search so the plain search button does not reuse the last
        // food tag.
        foodType = 0;
    }

    public void ll_search() {
        Intent intent = new Intent(getActivity(), SearchAddrActivity.class);
        intent.putExtra("addr_value", (String) tv_addr.getTag());
        intent.putExtra("addr", tv_addr.getText().toString());
        startActivity(intent);
        setMobclick(14);
    }

    /**
     * TwoSeasonActivity is opened with type 2 here.
     */
    public void ll_bishu() {
        Intent intent = new Intent(getActivity(), TwoSeasonActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
        setMobclick(9);
    }

    public void ll_guodong() {
        startActivity(new Intent(getActivity(), TourActivity.class));
        //TO 过冬
        setMobclick(8);
    }

    public void ll_vacation() {
        startActivity(new Intent(getActivity(), VicationActivity.class));
    }

    public void ll_stroy() {
        startActivity(new Intent(getActivity(), IndexStroyActivity.class));
        setMobclick(11);
    }

    public void ll_dou() {
        toUnuse();
        setMobclick(12);
    }

    private void toUnuse() {
        startActivity(new Intent(getActivity(), UnusedHouseActivity.class));
    }

    private void toDou() {
        startActivity(new Intent(getActivity(), IndexDouActivity.class));
    }

    public void ll_page() {
        startActivity(new Intent(getActivity(), IndexPageActivity.class));
        setMobclick(10);
    }

    private PopHaiNan popHaiNan;

    /**
     * 展示选择地址弹窗
     */
    public void ll_addr() {
        // popHaiNan is built only in setPopAddr, after the presenter has returned the region list;
        // before that the click just shows a toast.
        if (popHaiNan != null) {
            popHaiNan.showDown(tv_addr);
        } else {
            showToast("操作太快，请稍后再试");
        }
        setMobclick(3);
    }

    private final int TO_ADDR = 2;

    /**
     * Opens the tag editor with the current tags; the spacers and "全部" added by setTab have null
     * values and are left out of the list passed on so they are not saved back.
     */
    public void iv_addr() {
        // selects stays null when no tags have loaded yet, and null is then passed as the extra.
        List<Dict> selects = has == null ? null : new ArrayList<>();
        if (has != null) {
            Iterator<Dict> it = has.iterator();
            while (it.hasNext()) {
                Dict dict = it.next();
                if (dict.getValue() != null) {
                    selects.add(dict);
                }
            }
        }
        Intent intent = new Intent(getActivity(), AddrActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selects", (Serializable) selects);
        intent.putExtra("type", monthZu ? TYPE_MONTH : TYPE_WEEK);
        intent.putExtras(bundle);
        // The result comes back to onActivityResult with request code TO_ADDR.
        startActivityForResult(intent, TO_ADDR);
    }

    /**
     * These values tag Dict rows in the database and are sent to the dict request, keeping the two
     * modes' location tags apart.
     */
    private final int TYPE_MONTH = 5;
    private final int TYPE_WEEK = 14;
    private int type = 1;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        if (requestCode == TO_ADDR) {
            if (resultCode == activity.RESULT_OK) {
                if (data != null) {
                    // The returned selection replaces has, and the same padding as setTab is
                    // added: "全部" at index 0 and two blank entries at the end.
                    has = (List<Dict>) data.getSerializableExtra("selects");
                    has.add(new Dict("    "));
                    has.add(new Dict("    "));
                    Dict dict = new Dict("全部");
                    has.add(0, dict);

                    indAdapter4 = new IndAdapter4(getActivity(), has);
                    rv_tab2.setAdapter(indAdapter4);
                    indAdapter4.setOnItemClickListener(new OnItemClickListener<Dict>() {
                        @Override
                        public void onItemClick(Dict dict, int position) {
                            addr = dict.getName();
                            if (addr.equals("全部")) {
                                indAdapter4.setPos(position);
                                rv_tab2.smoothScrollToPosition(position);
                                pageNo = 1;
                                searchLocation = null;
                                addData(true);
                            }
                            // A tag with a null value stops here after any "全部" handling above; a
                            // tag with a value becomes the search location and reloads page 1.
                            if (dict.getValue() == null) {
                                return;
                            } else {
                                indAdapter4.setPos(position);
                                rv_tab2.smoothScrollToPosition(position);
                                pageNo = 1;
                                searchLocation = dict.getValue();
                                addData(true);
                            }
                        }
                    });

                    // Selects the first entry, "全部", and reloads page 1 with its value as the
                    // search location.
                    searchLocation = has.get(0).getValue();
                    pageNo = 1;
                    addData(true);

                    if (has != null) {
                        Iterator<Dict> it1 = has.iterator();
                        while (it1.hasNext()) {
                            Dict d = it1.next();
                            d.setType(monthZu ? TYPE_MONTH : TYPE_WEEK);
                        }
                        // The stored rows for this mode are deleted before saving, so the database
                        // holds exactly the new list, each entry stamped with the current mode's
                        // type.
                        db.delete(Dict.class, new WhereBuilder().equals("type", monthZu ? TYPE_MONTH : TYPE_WEEK));
                        db.save(has);
                    }
                }
            }
        }
    }

    /**
     * Food tag grid adapter; a tag is drawn red when isYes is true and gray otherwise, and pos
     * only triggers a redraw.
     */
    class TagAdapter extends CommonAdapter<StrSelect> {

        public TagAdapter(Context context, List<StrSelect> mDatas) {
            super(context, mDatas, R.layout.item_tab4);
        }

        int pos = 0;

        public void setPos(int pos) {
            this.pos = pos;
            notifyDataSetChanged();
        }

        @Override
        public void convert(ViewHolder holder, StrSelect obj, int position) {
            TextView tv = holder.getView(R.id.tv);
            tv.setText(obj.getName());
            if (obj.isYes()) {
                tv.setTextColor(Color.parseColor("#E02A1C"));
                tv.setBackgroundResource(R.drawable.bg_red_6_line);
            } else {
                tv.setTextColor(Color.parseColor("#333333"));
                tv.setBackgroundResource(R.drawable.bg_gray_6);

            }

        }
    }

    List<StrSelect> tags = new ArrayList<>();
    int foodType = 0;

    /**
     * Clicking a food tag searches immediately: e.g. position 1 sets foodType to 2 and logs event
     * "tab_5".
     */
    public void setData() {
        TagAdapter tagAdapter = new TagAdapter(getActivity(), tags);
        rv_food.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(new OnItemClickListener<StrSelect>() {
            @Override
            public void onItemClick(StrSelect strSelect, int position) {
                foodType = position + 1;
                tagAdapter.notifyDataSetChanged();
                serch();
                setMobclick(position + 4);
            }
        });
    }

    /**
     * Requests pageNo of the main list for the current mode; leastType is "1" for month mode and
     * "2" otherwise, and searchLocation is left out when null so the server applies no location
     * filter.
     */
    private void addData(boolean loadMore) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNo));
        if (searchLocation != null) {
            map.put("searchLocation", searchLocation);
        }
        map.put("leastType", monthZu ? "1" : "2");
        mPresenter.search_list(map, loadMore);
    }


    @Override
    public void backHaina(List<HaiNa> hainas) {
        setPopAddr(hainas);
    }

    private void setPopAddr(List<HaiNa> hainas) {
        // The popup's selection updates the region label and code, using the other name or code
        // when the primary one is null.
        popHaiNan = new PopHaiNan(null, getActivity()) {
            @Override
            public void dismiss_() {

            }

            @Override
            public void backSelect(int pos, String no, String code, String name, String otherName, String otherCode) {
                tv_addr.setText(name == null ? otherName : name);
                tv_addr.setTag(code == null ? otherCode : code);
            }
        };
        // The popup exists even for a null or empty list, so ll_addr will then show it without
        // data.
        if (hainas == null) {
            return;
        } else if (hainas != null && hainas.size() > 0) {
            // The first region becomes the default, with "省" and "自治区" stripped from its name for
            // display.
            tv_addr.setText(hainas.get(0).getName().replace("省", "").replace("自治区", ""));
            tv_addr.setTag(hainas.get(0).getCode());
            popHaiNan.setHaiNan(hainas);
        }
    }

    List<Dict> has;

    @Override
    public void backDicts(List<Dict> dicts, int type_same) {
        if (dicts != null) {
            Iterator<Dict> it1 = dicts.iterator();
            while (it1.hasNext()) {
                Dict d = it1.next();
                d.setType(monthZu ? TYPE_MONTH : TYPE_WEEK);
            }
            this.has = dicts;
            setTab(false);
            db.delete(Dict.class, new WhereBuilder().equals("type", monthZu ? TYPE_MONTH : TYPE_WEEK));
            db.save(dicts);
        }
    }

    @Override
    public void backIndexs(List<Index.ResultBean> indexs) {
        // Page 1 replaces the list and adapter; later pages append or undo the page increment made
        // by onLoadMore.
        if (pageNo == 1) {
            tuans = indexs;
            if (tuans == null) {
                tuans = new ArrayList<>();
            }
            // An empty first page shows ChooseAdapter in its type 9 state instead of the listing
            // adapter.
            if (tuans.size() == 0) {
                ChooseAdapter adapter = new ChooseAdapter(getActivity());
                adapter.setType(9);
                rv.setAdapter(adapter);
                adapter.setHasTop(true);
                return;
            }
            indexAdpter = new IndexAdapter(getActivity(), tuans, false) {
                @Override
                public void backStore(Index.ResultBean resultBean) {
                    Index.ResultBean r = resultBean;
                    IndexMsgFragment.this.resultBean = r;
                    // b is the opposite of the current stored flag, e.g. 0 becomes 1; the target
                    // is 1 for type 1 items and 3 for all others. The item is remembered so
                    // setStoreOk can update it.
                    int b = r.getIsStore() == 0 ? 1 : 0;
                    mPresenter.store(b, r.getType() != 1 ? 3 : 1, String.valueOf(r.getId()));
                }
            };
            rv.setAdapter(indexAdpter);
            // Items in this list are shown with a 30-day stay, matching the days extra serch
            // sends.
            indexAdpter.setDay(30);
            indexAdpter.setOnItemClickListener(new OnItemClickListener<Index.ResultBean>() {
                @Override
                public void onItemClick(Index.ResultBean resultBean, int position) {
                    Intent intent = new Intent(getActivity(), GrouponIndexActivity.class);
                    intent.putExtra("id", resultBean.getId());
                    intent.putExtra("type", resultBean.getType());
                    intent.putExtra("rentEndTime", resultBean.getRentEndTime());
                    intent.putExtra("rentBeginTime", resultBean.getRentBeginTime());
                    startActivity(intent);
                }
            });
        } else {
            if (indexs == null || indexs.size() == 0) {
                // An empty later page means no more data, so the counter goes back and the next
                // load-more asks for the same page again.
                pageNo--;
            } else {
                tuans.addAll(indexs);
                indexAdpter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Pads has in place with "全部" at the front and two blank-name entries at the end, selects
     * index 0 and loads page 1 for it.
     */
    private void setTab(boolean pos2) {
        has.add(new Dict("    "));
        has.add(new Dict("    "));
        Dict dict = new Dict("全部");
        has.add(0, dict);

        indAdapter4 = new IndAdapter4(getActivity(), has);
        rv_tab2.setAdapter(indAdapter4);
        // addr and searchLocation take the "全部" entry's name and value, so the first load uses
        // that entry's value as the location filter.
        addr = has.get(0).getName();
        searchLocation = has.get(0).getValue();
        pageNo = 1;
        addData(true);
        indAdapter4.setOnItemClickListener(new OnItemClickListener<Dict>() {
            @Override
            public void onItemClick(Dict dict, int position) {
                addr = dict.getName();
                // Choosing "全部" clears the location filter and reloads page 1; the value check
                // below then decides whether anything more happens.
                if (addr.equals("全部")) {
                    indAdapter4.setPos(position);
                    rv_tab2.smoothScrollToPosition(position);
                    pageNo = 1;
                    searchLocation = null;
                    addData(true);
                }
                if (dict.getValue() == null) {
                    return;
                } else {
                    indAdapter4.setPos(position);
                    rv_tab2.smoothScrollToPosition(position);
                    pageNo = 1;
                    searchLocation = dict.getValue();
                    addData(true);
                }
            }
        });
    }

    int pageNo = 1;
    private int rv_height;
    private String searchLocation;
    private String addr;


    /**
     * Sends analytics event "search_index" with click set to "tab_" plus the code, e.g. 7 for the
     * search button gives "tab_7".
     */
    private void setMobclick(int position) {
        LogUtil.d("", "position = " + position);
        Map<String, Object> map = new HashMap<>();
        map.put("click", "tab_"+position);

        MobclickAgent.onEventObject(getActivity(), "search_index", map);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // isLoad blocks a second load-more until loadingErrorOrComplete clears it, so pageNo is
        // not advanced twice for one request.
        if (isLoad) {
            return;
        }
        isLoad = true;
        // Incremented before the request; backIndexs undoes it when the page comes back empty.
        // With no list shown yet, page 1 is asked for again.
        if (indexAdpter == null) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        addData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets paging and requests ads, bird time, both category lists for the current mode,
        // page 1 and the region list again.
        pageNo = 1;
        mPresenter.get_advertis();
        mPresenter.early_bird_time();
        if (!monthZu) {
            mPresenter.hot_category(3);
            mPresenter.hot_category(4);
            addData(false);
        } else {
            mPresenter.hot_category(1);
            mPresenter.hot_category(2);
            addData(false);
        }
        mPresenter.custom_location(monthZu ? 1 : 2, "");
    }

    /**
     * 月租or 小住
     */
    private boolean monthZu = true;

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("", "onResume = " + type);
        // Banner autoplay follows the fragment's visibility; banner and banner3 are bound
        // together, so checking one covers both.
        if (banner != null) {
            banner.startAutoPlay();
            banner3.startAutoPlay();
        }


    }


    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d("", "onPause = " + type);

        if (banner != null) {
            banner.stopAutoPlay();
            banner3.stopAutoPlay();
        }
    }

    @Override
    public void loadingErrorOrComplete() {
        // The footer is closed only for a load that set isLoad, while pull_top's header is closed
        // after every request.
        if (pull != null && isLoad) {
            isLoad = false;
            pull.closeHeaderOrFooter();
        }
        if (pull_top != null) {
            pull_top.closeHeaderOrFooter();
        }
    }


    @Override
    protected void obtainData() {

    }


    public void tv_more_hot() {
        if (indAdapterCate == null) {
            return;
        }
        // Passes the shown categories and the selected position to the full hot list, with the
        // mode as leastType.
        List<Dict> dicts = indAdapterCate.getmDatas();

        Intent intent = new Intent(getActivity(), HotActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("dicts", (Serializable) dicts);
        intent.putExtras(bundle);
        intent.putExtra("leastType", monthZu ? 1 : 2);
        intent.putExtra("pos", indAdapterCate.getPos());
        startActivity(intent);
    }

    public void tv_more_zao() {
        if (indAdapterCateZao == null) {
            return;
        }
        List<Dict> dicts = indAdapterCateZao.getmDatas();
        Intent intent = new Intent(getActivity(), ZaoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("dicts", (Serializable) dicts);
        intent.putExtras(bundle);
        intent.putExtra("pos", indAdapterCateZao.getPos());
        intent.putExtra("leastType", monthZu ? 1 : 2);
        startActivity(intent);
    }

    @Override
    public void backAds(List<Ad> ads) {
        // Splits ads by type: 1 feeds the top banner and its indicator, 2 the middle banner and 3
        // the bottom banner; other types are ignored.
        if (ads != null) {
            List<Ad> ads_top = new ArrayList<>();
            List<Ad> ads_banner = new ArrayList<>();
            List<Ad> ads_bottom = new ArrayList<>();
            Iterator<Ad> it = ads.iterator();
            while (it.hasNext()) {
                Ad ad = it.next();
                if (ad.getType() == 1) {
                    ads_top.add(ad);
                } else if (ad.getType() == 2) {
                    ads_banner.add(ad);
                } else if (ad.getType() == 3) {
                    ads_bottom.add(ad);
                }
            }
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            // The middle and bottom banners use rounded image views, and the top banner uses
            // square ones.
            banner.setImageLoader(new ImageLoader(true));
            banner.setImages(ads_banner);
            banner.setDelayTime(4500);
            banner.setOnBannerListener((i) -> {
                Ad ad = ads_banner.get(i);
                AppUtil.toAdActivity(getActivity(), ad);
            });
            banner.start();

            banner_top.setImageLoader(new ImageLoader());
            banner_top.setImages(ads_top);
            banner_top.setDelayTime(4000);
            banner_top.start();
            indicatAdapter = new IndicatAdapter(getActivity(), ads_top);
            rv_indicat.setAdapter(indicatAdapter);

            banner_top.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Maps the banner page to an indicator index: with 3 ads, pages 1 to 3 select
                    // indexes 0 to 2, and page 4 selects index 0.
                    int pos = position;
                    if (position > ads_top.size()) {
                        pos = 1;
                    }
                    if (indicatAdapter != null) {
                        indicatAdapter.setPos(pos - 1);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            banner_top.setOnBannerListener((i) -> {
                Ad ad = ads_top.get(i);
                AppUtil.toAdActivity(getActivity(), ad);
            });

            banner3.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            banner3.setImageLoader(new ImageLoader(true));
            banner3.setImages(ads_bottom);
            banner3.setDelayTime(4000);

            banner3.setOnBannerListener((i) -> {
                Ad ad = ads_bottom.get(i);
                AppUtil.toAdActivity(getActivity(), ad);
            });
            banner3.start();

            if (db == null) {
                db = App.dbInstance(getActivity());
            }
            // The whole stored ad table is replaced by this response.
            db.deleteAll(Ad.class);
            db.save(ads);
        }
    }

    class ImageLoader implements ImageLoaderInterface<ImageView> {

        private boolean needRound = false;

        public ImageLoader() {
        }

        public ImageLoader(boolean needRound) {
            this.needRound = needRound;
        }

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Banner items are the Ad objects passed to setImages, so each is cast back to Ad to
            // get its image address.
            Ad ad = (Ad) path;
            Glide.with(context).load(ad.getImages()).into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            if (needRound) {
                RoundedImageView roundedImageView = new RoundedImageView(context);
                roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // A corner radius of 28 is used for the rounded banners.
                roundedImageView.setCornerRadius(28);
                return roundedImageView;
            }
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }
    }


    @Override
    public void backKey(key key) {
        if (key != null) {
            // Stores the returned secret id and key in shared preferences under "secretId" and
            // "secretKey".
            SharedPreferencesUtil.getSpUtil().update("secretId", key.getSecretId());
            SharedPreferencesUtil.getSpUtil().update("secretKey", key.getSecretKey());
        }
    }


    @Override
    public void backCategory(List<Dict> dicts) {
        if (dicts == null) {
            dicts = new ArrayList<>();
        } else {
            for (Dict d : dicts) {
                // Category rows carry their label in categoryName, so it is copied into name
                // before the tab adapter gets them.
                d.setName(d.getCategoryName());
            }
        }

        LinearLayoutManager manager_zu = new LinearLayoutManager(getActivity());
        manager_zu.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab_category.setLayoutManager(manager_zu);

        indAdapterCate = new IndAdapter4(getActivity(), dicts);
        rv_tab_category.setAdapter(indAdapterCate);
        // With categories, the section is shown and the first one's hot list is requested; with
        // none, an empty adapter clears old results and the section is hidden.
        if (dicts.size() > 0) {
            ll_re.setVisibility(View.VISIBLE);
            categoryId = dicts.get(0).getCategoryId();
            addHots(categoryId, false);

            indAdapterCate.setOnItemClickListener(new OnItemClickListener<Dict>() {
                @Override
                public void onItemClick(Dict dict, int position) {
                    indAdapterCate.setPos(position);
                    categoryId = dict.getCategoryId();
                    addHots(categoryId, true);
                }
            });
        } else {
            hotAdapter = new HotAdapter(getActivity(), new ArrayList<>());
            rv_tab_re.setAdapter(hotAdapter);
            ll_re.setVisibility(View.GONE);
        }
    }


    private boolean discountShow = false;

    @Override
    public void backCategory_2(List<Dict> dicts) {
        if (dicts == null) {
            dicts = new ArrayList<>();
        } else {
            for (Dict d : dicts) {
                d.setName(d.getCategoryName());
            }
        }
        indAdapterCateZao = new IndAdapter4(getActivity(), dicts);
        rv_discount_tab.setAdapter(indAdapterCateZao);
        // This section appears only when backBirdTime has set discountShow, so this callback has
        // to arrive after that one for the section to show.
        if (dicts.size() > 0 && discountShow) {
            ll_discount.setVisibility(View.VISIBLE);
            hotId = dicts.get(0).getCategoryId();
            addHotsZao(hotId, false);

            indAdapterCateZao.setOnItemClickListener(new OnItemClickListener<Dict>() {
                @Override
                public void onItemClick(Dict dict, int position) {
                    indAdapterCateZao.setPos(position);
                    hotId = dict.getCategoryId();
                    addHotsZao(dict.getCategoryId(), true);
                }
            });
        } else {
            ll_discount.setVisibility(View.GONE);
            hotZaoAdapter = new HotZaoAdapter(getActivity(), new ArrayList<>());
            rv_discount.setAdapter(hotZaoAdapter);
        }
    }

    @Override
    public void backIndexsHotZAO(List<Index.ResultBean> indexs) {
        // An empty or null result leaves the previous early bird listing in place.
        if (indexs != null) {
            if (indexs.size() > 0) {
                hotZaoAdapter = new HotZaoAdapter(getActivity(), indexs);
                rv_discount.setAdapter(hotZaoAdapter);
                hotZaoAdapter.setOnItemClickListener(new OnItemClickListener<Index.ResultBean>() {
                    @Override
                    public void onItemClick(Index.ResultBean resultBean, int position) {
                        Intent intent = new Intent(getActivity(), GrouponIndexActivity.class);
                        intent.putExtra("id", resultBean.getId());
                        intent.putExtra("type", resultBean.getType());

                        // The detail screen also gets the begin time formatted by
                        // CommonUtil.getTime as startDate.
                        String date = CommonUtil.getTime(resultBean.getRentBeginTime());
                        intent.putExtra("startDate", date);
                        intent.putExtra("rentEndTime", resultBean.getRentEndTime());
                        intent.putExtra("rentBeginTime", resultBean.getRentBeginTime());
                        startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public void backBirdTime(String time) {
        if (time != null) {
            // A parse result of 0 hides the early bird sections the same way as a null or past
            // time.
            long t = CommonUtil.getTime2Long(time);
            if (t != 0) {
                long ct = System.currentTimeMillis();
                // Only a future deadline shows the section, its text and this mode's early bird
                // categories; a past one hides both early bird sections.
                if (ct < t) {
                    ll_discount.setVisibility(View.VISIBLE);
                    String ts = CommonUtil.getTimeNoYear(t);
                    tv_time.setText("仅限" + ts + "前下订单");
                    LogUtil.d("", "仅限 " + ts);

                    // The section is shown only when the formatted deadline is non-empty, and
                    // discountShow records that for backCategory_2.
                    if (TextUtils.isEmpty(ts)) {
                        discountShow = false;
                        ll_discount.setVisibility(View.GONE);
                    } else {
                        discountShow = true;
                        ll_discount.setVisibility(View.VISIBLE);
                    }

                    SharedPreferencesUtil.getSpUtil().update("BirdTime", ts);
                    if (monthZu) {
                        mPresenter.hot_category(2);
                    } else {
                        mPresenter.hot_category(4);
                    }
                } else {
                    discountShow = false;
                    ll_discount.setVisibility(View.GONE);
                    ll_zao.setVisibility(View.GONE);
                }
                return;
            } else {
                discountShow = false;
                ll_discount.setVisibility(View.GONE);
                ll_zao.setVisibility(View.GONE);
            }
        } else {
            discountShow = false;
            ll_discount.setVisibility(View.GONE);
            ll_zao.setVisibility(View.GONE);
        }
    }

    @Override
    public void backBirdStr(String str) {
        if (str != null) {
            SharedPreferencesUtil.getSpUtil().update("BirdStr", str);
            // Existing list adapters are redrawn as well, since their rows may show the new text.
            tv_bird_title.setText(str + "优惠房源");
            if (hotAdapter != null) {
                hotAdapter.notifyDataSetChanged();
            }
            if (hotZaoAdapter != null) {
                hotZaoAdapter.notifyDataSetChanged();
            }
            if (indexAdpter != null) {
                indexAdpter.notifyDataSetChanged();
            }
        }
    }

    Index.ResultBean resultBean;
    private boolean isLoad = false;

    @Override
    public void setStoreOk() {
        // Applies the toggle sent by backStore to the remembered item and redraws its row; the bus
        // message is posted even when no item is remembered.
        if (resultBean != null && tuans != null) {
            resultBean.setIsStore(resultBean.getIsStore() == 0 ? 1 : 0);
            int p = tuans.indexOf(resultBean);
            if (indexAdpter != null) {
                indexAdpter.notifyItemChanged(p);
            }
        }
        RxBus.get().post(new Msg("shou"));
    }

    @Override
    public void backIndexsHot(List<Index.ResultBean> indexs) {
        if (indexs != null) {
            // Unlike the early bird list, an empty but non-null result replaces the adapter here.
            hotAdapter = new HotAdapter(getActivity(), indexs);
            rv_tab_re.setAdapter(hotAdapter);
            hotAdapter.setOnItemClickListener(new OnItemClickListener<Index.ResultBean>() {
                @Override
                public void onItemClick(Index.ResultBean resultBean, int position) {
                    Intent intent = new Intent(getActivity(), GrouponIndexActivity.class);
                    intent.putExtra("id", resultBean.getId());
                    intent.putExtra("type", resultBean.getType());
                    String date = CommonUtil.getTime(resultBean.getRentBeginTime());
                    intent.putExtra("startDate", date);
                    intent.putExtra("rentEndTime", resultBean.getRentEndTime());
                    intent.putExtra("rentBeginTime", resultBean.getRentBeginTime());
                    startActivity(intent);
                }
            });
        }
    }

    int categoryId;

    /**
     * Requests the first 4 hot listings of a category for the current mode; init is passed through
     * to the presenter unchanged.
     */
    private void addHots(int id, boolean init) {

        Map<String, String> map = new HashMap<>();
        map.put("categoryId", String.valueOf(id));
        map.put("pageNo", String.valueOf(1));
        map.put("pageSize", String.valueOf(4));
        map.put("leastType", monthZu ? "1" : "2");
        mPresenter.hot_list(map, init);
    }


    private void addHotsZao(int id, boolean init) {

        Map<String, String> map = new HashMap<>();
        map.put("categoryId", String.valueOf(id));
        map.put("pageNo", String.valueOf(1));
        map.put("pageSize", String.valueOf(4));
        map.put("leastType", monthZu ? "1" : "2");

        mPresenter.hot_list_zao(map, init);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Expands the app bar and scrolls the coordinator back to the origin, so the page shows its
     * header again.
     */
    public void toTop() {
        if (appBar != null) {
            appBar.setExpanded(true);
        }
        if (coorlayout != null) {
            coorlayout.scrollTo(0, 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_msg;
    }


    @Override
    public void setLoadingMessage(String msg) {

    }

}
