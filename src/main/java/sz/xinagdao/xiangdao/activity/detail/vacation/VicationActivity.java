/*
 * Shows a holiday listing screen: a top ad banner with its own indicator row, a hot-list block
 * followed by a second rounded banner, a horizontal row of location tabs, and a paged holiday
 * list. The presenter answers each request through the back* callbacks, which fill the views and
 * the shared fields has, searchLocation, pageNoList and list. Tabs come from cached type-9 Dict
 * rows in the local database, from the location lookup reply in backHaina, or from the address
 * picker's result, and the last two overwrite that cache. Choosing a tab, refreshing or loading
 * more all end in addData, which asks for one page of holidays filtered by the selected location
 * code.
 */
package sz.xinagdao.xiangdao.activity.detail.vacation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import sz.xinagdao.xiangdao.activity.detail.vacation.detail.VicationDetailActivity;
import sz.xinagdao.xiangdao.activity.detail.vacation.view.VicationView;
import sz.xinagdao.xiangdao.activity.index.addr.AddrActivity;
import sz.xinagdao.xiangdao.adapter.ChooseAdapter;
import sz.xinagdao.xiangdao.adapter.IndAdapter4;
import sz.xinagdao.xiangdao.adapter.IndicatAdapter;
import sz.xinagdao.xiangdao.adapter.VicationAdapter;
import sz.xinagdao.xiangdao.app.App;
import sz.xinagdao.xiangdao.model.Ad;
import sz.xinagdao.xiangdao.model.BigHoliday;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.HaiNa;
import sz.xinagdao.xiangdao.model.Holiday;
import sz.xinagdao.xiangdao.model.Index;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.CenterLayoutManager;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnRefreshListener;

/**
 * 假期 Activity
 */
public class VicationActivity extends MVPBaseActivity<VicationContract.View, VicationPresenter> implements VicationContract.View, OnLoadMoreListener, OnRefreshListener {

    LinearLayout ll_add;
    SmartRefreshLayout pull;
    SmartRefreshLayout pull_top;
    Banner banner;
    Banner banner2;
    RecyclerView rv;
    RecyclerView rv_tab2;
    RelativeLayout rl_banner;
    RecyclerView rv_indicat;
    AppBarLayout appBar;

    /**
     * Database handle from App.dbInstance. It caches the location tabs as Dict rows with type 9.
     */
    private DataBase db;

    /**
     * Location code sent as the list filter. When it is null, empty or "0", addData sends no
     * filter.
     */
    private String searchLocation;

    //记录点击了哪个地址
    String addr;

    /**
     * The ads banner2 shows. Its click listener reads this field on each tap, so every reply for a
     * slot other than 11 reassigns it.
     */
    List<Ad> ads;
    /**
     * Current tab entries, including the leading all/recommended entry and the trailing blank
     * entries added for display. The tab adapter, iv_addr and the database cache all share this
     * list.
     */
    List<Dict> has;

    IndAdapter4 indAdapter4;
    /**
     * Set only once a first page with results arrives. onLoadMore uses its null state to ask for
     * page 1 again.
     */
    VicationAdapter vicationAdapter;

    /**
     * 屏幕宽度
     */
    float widthMax;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vication;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initView() {
        initActionBar("康养度假","",null);
        // Display width in pixels. Both banners are sized from it.
        widthMax = getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams = rl_banner.getLayoutParams();
        //按 750:332 的比例设置控件高度
        layoutParams.height = (int) ((widthMax / 750) * 332);
        rl_banner.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams bannerlp = banner2.getLayoutParams();
        // banner2 spans the width less the _32 dimension and keeps an 800:219 ratio. For a wmax of
        // 1000 px its height is 1000 / 800 * 219 = 273.75, cut to 273 px.
        float wmax = (widthMax - getResources().getDimension(R.dimen._32));
        bannerlp.height = (int) ((wmax / 800) * 219);
        bannerlp.width = (int) wmax;
        banner2.setLayoutParams(bannerlp);

        db = App.dbInstance(this);

        // The two refresh layouts split the gestures: pull_top only refreshes and pull only loads
        // more. So onRefresh and onLoadMore each come from one of them.
        pull_top.setOnRefreshListener(this);
        pull_top.setEnableRefresh(true);
        pull_top.setEnableLoadMore(false);
        pull.setOnRefreshListener(null);
        pull.setOnLoadMoreListener(this);
        pull.setEnableRefresh(false);
        pull.setEnableLoadMore(true);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv.setLayoutManager(llm);

        //为了把控件居中
        LinearLayoutManager llHorizontal = new CenterLayoutManager(this);
        llHorizontal.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab2.setLayoutManager(llHorizontal);

        LinearLayoutManager cpll = new LinearLayoutManager(this);
        cpll.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_indicat.setLayoutManager(cpll);
        // Only the hot-list reply (backVactionHot) asks for the slot-12 ads here. At start,
        // banner2 is filled only when the hot list is non-empty.
        mPresenter.get_advertis(11);
        mPresenter.booth_hot_list(9);

        // Cached tabs are read in descending order of the i column. Entries without a value are
        // dropped before display. When nothing is cached, the location lookup is requested instead
        // of building tabs here.
        QueryBuilder<Dict> qb = new QueryBuilder(Dict.class);
        qb.appendOrderDescBy("i").whereEquals("type", 9);
        ArrayList<Dict> ds = db.query(qb);
        if (ds != null && ds.size() != 0) {
            if (ds != null) {
                for (Iterator<Dict> iterator = ds.iterator(); iterator.hasNext(); ) {
                    Dict tab = iterator.next();
                    if (tab.getValue() == null) {
                        iterator.remove();
                    }
                }
            }
            has = ds;
            setTab(true);
        } else {
            mPresenter.custom_location(6,"");
        }
        // The first page is requested in both branches, using whatever searchLocation setTab left.
        addData(true);
    }

    /**
     * Wraps has with a leading 全部 entry and a trailing blank entry, installs a new tab adapter,
     * and resets paging to the first entry's location. has is changed in place, so the caller's
     * list gains both entries.
     */
    private void setTab(boolean islocation) {
        has.add(0, new Dict("全部"));
        has.add(new Dict("       "));
        indAdapter4 = new IndAdapter4(this, has);
        rv_tab2.setAdapter(indAdapter4);

        // The selection starts on the 全部 entry just inserted at index 0.
        addr = has.get(0).getName();
        searchLocation = has.get(0).getValue();
        pageNoList = 1;

        indAdapter4.setOnItemClickListener(new OnItemClickListener<Dict>() {
            @Override
            public void onItemClick(Dict s, int pos) {
                // A tap on 全部 clears the location filter and reloads page 1. The tap then goes on
                // to the value check below.
                addr = s.getName();
                if (addr.equals("全部")) {
                    indAdapter4.setPos(pos);
                    rv_tab2.smoothScrollToPosition(pos);
                    pageNoList = 1;
                    searchLocation = null;
                    addData(true);
                }
                // Entries with no value are not selectable. Any other entry becomes the filter and
                // reloads page 1.
                if (s.getValue() == null) {
                    return;
                }
                indAdapter4.setPos(pos);
                searchLocation = s.getValue();
                rv_tab2.smoothScrollToPosition(pos);
                pageNoList = 1;
                addData(true);
            }
        });
    }

    /**
     * Builds the request from pageNoList and searchLocation and passes showDialog through to the
     * presenter. Refresh and load-more pass false. Example: pageNoList 3 with searchLocation "0"
     * sends only pageNo=3, with no code key.
     */
    private void addData(boolean showDialog) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNoList));
        if (!TextUtils.isEmpty(searchLocation)&&!searchLocation.equals("0")) {
            map.put("code", searchLocation);
        }
        mPresenter.holiday_list(map, showDialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both banners autoplay only while the screen is resumed. The null check skips this when
        // the views are not bound.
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
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The page goes up before the request; backBigHoliday steps it back if the page comes back
        // empty. A load-more that never reached backBigHoliday (the request failed) is asked for
        // again, and with no holiday list shown yet page 1 is asked for again.
        if (vicationAdapter == null) {
            pageNoList = 1;
        } else if (!loadingMore) {
            pageNoList++;
        }
        loadingMore = true;
        addData(false);
    }

    /**
     * Refresh reloads the ads, the hot list and the first page of the list.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Cleared so that a load-more after this refresh counts up from page 1 instead of
        // repeating the current page.
        loadingMore = false;
        pageNoList = 1;
        mPresenter.get_advertis(11);
        // Unlike the start-up path, the slot-12 ads are asked for directly here as well as through
        // the hot-list reply.
        mPresenter.get_advertis(12);
        mPresenter.booth_hot_list(9);
        addData(false);
    }

    @Override
    public void loadingErrorOrComplete() {
        // Stops any header or footer animation on both layouts, since either one may have started
        // the request.
        if (pull != null) {
            LogUtil.d("","TTTTTTTTTTTTTTTTT");
            pull.closeHeaderOrFooter();

        }
        if (pull_top != null) {
            pull_top.closeHeaderOrFooter();
        }
    }

    @Override
    public void backAds(List<Ad> json, int t) {
        // Slot 11 fills the top banner inside rl_banner and its indicator row. Any other slot
        // fills banner2. An empty or null list hides the matching container.
        if (t == 11) {
            if (json != null && json.size() > 0) {
                rl_banner.setVisibility(View.VISIBLE);

                //设置banner样式
                banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                //设置图片加载器
                banner.setImageLoader(new ImageLoader(false));
                //设置图片集合
                banner.setImages(json);
                //设置轮播时间
                banner.setDelayTime(4500);
                // position indexes json, the same list the banner was given.
                banner.setOnBannerListener(position -> {
                    AppUtil.toAdActivity(this, json.get(position));
                });
                //banner设置方法全部调用完毕时最后调用
                banner.start();

                // The indicator row follows the banner's pages through setPos.
                IndicatAdapter indicatAdapter = new IndicatAdapter(this, json);
                rv_indicat.setAdapter(indicatAdapter);
                banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // The code treats positions as 1-based, maps a position past the last ad
                        // back to 1, and gives setPos the 0-based index. Example: with 3 ads,
                        // position 4 becomes 1 and selects index 0, while position 2 selects index
                        // 1.
                        if (position > json.size()) {
                            position = 1;
                        }
                        if (indicatAdapter != null) {
                            indicatAdapter.setPos(position - 1);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                    }

                    @Override
                    public void onPageScrolled(int arg1,
                                               float arg2, int arg3) {

                    }
                });
            } else {
                rl_banner.setVisibility(View.GONE);
            }
        } else {
            // Kept in a field because banner2's click listener reads it when an item is tapped.
            ads = json;
            if (ads != null && ads.size() > 0) {
                //设置banner样式
                banner2.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                //设置图片加载器
                banner2.setImageLoader(new ImageLoader(true));
                //设置图片集合
                banner2.setImages(ads);
                banner2.setDelayTime(4500);
                banner2.setOnBannerListener(position -> {
                    AppUtil.toAdActivity(this, ads.get(position));
                });
                //banner设置方法全部调用完毕时最后调用
                banner2.start();
            } else {
                banner2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void backDicts(List<Dict> dicts) {
        // A null reply leaves the current tabs as they are. The first page is requested either
        // way.
        if (dicts != null) {
            has = dicts;
            setTab(false);
        }
        addData(true);
    }

    /**
     * 1-based page of the holiday list last requested. onLoadMore raises it, and backBigHoliday
     * lowers it again when a later page comes back empty.
     */
    int pageNoList = 1;
    private boolean isLoad = false;
    /**
     * True from a load-more request until its reply reaches backBigHoliday. onLoadMore does not
     * raise the page again while it is set.
     */
    private boolean loadingMore;
    /**
     * Holidays shown so far. Page 1 replaces the list, and later pages append to it.
     */
    List<Holiday> list = new ArrayList<>();

    @Override
    public void backBigHoliday(BigHoliday data) {
        // Cleared before the null check, so any reply, even one without results, ends the pending
        // load-more.
        loadingMore = false;
        if (data == null || data.getResult() == null) {
            return;
        }
        List<Holiday> resultList = data.getResult();
        if (pageNoList == 1) {
            list = new ArrayList<>();
            list.addAll(resultList);
            if (list.size() == 0) {
                // An empty first page swaps in a ChooseAdapter set to type 9 with its top part on,
                // in place of the holiday list. vicationAdapter keeps any earlier value.
                ChooseAdapter chooseAdapter = new ChooseAdapter(this);
                chooseAdapter.setType(9);
                rv.setAdapter(chooseAdapter);
                chooseAdapter.setHasTop(true);
            } else {
                vicationAdapter = new VicationAdapter(this, list) {
                    @Override
                    public void backStore(Index.ResultBean resultBean) {

                    }

                };
                rv.setAdapter(vicationAdapter);
                vicationAdapter.setOnItemClickListener(new OnItemClickListener<Holiday>() {
                    @Override
                    public void onItemClick(Holiday holiday, int i) {
                        Intent intent = new Intent(VicationActivity.this, VicationDetailActivity.class);
                        // The detail screen receives the holiday's id under the holidayId key.
                        intent.putExtra("holidayId",holiday.getHolidayId());
                        startActivity(intent);
                    }
                });
            }
        } else {
            // An empty later page undoes the increment from onLoadMore so the same page is asked
            // for again next time. vicationAdapter is set here, because onLoadMore asks for page 1
            // again while it is unset.
            if (resultList.size() == 0) {
                pageNoList--;
            } else {
                list.addAll(resultList);
                vicationAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void backVactionHot(List<Holiday> json) {
        LogUtil.d("", "json size  = " + (json == null ? 0 : json.size()));
        if (json != null && json.size() > 0) {
            // The hot block is rebuilt each time, so repeated replies do not stack views. A
            // non-empty list also shows banner2 and asks for its slot-12 ads.
            ll_add.removeAllViews();
            VicationView vicationView = new VicationView(this);
            vicationView.setData(json);
            ll_add.addView(vicationView);
            banner2.setVisibility(View.VISIBLE);
            mPresenter.get_advertis(12);
        } else {
            banner2.setVisibility(View.GONE);
        }
    }

    /**
     * Padding entries, which have a null value, are left out of the list handed to the address
     * picker.
     */
    public void iv_addr() {
        // selects stays null when there are no tabs, and that null is what goes into the bundle.
        List<Dict> selects = has == null ? null : new ArrayList<>();
        if (has != null) {
            for (Iterator<Dict> iterator = has.iterator(); iterator.hasNext(); ) {
                Dict tab = iterator.next();
                if (tab.getValue() != null) {
                    selects.add(tab);
                }
            }
        }

        Intent intent = new Intent(this, AddrActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selects", (Serializable) selects);
        // The picker opens with type 17 and renMen false. Its result comes back to
        // onActivityResult under TO_ADDR.
        intent.putExtra("type", 17);
        intent.putExtra("renMen", false);
        intent.putExtras(bundle);
        startActivityForResult(intent, TO_ADDR);
    }

    /**
     * Image loader for both banners. needRound picks rounded views with corner radius 28 for
     * banner2 and plain views for the top banner, and both are center-cropped.
     */
    class ImageLoader implements ImageLoaderInterface<ImageView> {

        private boolean needRound;

        public ImageLoader(boolean has) {
            this.needRound = has;
        }

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The cast requires every banner item to be an Ad, which holds because both banners
            // are given Ad lists.
            Ad ad = (Ad) path;
            Glide.with(context).load(ad.getImages()).into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            if (needRound) {
                RoundedImageView roundedImageView = new RoundedImageView(context);
                roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                roundedImageView.setCornerRadius(28);
                return roundedImageView;
            } else {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return imageView;
            }
        }
    }

    /**
     * Request code for the address picker, matched in onActivityResult.
     */
    private final int TO_ADDR = 2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed picker result that carries data replaces the tabs.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == TO_ADDR && data != null) {
                // Each picked entry is marked with setDou(true), then two blank entries go at the
                // end and 推荐 at the front. Here 推荐 plays the role that 全部 plays in setTab.
                has = (List<Dict>) data.getSerializableExtra("selects");
                for (Dict dict : has) {
                    dict.setDou(true);
                }

                has.add(new Dict("    "));
                has.add(new Dict("    "));
                Dict slect = new Dict("推荐");
                has.add(0, slect);

                indAdapter4 = new IndAdapter4(this, has);
                rv_tab2.setAdapter(indAdapter4);

                // Same selection rules as setTab's listener, with 推荐 clearing the filter.
                indAdapter4.setOnItemClickListener(new OnItemClickListener<Dict>() {
                    @Override
                    public void onItemClick(Dict s, int pos) {
                        addr = s.getName();
                        if (addr.equals("推荐")) {
                            indAdapter4.setPos(pos);
                            rv_tab2.smoothScrollToPosition(pos);
                            pageNoList = 1;
                            searchLocation = null;
                            addData(true);
                        }
                        if (s.getValue() == null) {
                            return;
                        }
                        indAdapter4.setPos(pos);
                        rv_tab2.smoothScrollToPosition(pos);
                        pageNoList = 1;
                        searchLocation = s.getValue();
                        addData(true);
                    }
                });
                // Paging restarts at page 1. This path does not reset searchLocation, so it keeps
                // its previous value.
                pageNoList = 1;
                addData(true);

                // All old type-9 rows are deleted first, so the cache holds only this list,
                // including the added 推荐 and blank entries. initView drops rows without a value
                // when it reads them back.
                if (has != null) {
                    for (Dict dict : has) {
                        dict.setType(9);
                    }
                    db.delete(Dict.class, new WhereBuilder().equals("type", 9));
                    db.save(has);
                }
            }
        }
    }

    @Override
    public void backHaina(List<HaiNa> haiNa) {
        // Takes at most three child entries in order across all groups. Each child's code is used
        // as both code and value, so it becomes the filter when its tab is picked. Example: groups
        // with 2 and 4 children give 2 from the first group and 1 from the second.
        if (haiNa != null) {
            List<Dict> items = new ArrayList<>();
            for (HaiNa haiNa1 : haiNa) {
                if (haiNa1 != null) {

                    String code = haiNa1.getCode();
                    List<HaiNa.ListBeanX> list = haiNa1.getList();
                    if (list != null && list.size() > 0) {
                        for (HaiNa.ListBeanX haina2 : list) {
                            // The limit counts all items taken so far. Once three are taken, every
                            // later group's inner loop stops at once.
                            if (items.size() >= 3) {
                                break;
                            }
                            Dict ddd = new Dict();
                            ddd.setCode(haina2.getCode());
                            ddd.setValue(haina2.getCode());
                            ddd.setName(haina2.getName());
                            ddd.setType(9);
                            items.add(ddd);
                        }
                    }
                }
            }

            has = items;
            setTab(false);
            db.delete(Dict.class, new WhereBuilder().equals("type", 9));
            db.save(has);
        }
    }
}
