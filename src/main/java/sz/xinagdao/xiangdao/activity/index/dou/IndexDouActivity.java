/*
 * Shows house-tour videos in a two-column staggered grid. The list is paged by pageNoList and
 * filtered by the location code searchLocation, which is picked from a horizontal tab strip.
 * initView reads cached type-6 ads for the banner and cached type-4 dicts for the tabs from the
 * local database. If no tabs are cached, it asks the presenter for them, and backDicts builds the
 * tabs and caches them. setTab and onActivityResult pad the tab list and request page 1. The
 * presenter's pages arrive in backLookHouses, which rebuilds the grid on page 1 and appends on
 * later pages, while like toggles go out through like_comment and are applied in backZanok.
 */
package sz.xinagdao.xiangdao.activity.index.dou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.index.addr.AddrActivity;
import sz.xinagdao.xiangdao.adapter.ChooseAdapter;
import sz.xinagdao.xiangdao.adapter.HomeVideoAdapter;
import sz.xinagdao.xiangdao.adapter.IndAdapter4;
import sz.xinagdao.xiangdao.app.App;
import sz.xinagdao.xiangdao.model.Ad;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.LookHouse;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.CenterLayoutManager;
import sz.xinagdao.xiangdao.view.douyin.DouActivity;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnRefreshListener;

/**
 * Serves as the presenter's view, as the load-more and refresh listener of the refresh layout, and
 * as the retry listener of the offline ChooseAdapter.
 */
public class IndexDouActivity extends MVPBaseActivity<IndexDouContract.View, IndexDouPresenter> implements IndexDouContract.View, ChooseAdapter.AgainListener, OnLoadMoreListener, OnRefreshListener {
    /**
     * These five fields are assigned by IndexDouActivity$$ViewBinder, which writes them directly
     * and so needs them non-private.
     */
    RecyclerView rv;
    SmartRefreshLayout pull_top;
    Banner banner;
    RecyclerView rv_tab2;
    LinearLayout ll_no_data;

    /**
     * Created in backLookHouses when page 1 arrives and null until then, which is why the scroll
     * listener checks it.
     */
    StaggeredGridLayoutManager manager;
    /**
     * With GAP_HANDLING_NONE the grid does not close gaps on its own, so spans are recomputed on
     * every scroll-state change. backLookHouses registers this listener after it appends a later
     * page.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (manager != null) {
                manager.invalidateSpanAssignments();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

    };
    //视频首页
    List<LookHouse.ResultBean> videos;
    /**
     * Holds the same list object as videos, so appending to videos followed by
     * notifyDataSetChanged shows new items.
     */
    HomeVideoAdapter homeVideoAdapter;
    /**
     * The 1-based page sent as pageNo. It is reset to 1 on refresh and on tab change, raised by
     * onLoadMore, and lowered again when a later page comes back empty.
     */
    private int pageNoList = 1;
    /**
     * Location code of the selected tab, sent as "code". When it is null (or empty in
     * addVideoList), no filter is sent.
     */
    String searchLocation;
    /**
     * The item whose like toggle is pending. backZan sets it and backZanok updates it.
     */
    LookHouse.ResultBean videoBean;
    /**
     * Column width handed to HomeVideoAdapter; it is computed in initView.
     */
    int width = 0;
    private DataBase db;
    List<Ad> ads;
    IndAdapter4 indAdapter4;
    String addr;
    /**
     * Tab entries: real type-4 dicts, plus a "全部" entry at index 0 and two blank entries at the
     * end once setTab or onActivityResult has run.
     */
    List<Dict> has;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dou;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initView() {
        initActionBar("探房视频", "", null);
        db = App.dbInstance(this);

        // Banner ads come only from cached rows of type 6. Nothing is fetched here, so an empty
        // cache hides the banner.
        QueryBuilder qb = new QueryBuilder(Ad.class)
                .whereEquals("type", 6);
        ads = db.query(qb);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Half the screen width minus dp_16, in whole pixels. For example, a 1080 px screen with
        // dp_16 resolving to 48 px gives 540 − 48 = 492.
        width = wm.getDefaultDisplay().getWidth() / 2 - getResources().getDimensionPixelOffset(R.dimen.dp_16);
        pull_top.setOnRefreshListener(this);
        // The refresh gesture is off and load-more is on, so paging is driven only by reaching the
        // bottom.
        pull_top.setEnableRefresh(false);
        pull_top.setEnableLoadMore(true);
        pull_top.setOnLoadMoreListener(this);
        mPresenter.showProDialog();
        db = App.dbInstance(this);

        //按686:258的比例设置banner高度
        float screenWidth = ((int) (float) getWindowManager().getDefaultDisplay().getWidth() - getResources().getDimensionPixelOffset(R.dimen._32)) / 686f;
        // Example: on a 1080 px screen with _32 resolving to 96 px, the scale is (1080 − 96) / 686
        // ≈ 1.434, so the height is 258 × 1.434 ≈ 370 px.
        float height = 258 * screenWidth;
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.height = (int) height;
        banner.setLayoutParams(layoutParams);
        if (ads != null && ads.size() > 0) {
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            //设置图片加载器
            banner.setImageLoader(new ImageLoader(true));
            banner.setImages(ads);
//设置轮播时间
            banner.setDelayTime(4000);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // position indexes ads because that same list was passed to setImages.
                    Ad ad = ads.get(position);
                    AppUtil.toAdActivity(IndexDouActivity.this, ad);
                }
            });
//banner设置方法全部调用完毕时最后调用
            banner.start();
        } else {
            banner.setVisibility(View.GONE);
        }
        // A horizontal strip; tab clicks call smoothScrollToPosition on it to bring the chosen tab
        // into view.
        CenterLayoutManager layoutManager = new CenterLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab2.setLayoutManager(layoutManager);
        // Cached tab rows are the dicts of type 4, sorted by column i in descending order.
        QueryBuilder qb_has = new QueryBuilder(Dict.class).appendOrderDescBy("i")
                .whereEquals("type", 4);
        ArrayList<Dict> hass = db.query(qb_has);
        LogUtil.d("", "dou dicts db size = " + hass.size());

        // Rows with a null value are removed. The padding and "全部" entries are saved to the cache
        // along with the real tabs, so removing them here means setTab adds them back only once.
        if (hass != null && hass.size() != 0) {
            if (hass != null) {
                Iterator<Dict> qbListIterator = hass.iterator();
                while (qbListIterator.hasNext()) {
                    if (qbListIterator.next().getValue() == null)
                        qbListIterator.remove();
                }
            }
            has = hass;
            setTab(true);
        } else {
            // With no cached tabs the video list is not requested yet; backDicts sends the first
            // request once the dicts arrive.
            mPresenter.dict(4);
        }

    }


    /**
     * Builds and fills the banner's page views. Each path it receives is one element of the ads
     * list.
     */
    class ImageLoader implements ImageLoaderInterface<ImageView> {

        private boolean needRound;

        public ImageLoader(boolean needRound) {
            this.needRound = needRound;
        }

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            Ad video = (Ad) path;
            Glide.with(context).load(video.getImages()).into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            // 28 is handed to setCornerRadius unchanged. The non-round branch is not used here,
            // since initView always passes true.
            if (needRound) {
                RoundedImageView imageView = new RoundedImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setCornerRadius(28);
                return imageView;
            } else {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return imageView;
            }
        }
    }

    /**
     * On page 1 the list is replaced and the grid and adapter are rebuilt. An empty page 1 shows
     * ll_no_data and returns before any of that. On later pages the results are appended.
     */
    @Override
    public void backLookHouses(List<LookHouse.ResultBean> vs) {

        if (pageNoList == 1) {
            if (vs == null)
                vs = new ArrayList<>();
            if (vs.size() == 0) {
                ll_no_data.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
                return;
            } else {
                ll_no_data.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);

            }
            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
            // videos is the list object vs itself. The adapter, and the extra handed to
            // DouActivity on a tap, both refer to it.
            videos = vs;
            homeVideoAdapter = new HomeVideoAdapter(IndexDouActivity.this, videos, width) {
                @Override
                public void backZan(LookHouse.ResultBean videoBean) {
                    SharedPreferencesUtil spUtil = SharedPreferencesUtil.getSpUtil();
                    int userId = spUtil.getInt("userId", 0);
                    // A userId of 0 in shared preferences means no user is stored, so the login
                    // prompt is shown instead of sending a like.
                    if (userId == 0) {
                        showLogin();
                        return;
                    }
                    // The item is kept so backZanok can flip its like state once the server call
                    // succeeds.
                    IndexDouActivity.this.videoBean = videoBean;
                    // The new state is sent: isLike 0 sends 1 (like) and isLike 1 sends 0
                    // (unlike), with type 6.
                    mPresenter.like_comment(6, videoBean.getVisitId(), videoBean.getIsLike() == 0 ? 1 : 0);
                }
            };
            manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            rv.setLayoutManager(manager);
            rv.setAdapter(homeVideoAdapter);
            homeVideoAdapter.setOnItemClickListener(new OnItemClickListener<LookHouse.ResultBean>() {

                @Override
                public void onItemClick(LookHouse.ResultBean bean, int position) {
                    // Opens the player and passes it the whole loaded list, the tapped index, the
                    // current page number and the location code.
                    Intent intent = new Intent(IndexDouActivity.this, DouActivity.class);
                    intent.putExtra("positonTack", true);
                    intent.putExtra("position", position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("homeVideo", (Serializable) videos);
                    intent.putExtra("pageNo", pageNoList);
                    intent.putExtra("code", searchLocation);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

        } else {

            // Puts the video adapter back if loadingErrorOrComplete replaced it with the offline
            // retry adapter.
            if (homeVideoAdapter != null && rv.getAdapter() != homeVideoAdapter)
                rv.setAdapter(homeVideoAdapter);
            // Undoes onLoadMore's increment. For example, if page 3 comes back empty, pageNoList
            // returns to 2, so the next load-more asks for page 3 again.
            if (vs == null || vs.size() == 0) {
                pageNoList--;
                return;
            }
            videos.addAll(vs);
            homeVideoAdapter.notifyDataSetChanged();
            rv.addOnScrollListener(scrollListener);
        }


    }

    @Override
    public void backZanok() {
        int indexOf = videos.indexOf(videoBean);
        // Flips the state, then moves the count toward it. Example: isLike 0 with 5 likes becomes
        // isLike 1 with 6, and isLike 1 with 6 becomes 0 with 5.
        videoBean.setIsLike(videoBean.getIsLike() == 0 ? 1 : 0);
        videoBean.setLikeCount(videoBean.getIsLike() == 0 ? videoBean.getLikeCount() - 1 : videoBean.getLikeCount() + 1);
        homeVideoAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the current page and, when searchLocation is non-null, the code. Unlike addVideoList,
     * it also sends an empty code.
     */
    private void addData(boolean action) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNoList));
        if (searchLocation != null)
            map.put("code", searchLocation);
        mPresenter.visit_list(map);
    }

    @Override
    public void loadingErrorOrComplete() {
        if (pull_top != null) {
            pull_top.closeHeaderOrFooter();
            if (!CommonUtil.isNetworkConnected(this)) {
                ChooseAdapter chooseAdapter = new ChooseAdapter(this);
                chooseAdapter.setType(1);
                rv.setAdapter(chooseAdapter);
                chooseAdapter.setAgainListener(this);
            }
        }
    }

    @Override
    public void again() {
        // Reuses the current pageNoList and searchLocation, so the page that failed is the one
        // asked for again.
        mPresenter.showProDialog();
        addVideoList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Once a first page is shown, advances before requesting; backLookHouses steps it back if
        // the page is empty. Until then page 1 is requested.
        if (videos != null)
            pageNoList++;
        addVideoList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Starts the list over from the first page with the current location filter.
        pageNoList = 1;
        addVideoList();
    }

    private void addVideoList() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNoList));
        // An empty or null searchLocation leaves out "code", so the whole list is requested.
        if (!TextUtils.isEmpty(searchLocation))
            map.put("code", searchLocation);
        mPresenter.visit_list(map);
    }


    /**
     * Called by the binder when the address view is tapped. If has is null, selects is null too
     * and is sent as such.
     */
    public void iv_addr() {

        List<Dict> selects = has == null ? null : new ArrayList<>();
        if (has != null) {
            Iterator<Dict> qbListIterator = has.iterator();
            while (qbListIterator.hasNext()) {
                Dict next = qbListIterator.next();
                if (next.getValue() != null)
                    selects.add(next);
            }
        }
        Intent intentAddr = new Intent(this, AddrActivity.class);
        Bundle bundleAddrs = new Bundle();
        // Passes the current tabs without the null-value entries, so placeholder and "全部" entries
        // do not return as selections.
        bundleAddrs.putSerializable("selects", (Serializable) selects);
        intentAddr.putExtra("type", 4);
        intentAddr.putExtras(bundleAddrs);
        // The chosen tabs come back in onActivityResult under this request code.
        startActivityForResult(intentAddr, TO_ADDR);
    }

    /**
     * Request code that matches the AddrActivity result in onActivityResult.
     */
    private final int TO_ADDR = 2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == TO_ADDR) {
                if (data != null) {
                    // The returned list replaces the tabs. Each entry is marked with setDou(true)
                    // and then padded the same way setTab pads.
                    has = (List<Dict>) data.getSerializableExtra("selects");
                    for (Dict dict : has) {
                        dict.setDou(true);
                    }
                    has.add(new Dict("    "));
                    has.add(new Dict("    "));
                    Dict dict = new Dict("全部");
                    has.add(0, dict);
                    indAdapter4 = new IndAdapter4(IndexDouActivity.this, has);
                    rv_tab2.setAdapter(indAdapter4);
                    indAdapter4.setOnItemClickListener(new OnItemClickListener<Dict>() {


                        @Override
                        public void onItemClick(Dict dictIn, int position) {

                            // Tapping "全部" clears the filter and reloads page 1. It then stops at
                            // the null-value check, as the blank padding entries do. Any entry
                            // with a value becomes the filter and reloads page 1.
                            addr = dictIn.getName();
                            if (addr.equals("全部")) {
                                indAdapter4.setPos(position);
                                rv_tab2.smoothScrollToPosition(position);
                                pageNoList = 1;
                                searchLocation = null;
                                addData(true);
                            }
                            if (dictIn.getValue() == null)
                                return;
                            indAdapter4.setPos(position);
                            rv_tab2.smoothScrollToPosition(position);
                            pageNoList = 1;
                            searchLocation = dictIn.getValue();
                            addData(true);
                        }
                    });
                    // Index 0 is the "全部" entry, so after a new selection the list reloads from
                    // page 1 with its value as the filter.
                    searchLocation = has.get(0).getValue();
                    pageNoList = 1;
                    addData(true);
                    // The whole padded list is marked type 4 and replaces the cached type-4 rows;
                    // initView strips the padding again on the next load.
                    if (has != null) {
                        for (Dict dictIn : has)
                            dictIn.setType(4);
                        // Deleting before saving leaves the cache holding only the new list, not
                        // the old tabs as well.
                        db.delete(Dict.class, new WhereBuilder().equals("type", 4));

                        db.save(has);
                    }
                }
            }
        }
    }

    /**
     * Mutates has in place, so has must be a modifiable list. For example, [A, B] becomes [全部, A,
     * B, "    ", "    "], and then page 1 is requested for entry 0.
     */
    private void setTab(boolean net) {
        has.add(new Dict("    "));
        has.add(new Dict("    "));
        Dict dict = new Dict("全部");
        has.add(0, dict);
        indAdapter4 = new IndAdapter4(IndexDouActivity.this, has);
        rv_tab2.setAdapter(indAdapter4);

        addr = has.get(0).getName();
        searchLocation = has.get(0).getValue();
        pageNoList = 1;
        addData(true);
        indAdapter4.setOnItemClickListener(new OnItemClickListener<Dict>() {


            @Override
            public void onItemClick(Dict dictIn, int position) {

                // Same rules as the listener in onActivityResult: "全部" clears the filter, entries
                // with a null value do nothing further, and any other entry filters by its value.
                addr = dictIn.getName();
                if (addr.equals("全部")) {
                    indAdapter4.setPos(position);
                    rv_tab2.smoothScrollToPosition(position);
                    pageNoList = 1;
                    searchLocation = null;
                    addData(true);
                }
                if (dictIn.getValue() == null)
                    return;
                indAdapter4.setPos(position);
                rv_tab2.smoothScrollToPosition(position);
                pageNoList = 1;
                searchLocation = dictIn.getValue();
                addData(true);
            }
        });
    }

    @Override
    public void backDicts(List<Dict> data) {

        // A null result leaves the tabs unbuilt and sends no video request.
        if (data != null) {
            for (Dict dict : data) {
                dict.setType(4);
            }
            has = data;
            // setTab pads the same list object that is saved next, so the cache also receives the
            // "全部" and blank entries.
            setTab(false);
            // Deleting before saving keeps exactly one set of type-4 rows in the cache.
            db.delete(Dict.class, new WhereBuilder().equals("type", 4));
            db.save(data);
        }
    }
}
