/*
 * Shows a paged list of housing for either a winter or a summer stay, chosen by the "type" intent
 * extra, with ads mixed into the list. initView picks the title, a fixed searchLocation value and
 * the matching ads from the local database, then requests page 1. Load more and refresh also call
 * addData, and every page of results arrives in backIndexs. On page 1 backIndexs builds a new
 * adapter; on later pages it appends to the list. getAd hands out ads in turn, and a store toggle
 * sent through the presenter comes back in setStoreOk.
 */
package sz.xinagdao.xiangdao.activity.search;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.groupon.GrouponIndexActivity;
import sz.xinagdao.xiangdao.adapter.ChooseAdapter;
import sz.xinagdao.xiangdao.adapter.IndexAdapter;
import sz.xinagdao.xiangdao.app.App;
import sz.xinagdao.xiangdao.model.Ad;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.Dicts;
import sz.xinagdao.xiangdao.model.HaiNa;
import sz.xinagdao.xiangdao.model.Index;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.Select;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.view.recyclerView.MutiTypeSupport;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnRefreshListener;

public class TwoSeasonActivity extends MVPBaseActivity<SearchContract.View, SearchPresenter> implements SearchContract.View,OnRefreshListener, OnLoadMoreListener {
    SmartRefreshLayout pull;
    RecyclerView rv;
    /**
     * 1 means winter housing; any other value gives the summer list.
     */
    int type = 1;
    private DataBase db;
    IndexAdapter indexAdpter;
    /**
     * Read once in initView; the whole list feeds the page-1 banner, and getAd cycles through it
     * for single ad entries.
     */
    List<Ad> ads;
    private String searchLocation;
    /**
     * Round-robin position for getAd; it keeps growing across pages and only a refresh resets it.
     */
    private int adIndex = 0;
    /**
     * Page requested last; backIndexs reads it to choose between replacing and appending, so it
     * must be set before addData runs.
     */
    int pageNo = 1;
    /**
     * Listing whose store toggle was sent and now waits for setStoreOk.
     */
    Index.ResultBean resultBean;
    List<Index.ResultBean> tuans;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyc_pull;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initView() {
        type = getIntent().getIntExtra("type", 1);

        if (type == 1) {
            initActionBar("过冬房源", "", null);
            searchLocation = "460000,440000,530000,450000";
        } else {
            initActionBar("避暑房源", "", null);
            searchLocation = "520000";
        }

        db = App.dbInstance(this);
        // Ads of type 8 go with the winter list and type 7 with the summer list.
        if (type == 1) {
            QueryBuilder qb = new QueryBuilder(Ad.class)
                    .whereEquals("type", 8);
            ads = db.query(qb);
        } else {
            QueryBuilder qb = new QueryBuilder(Ad.class)
                    .whereEquals("type", 7);
            ads = db.query(qb);
        }
        pull.setEnableRefresh(true);
        pull.setOnLoadMoreListener(this);
        pull.setOnRefreshListener(this);
        pull.setEnableLoadMore(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Only this first load passes true to the presenter; refresh and load more pass false.
        addData(true);

    }


    private void addData(boolean show) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNo));
        map.put("searchLocation", searchLocation);
        map.put("leastType", String.valueOf(1));
        mPresenter.search_list(map, show);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; backIndexs rolls it back when the page comes back empty.
        pageNo += 1;
        addData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        // Restarts the ad rotation from the first ad.
        adIndex = 0;
        addData(false);
    }

    @Override
    public void loadingErrorOrComplete() {
        super.loadingErrorOrComplete();
        if (pull != null) {
            pull.closeHeaderOrFooter();
        }
    }

    /**
     * The parameter shadows the field. On page 1 it becomes the field; on later pages it is only
     * the new page, which gets its ads before being appended to this.tuans.
     */
    @Override
    public void backIndexs(List<Index.ResultBean> tuans) {
        if (pageNo == 1) {
            this.tuans = tuans;
            if (this.tuans == null) {
                this.tuans = new ArrayList<>();
            }
            // An empty first page shows a ChooseAdapter set to type 9 with a top section, and
            // returns before indexAdpter is created.
            if (this.tuans.size() == 0) {
                ChooseAdapter chooseAdapter = new ChooseAdapter(TwoSeasonActivity.this);
                chooseAdapter.setType(9);
                rv.setAdapter(chooseAdapter);
                chooseAdapter.setHasTop(true);
                return;
            }
            Index.ResultBean ad1 = new Index.ResultBean();
            // The banner entry carries the full ad list and goes first, only when ads exist.
            if (ads != null && ads.size() > 0) {
                ad1.setAd(true);
                ad1.setBanner(true);
                ad1.setAds(ads);
                this.tuans.add(0, ad1);
            }
            // getAd advances the rotation even when the list is too short for the ad. Example: 9
            // listings plus the banner make 10 entries, so the ad lands at index 6, after the
            // banner and five listings.
            Ad ad = getAd();
            if (ad != null && this.tuans.size() >= 6) {
                Index.ResultBean ad7 = new Index.ResultBean();
                if (ad != null) {
                    ad7.setType(ad.getType());
                    ad7.setBizId(ad.getBizId());
                    ad7.setBizContent(ad.getBizContent());
                    ad7.setBizType(ad.getBizType());
                    ad7.setUrl(ad.getImages());
                    ad7.setAd(true);
                    this.tuans.add(6, ad7);
                }
            }
            indexAdpter = new IndexAdapter(this, this.tuans, new MutiTypeSupport<Index.ResultBean>() {
                @Override
                public int getLayoutId(Index.ResultBean item, int position) {
                    // Plain listings use item_index; an ad entry uses the banner layout when it is
                    // flagged as a banner and the single-ad layout otherwise.
                    if (!item.isAd()) {
                        return R.layout.item_index;
                    } else {
                        if (item.isBanner()) {
                            return R.layout.item_home_banner;
                        } else {
                            return R.layout.item_home_ad2;
                        }
                    }
                }
            }) {
                @Override
                public void backStore(Index.ResultBean resultBean) {
                    TwoSeasonActivity.this.resultBean = resultBean;
                    mPresenter.store((resultBean.getIsStore() == 0 ? 1 : 0), resultBean.getType() != 1 ? 3 : 1, String.valueOf(resultBean.getId()));
                }
            };

            rv.setAdapter(indexAdpter);

            indexAdpter.setOnItemClickListener(new OnItemClickListener<Index.ResultBean>() {
                @Override
                public void onItemClick(Index.ResultBean item, int position) {
                    // Clicks on ad entries are ignored; a listing opens GrouponIndexActivity with
                    // its id, type, rent window, leastType and the current time as startDate.
                    if (!item.isAd()) {
                        Intent intent = new Intent(TwoSeasonActivity.this, GrouponIndexActivity.class);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("type", item.getType());
                        intent.putExtra("startDate", CommonUtil.getTime(System.currentTimeMillis()));
                        intent.putExtra("rentEndTime", item.getRentEndTime());
                        intent.putExtra("rentBeginTime", item.getRentBeginTime());
                        intent.putExtra("leastType", item.getLeastType());
                        startActivity(intent);
                    }
                }
            });
        } else {
            // An empty later page undoes the increment, so the next load more asks for the same
            // page again.
            if (tuans == null || tuans.size() == 0) {
                pageNo -= 1;
                return;
            }

            // Each later page gets one ad in front and, when ads exist, a second ad at index 6 of
            // the page, or at its end if the page is shorter. Example: 10 listings become 11
            // entries, then the second ad goes to index 6, leaving 12.
            Ad ad = getAd();
            if (ad != null) {
                Index.ResultBean ad7 = new Index.ResultBean();
                if (ad != null) {
                    ad7.setType(ad.getType());
                    ad7.setBizId(ad.getBizId());
                    ad7.setBizContent(ad.getBizContent());
                    ad7.setBizType(ad.getBizType());
                    ad7.setUrl(ad.getImages());
                    ad7.setAd(true);
                    tuans.add(0, ad7);
                }

                ad = getAd();
                Index.ResultBean ads = new Index.ResultBean();
                if (ad != null) {
                    ads.setType(ad.getType());
                    ads.setBizId(ad.getBizId());
                    ads.setBizContent(ad.getBizContent());
                    ads.setBizType(ad.getBizType());
                    ads.setUrl(ad.getImages());
                    ads.setAd(true);
                    if (tuans.size() < 6) {
                        tuans.add(ads);
                    } else {
                        tuans.add(6, ads);
                    }
                }
            }
            // this.tuans is the adapter's list, so appending here and notifying shows the new page
            // below the old ones.
            this.tuans.addAll(tuans);

            indexAdpter.notifyDataSetChanged();
        }
    }


    @Override
    public void backHaina(List<HaiNa> hainas) {

    }

    @Override
    public void backSearchDicts(List<Dicts> dicts) {

    }

    @Override
    public void backDicts(int type, List<Dict> dicts) {

    }

    @Override
    public void backSelect(Select obj) {

    }


    @Override
    public void setStoreOk() {
        // Flips the local isStore flag to match the server and redraws that row, found by indexOf
        // in tuans.
        if (resultBean != null) {
            if (tuans != null) {
                resultBean.setIsStore(resultBean.getIsStore() == 0 ? 1 : 0);
                int i = tuans.indexOf(resultBean);
                if (indexAdpter != null) {
                    indexAdpter.notifyItemChanged(i);
                }
            }
        }
        // Posted after every successful toggle, even when no bean is recorded.
        RxBus.get().post(new Msg("shou"));

    }

    /**
     * Returns ads in turn by taking adIndex modulo the ad count, or null when there are none.
     * Example: with 3 ads and adIndex 4 it returns ads.get(1) and leaves adIndex at 5.
     */
    private Ad getAd() {
        if (ads != null && ads.size() > 0) {
            int i = adIndex % ads.size();
            LogUtil.d("i", "i = " + i);
            adIndex += 1;
            Ad ad = ads.get(i);
            return ad;
        }
        return null;
    }
}
