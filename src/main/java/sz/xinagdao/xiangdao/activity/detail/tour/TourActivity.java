/*
 * Screen that lists tour journeys, filtered by a row of location tabs and topped by two ad banners
 * and a hot-journey strip. initView sets up the lists and refresh layouts, asks the presenter for
 * ads, hot journeys and location data, and loads page 1; the presenter answers through the back*
 * callbacks. The tab list "has" is shared by setTab, onActivityResult, backDicts and backHaina:
 * each rebuild inserts a "推荐" head at index 0 and two padding tabs at the end, and the chosen
 * tab's value becomes searchLocation, which addData sends as "code". Paging runs through
 * pageNoList: refresh and tab changes reset it to 1, onLoadMore advances it, and backTours either
 * replaces the list (page 1) or appends to it.
 */
package sz.xinagdao.xiangdao.activity.detail.tour;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.makeramen.roundedimageview.RoundedImageView;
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
import sz.xinagdao.xiangdao.activity.detail.tour.detail.TourDetailActivity;
import sz.xinagdao.xiangdao.activity.index.addr.AddrActivity;
import sz.xinagdao.xiangdao.adapter.ChooseAdapter;
import sz.xinagdao.xiangdao.adapter.IndAdapter4;
import sz.xinagdao.xiangdao.adapter.IndicatAdapter;
import sz.xinagdao.xiangdao.adapter.TourAdapter;
import sz.xinagdao.xiangdao.adapter.TourHotAdapter;
import sz.xinagdao.xiangdao.app.App;
import sz.xinagdao.xiangdao.model.Ad;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.HaiNa;
import sz.xinagdao.xiangdao.model.Index;
import sz.xinagdao.xiangdao.model.TourDTO;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.view.CenterLayoutManager;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnRefreshListener;

public class TourActivity extends MVPBaseActivity<TuorContract.View, TourPresenter> implements TuorContract.View, OnLoadMoreListener, OnRefreshListener {

    RecyclerView rv;
    TourAdapter adapter;
    View v_left;
    ImageView iv_addr;
    String addr;

    /**
     * Request code for the address picker; onActivityResult only acts on results carrying this
     * code.
     */
    private final int TO_ADDR = 2;

    /**
     * Leaves entries with a null value out of the list passed to AddrActivity. This leaves out the
     * "推荐" head tab and the blank padding tabs that setTab adds, so only real locations are sent
     * as "selects"; "has" itself is not changed. When "has" is null, a null extra is sent.
     */
    public void iv_addr() {
        List<Dict> selects = has == null ? null : new ArrayList<>();
        if (has != null) {
            Iterator<Dict> iterator = has.iterator();
            while (iterator.hasNext()) {
                Dict next = iterator.next();
                if (next.getValue() != null) {
                    selects.add(next);
                }
            }
        }
        Intent intent = new Intent(this, AddrActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selects", (Serializable) selects);
        intent.putExtra("type", 16);
        intent.putExtra("renMen", false);
        intent.putExtras(bundle);
        startActivityForResult(intent, TO_ADDR);
    }

    RecyclerView rv_tab2;
    /**
     * After any tab rebuild this list holds the "推荐" head at index 0, then the real locations,
     * then two padding tabs; it is mutated in place, so it must be a modifiable list.
     */
    List<Dict> has;
     SmartRefreshLayout pull_top;
    /**
     * Set from the _32 dimension in initView; the banner sizing there uses a local float of the
     * same name instead of this field.
     */
    int width;

    RecyclerView rv_re;
    RecyclerView rv_indicat;
     SmartRefreshLayout pull;
    AppBarLayout appBar;
    RelativeLayout rl_banner;
    Banner banner;
    private DataBase db;
    Banner banner2;
    List<Ad> ads;
    LinearLayout ll_hot;

    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * One-based page number of the journey list; sent as "pageNo" by addData.
     */
    int pageNoList = 1;

    /**
     * A null value means no location filter: addData then omits the "code" entry.
     */
    String searchLocation;
    IndAdapter4 indAdapter4;

    @Override
    public void initView() {
        initActionBar("旅居游", "", null);
        width = getResources().getDimensionPixelOffset(R.dimen._32);
        db = App.dbInstance(this);

        // pull_top only refreshes and pull only loads more, so the two gestures are split across
        // the two layouts and each calls back into this activity.
        pull_top.setOnRefreshListener(this);
        pull_top.setEnableRefresh(true);
        pull_top.setEnableLoadMore(false);

        pull.setOnRefreshListener(null);
        pull.setOnLoadMoreListener(this);
        pull.setEnableRefresh(false);
        pull.setEnableLoadMore(true);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        rv.setLayoutManager(manager);

        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayout.HORIZONTAL);
        rv_indicat.setLayoutManager(manager2);

        LinearLayoutManager manager3 = new LinearLayoutManager(this);
        manager3.setOrientation(LinearLayout.HORIZONTAL);
        rv_re.setLayoutManager(manager3);

        float width = getWindowManager().getDefaultDisplay().getWidth();

        float left = getResources().getDimensionPixelOffset(R.dimen._32);
        width = width - left;

        // scale the banner height to the 992x272 artwork ratio
        float bW = 992f;
        float bH = 272F;
        // For example, if the display is 1080 px wide and the _32 dimension is 64 px, width is
        // 1016, so the height is 1016 / 992 × 272 ≈ 278.6, truncated to 278 px.
        float bh1 = (width / bW) * bH;
        ViewGroup.LayoutParams layoutParams = banner2.getLayoutParams();
        layoutParams.height = (int) bh1;
        banner2.setLayoutParams(layoutParams);

        LinearLayoutManager manager4 = new CenterLayoutManager(this);
        manager4.setOrientation(LinearLayout.HORIZONTAL);
        rv_tab2.setLayoutManager(manager4);

        // These three requests answer asynchronously through backToursHot and backAds, which tells
        // the two ad slots apart by the type 9 or 10 it receives.
        mPresenter.booth_hot_list(8);
        mPresenter.get_advertis(9);

        mPresenter.get_advertis(10);

        // Tabs saved earlier under type 8 are read back, newest "i" first; with none stored,
        // custom_location is asked for a default set instead.
        QueryBuilder<Dict> queryBuilder = new QueryBuilder<>(Dict.class).appendOrderDescBy("i").whereEquals("type", 8);
        ArrayList<Dict> dicts = db.query(queryBuilder);
        if (dicts == null || dicts.size() == 0) {
            mPresenter.custom_location(5, "");
        } else {
            if (dicts != null) {
                Iterator<Dict> iterator = dicts.iterator();
                while (iterator.hasNext()) {
                    Dict next = iterator.next();
                    // The stored list includes the head and padding tabs saved by
                    // onActivityResult, whose values are null; they are removed here so that
                    // setTab can add them again without duplicates.
                    if (next.getValue() == null) {
                        iterator.remove();
                    }
                }
            }
            has = dicts;
            setTab(true);
        }

        // Loads page 1 right away; when setTab ran, searchLocation is the head tab's value, so the
        // first load is the unfiltered one.
        addData(true);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both banners are bound together, so checking banner alone covers banner2 as well.
        if (banner != null) {
            banner.startAutoPlay();
            banner2.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            banner.stopAutoPlay();
            banner2.stopAutoPlay();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == TO_ADDR) {
            if (data != null) {
                // Rebuilds the tabs the same way setTab does: each picked location is marked with
                // setDou(true), then two padding tabs go at the end and the head at index 0.
                has = (List<Dict>) data.getSerializableExtra("selects");
                for (Dict tab : has) {
                    tab.setDou(true);
                }
                has.add(new Dict("    "));
                has.add(new Dict("    "));
                Dict dict = new Dict("推荐");
                has.add(0, dict);
                indAdapter4 = new IndAdapter4(this, has);
                rv_tab2.setAdapter(indAdapter4);

                indAdapter4.setOnItemClickListener(new OnItemClickListener<Dict>() {
                    @Override
                    public void onItemClick(Dict result, int pos) {
                        addr = result.getName();
                        // The head tab clears the filter and loads; because its value is null, the
                        // check below then returns, so it is not loaded a second time.
                        if (addr.equals("推荐")) {
                            indAdapter4.setPos(pos);
                            rv_tab2.smoothScrollToPosition(pos);
                            pageNoList = 1;
                            searchLocation = null;
                            addData(true);
                        }
                        // Padding tabs also have null values, so tapping one changes neither the
                        // selection nor the list.
                        if (result.getValue() == null) {
                            return;
                        }
                        indAdapter4.setPos(pos);
                        rv_tab2.smoothScrollToPosition(pos);
                        pageNoList = 1;
                        searchLocation = result.getValue();
                        addData(true);
                    }
                });

                // Index 0 is the head tab, so a new pick always resets the list to the unfiltered
                // first page.
                String value = has.get(0).getValue();
                searchLocation = value;
                pageNoList = 1;
                addData(true);

                // Every entry, including the head and padding, is tagged type 8 before the
                // previous type 8 rows are replaced, which is why initView strips null-valued
                // entries when it reads them back.
                if (has != null) {
                    for (Dict dict1 : has) {
                        dict1.setType(8);
                    }
                    db.delete(Dict.class, new WhereBuilder().equals("type", 8));
                    db.save(has);
                }

            }
        }
    }

    /**
     * Builds the request from the current paging state; callers set pageNoList and searchLocation
     * first, and the flag is passed on to the presenter unchanged.
     */
    private void addData(boolean b) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNoList));
        if (searchLocation != null) {
            map.put("code", searchLocation);
        }
        mPresenter.tour_journey_list(map, b);

    }

    /**
     * Adds the padding and head tabs to "has" in place, so it must be called only once per fresh
     * list. It sets searchLocation to the head tab's value and resets the page, but does not load;
     * callers load afterwards.
     */
    private void setTab(boolean b) {
        Dict dict1 = new Dict("    ");
        Dict dict11 = new Dict("    ");
        has.add(dict1);
        has.add(dict11);
        Dict dict = new Dict("推荐");
        has.add(0, dict);
        indAdapter4 = new IndAdapter4(this, has);
        rv_tab2.setAdapter(indAdapter4);
        addr = has.get(0).getName();
        searchLocation = has.get(0).getValue();
        pageNoList = 1;
        indAdapter4.setOnItemClickListener(new OnItemClickListener<Dict>() {
            @Override
            public void onItemClick(Dict result, int pos) {
                // Same tap handling as in onActivityResult: the head tab clears the filter, tabs
                // with a null value are ignored, and any other tab filters by its value.
                addr = result.getName();
                if (addr.equals("推荐")) {
                    indAdapter4.setPos(pos);
                    rv_tab2.smoothScrollToPosition(pos);
                    pageNoList = 1;
                    searchLocation = null;
                    addData(true);
                }
                if (result.getValue() == null) {
                    return;
                }
                indAdapter4.setPos(pos);
                rv_tab2.smoothScrollToPosition(pos);
                pageNoList = 1;
                searchLocation = result.getValue();
                addData(true);
            }
        });
    }

    @Override
    public void backDicts(List<Dict> result) {
        if (result != null) {
            for (Dict dict : result) {
                dict.setType(4);
            }
            // setTab then adds the head and padding tabs to this same list, so the save below
            // stores them too, after the type 4 loop has run.
            has = result;
            setTab(false);
            db.delete(Dict.class, new WhereBuilder().equals("type", 4));
            db.save(result);

        }
    }

    /**
     * Closes both refresh indicators whether the request succeeded or failed; the null checks
     * cover a call that arrives after the views were unbound.
     */
    @Override
    public void loadingErrorOrComplete() {
        super.loadingErrorOrComplete();
        if (pull_top != null) {
            pull_top.closeHeaderOrFooter();
        }
        if (pull != null) {
            pull.closeHeaderOrFooter();
        }
    }

    List<TourDTO> list;
    /**
     * True from onLoadMore until backTours runs, so a failed load-more asks for the same page
     * again instead of skipping one.
     */
    private boolean loadMorePending;

    @Override
    public void backTours(List<TourDTO> result) {
        loadMorePending = false;
        // Page 1 replaces the whole list and adapter; an empty first page shows a ChooseAdapter
        // placeholder of type 9 instead of the journey list.
        if (pageNoList == 1) {
            list = result;
            if (list == null) {
                list = new ArrayList<>();
            }
            if (list.size() == 0) {
                ChooseAdapter chooseAdapter = new ChooseAdapter(this);
                chooseAdapter.setType(9);
                rv.setAdapter(chooseAdapter);
                chooseAdapter.setHasTop(true);
            } else {
                adapter = new TourAdapter(this, list) {
                    @Override
                    public void backStore(Index.ResultBean result) {

                    }
                };
                rv.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener<TourDTO>() {
                    @Override
                    public void onItemClick(TourDTO result, int pos) {
                        Intent intent = new Intent(TourActivity.this, TourDetailActivity.class);
                        intent.putExtra("journeyId", result.getJourneyId());
                        startActivity(intent);
                    }
                });
            }
        } else {
            if (result == null || result.size() == 0) {
                // An empty later page undoes the advance made in onLoadMore: for example, when
                // page 4 comes back empty, pageNoList returns to 3, so the next load-more asks for
                // page 4 again.
                pageNoList -= 1;
            } else {
                // Appends into the same list object the TourAdapter was built with, so
                // notifyDataSetChanged shows the new items.
                list.addAll(result);
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void backHaina(List<HaiNa> result) {
        if (result != null) {
            List<Dict> dicts = new ArrayList<>();
            for (HaiNa haiNa : result) {
                if (haiNa != null) {
                    haiNa.getCode();
                    List<HaiNa.ListBeanX> list = haiNa.getList();
                    if (list != null && list.size() > 0) {
                        for (HaiNa.ListBeanX bean : list) {
                            // Collects at most three locations across all groups. The break leaves
                            // only the inner loop, but every later group breaks at once because
                            // the count stays at 3.
                            if (dicts.size() < 3) {
                                Dict dict = new Dict();
                                dict.setCode(bean.getCode());
                                // The code is stored as the value too, so these tabs pass the
                                // null-value checks and filter by that code when tapped.
                                dict.setValue(bean.getCode());
                                dict.setName(bean.getName());
                                dict.setType(8);
                                dicts.add(dict);

                            } else {
                                break;
                            }
                        }
                    }
                }
            }
            // As in backDicts, setTab adds the head and padding tabs to this list before it is
            // saved.
            has = dicts;
            setTab(false);
            db.delete(Dict.class, new WhereBuilder().equals("type", 8));
            db.save(has);

        }

    }

    @Override
    public void backToursHot(List<TourDTO> result) {
        if (result != null && result.size() > 0) {
            // The second banner is shown here only if its ads already arrived; backAds with type
            // 10 shows it on its own otherwise.
            if (ads != null && ads.size() > 0) {
                banner2.setVisibility(View.VISIBLE);
            }
            ll_hot.setVisibility(View.VISIBLE);
            rv_re.setVisibility(View.VISIBLE);
            TourHotAdapter adapter = new TourHotAdapter(this, result);
            rv_re.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener<TourDTO>() {
                @Override
                public void onItemClick(TourDTO result1, int pos) {

                    Intent intent = new Intent(TourActivity.this, TourHotListActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole hot list is passed along with the tapped item's journey type and
                    // id.
                    bundle.putSerializable("result", (Serializable) result);
                    intent.putExtra("journeyType", result1.getJourneyType());
                    intent.putExtra("journeyId", result1.getJourneyId());
                    intent.putExtras(bundle);
                    startActivity(intent);

                }
            });
        } else {
            banner2.setVisibility(View.GONE);
            ll_hot.setVisibility(View.GONE);
            rv_re.setVisibility(View.GONE);
        }
    }

    @Override
    public void backAds(final List<Ad> json, int type) {
        if (type == 9) {
            if (json != null && json.size() > 0) {
                rl_banner.setVisibility(View.VISIBLE);
                banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                ImageLoader imageLoader = new ImageLoader(false);
                banner.setImageLoader(imageLoader);
                banner.setImages(json);
                banner.setDelayTime(4500);
                // The position the banner reports indexes straight into the list it was given, so
                // json.get(position) is the tapped ad.
                banner.setOnBannerListener(position -> {
                    AppUtil.toAdActivity(TourActivity.this, json.get(position));
                });
                banner.start();

                IndicatAdapter indicatAdapter = new IndicatAdapter(this, json);
                rv_indicat.setAdapter(indicatAdapter);

                banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The banner's page positions run one ahead of the ad index. With three
                        // ads, pages 1 to 3 map to indicator positions 0 to 2, and a reported page
                        // 4 is folded back to 1, which maps to position 0.
                        if (position > json.size()) {
                            position = 1;
                        }
                        if (indicatAdapter != null) {
                            indicatAdapter.setPos(position - 1);
                        }
                    }
                });
            } else {
                rl_banner.setVisibility(View.GONE);
            }
        } else if (type == 10) {
            // Kept in a field so that backToursHot can see whether any second-banner ads exist,
            // and so the click listener reads the current list.
            ads = json;
            if (json != null && json.size() > 0) {
                banner2.setVisibility(View.VISIBLE);
                banner2.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                ImageLoader imageLoader = new ImageLoader(true);
                banner2.setImageLoader(imageLoader);
                banner2.setImages(ads);
                banner2.setDelayTime(4500);
                banner2.setOnBannerListener(position -> {
                    AppUtil.toAdActivity(TourActivity.this, ads.get(position));
                });
                banner2.start();

            } else {
                banner2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request. backTours rolls it back when the page comes
        // back empty; a load-more that never reached backTours (the request failed) is asked for
        // again instead of being skipped.
        if (!loadMorePending)
            pageNoList++;
        loadMorePending = true;
        addData(false);
    }

    /**
     * Reloads everything initView requests except the location tabs, so the selected tab and its
     * searchLocation stay in force for the new first page.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNoList = 1;
        mPresenter.get_advertis(9);
        mPresenter.get_advertis(10);
        mPresenter.booth_hot_list(8);
        addData(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tour;
    }

    /**
     * Image loader for both banners; a loader built with true makes rounded-corner views, which is
     * what the second banner uses.
     */
    class ImageLoader implements ImageLoaderInterface<ImageView> {
        private boolean needRound = false;

        public ImageLoader() {
        }

        public ImageLoader(boolean needRound) {
            this.needRound = needRound;
        }

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The banners are only given Ad lists, so each path object is an Ad whose images value
            // is loaded by Glide.
            Ad Ad = (Ad) path;
            Glide.with(context).load(Ad.getImages()).into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            // A rounded view clips the image to a 28-pixel corner radius; otherwise a plain
            // center-cropped ImageView is used.
            if (needRound) {
                RoundedImageView imageView = new RoundedImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setCornerRadius(28f);
                return imageView;
            } else {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return imageView;
            }

        }
    }
}
