/*
 * Shows one tab of a home feed: it loads paged entries from the presenter and mixes in cached ads,
 * a banner and a follow row. On page 1 it replaces the list, caches it in the local database under
 * this tab's type, and builds a fresh adapter; later pages are appended. Adapter callbacks start
 * presenter requests and remember the target entry in item or item_, and the matching presenter
 * callbacks flip that entry's flags. RxBus messages keep like and follow state in step with other
 * screens. The ads must be known before the first page is requested, so obtainData or backAds
 * triggers the load.
 */
package sz.xinagdao.xiangdao.fragment.home;

import android.content.Intent;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.homePage.HomePageActivity;
import sz.xinagdao.xiangdao.activity.detail.housing.DetailActivity;
import sz.xinagdao.xiangdao.activity.detail.page.PageActivity;
import sz.xinagdao.xiangdao.adapter.ChooseAdapter;
import sz.xinagdao.xiangdao.adapter.HomeAdapter;
import sz.xinagdao.xiangdao.app.App;
import sz.xinagdao.xiangdao.model.Ad;
import sz.xinagdao.xiangdao.model.Follow;
import sz.xinagdao.xiangdao.model.Home;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.Zhen;
import sz.xinagdao.xiangdao.mvp.MVPBaseFragment;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.douyin.DouActivity;
import sz.xinagdao.xiangdao.view.pop.PopShare;
import sz.xinagdao.xiangdao.view.recyclerView.MutiTypeSupport;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnRefreshListener;

public class PageFragment extends MVPBaseFragment<HomeContract.View, HomePresenter> implements HomeContract.View, OnRefreshListener, OnLoadMoreListener, ChooseAdapter.AgainListener {
	public static final String TAG = "HomeTypeFragmentVideoAdapter";
	/**
	 * Rotating cursor into ads; getAd reads it modulo the list size and advances it, and onRefresh
	 * resets it to 0.
	 */
	private int adIndex = 0;
	/**
	 * Page currently requested; setData treats 1 as a full rebuild and anything higher as an
	 * append.
	 */
	private int pageNo = 1;
	List<Ad> ads;
	RecyclerView rv;
	SmartRefreshLayout pull;
	ImageView iv_add;
	List<Home.ResultBean> list;
	int type;
	HomeAdapter adapter;
	MutiTypeSupport<Home.ResultBean> mutiTypeSupport;

	Disposable initRxBus;
	List<Follow.ResultBean> follows;
	PopShare popShare;
	private String code;
	private DataBase db;
	/**
	 * Entry whose store toggle is pending, read back in setStoreOk.
	 */
	Home.ResultBean item;
	/**
	 * Entry whose like or follow request is pending, read back in backZanok and backFollow.
	 */
	Home.ResultBean item_;

	private void initRxBus() {
		// The subscription is held so onDestroy can dispose it; otherwise events would keep
		// touching a dead fragment.
		initRxBus = RxBus.get().toObservable(Msg.class)
				.subscribe(new Consumer<Msg>() {
					@Override
					public void accept(Msg msg) throws Exception {
						if (msg == null)
							return;
						if (msg.getMsg().equals("home_index")) {
							int id = msg.getBizId();
							// Another tab became current, so a video tab (type 0 or 1) pauses
							// playback when the posted id is not its own type.
							if ((type == 0 || type == 1) && id != type) {
								GSYVideoManager.onPause();
							}
						}
						//故事点赞同步
						if (msg.getMsg().equals("story_zan")) {
							int id = msg.getBizId();
							int num = msg.getBizType();
							int num_ = msg.getNum();
							if (adapter != null && list != null) {
								for (Home.ResultBean resultBean : list) {
									// Only the first entry with the matching taleId is updated;
									// bizType carries the new like flag and num the new count.
									if ( resultBean.getTaleId() == id) {
										int pos=list.indexOf(resultBean);
										resultBean.setIsLike(num);
										resultBean.setLikeCount(num_);
										adapter.notifyItemChanged(pos);
										break;
									}
								}
							}
						}
						//登出时 关注更新
						if (msg.getMsg().equals("logout")) {
							// Index 1 is where setData puts the follow row (type 98); it is only
							// dropped if the list has more than two entries and that entry really
							// carries follows.
							if (list != null && list.size() > 2) {
								if (list.get(1).getFollows() != null) {
									list.remove(list.get(1));
									adapter.notifyDataSetChanged();
								}
							}
						}
						//关注页面同步
						if (msg.getMsg().equals("follow_story")) {
							int id = msg.getBizId();
							if (list != null && adapter != null) {
								for (Home.ResultBean resultBean : list) {
									// Follow state is only shown on type 5 and 6 entries, so every
									// one of those by this user is updated.
									if (resultBean.getType() == 5||resultBean.getType() == 6) {
										if ( resultBean.getUserId() == id) {
											resultBean.setIsFollow(msg.getBizType());
										}
									}
								}
								adapter.notifyDataSetChanged();
							}
						}
					}
				});
	}

	public void init() {
		initRxBus();
	}

	@Override
	public void loadingErrorOrComplete() {
		// Stops either refresh animation whether the request failed or finished.
		pull.closeHeaderOrFooter();
		if (!CommonUtil.isNetworkConnected(getActivity())) {
			// When offline, the feed is replaced by a retry view whose again callback calls
			// again(), which refreshes from page 1.
			ChooseAdapter mCommonAdapter = new ChooseAdapter(getActivity());
			mCommonAdapter.setType(1);
			mCommonAdapter.setAgainListener(this);
			rv.setAdapter(mCommonAdapter);
		}
	}

	int height;

	@Override
	protected void obtainData() {
		init();
		// Distance the add button is pushed down while the list is at its top.
		height=getResources().getDimensionPixelOffset(R.dimen._80);
		mutiTypeSupport = new MutiTypeSupport<Home.ResultBean>() {
			@Override
			public int getLayoutId(Home.ResultBean item, int viewType) {
				// The entry's own type picks its layout; for types not listed here a type-0 tab
				// gets 0. Otherwise viewType 0 gives the add-active row, and an id of -1, as in
				// the placeholder setData adds on type-3 tabs, gives the choose row.
				if (item.getType() == 1) {
					return R.layout.item_home_video;
				}
				if (item.getType() == 2) {
					return R.layout.item_home_page;
				}
				if (item.getType() == 4) {
					return R.layout.item_home_housing;
				}
				if (item.getType() == 5) {
					return R.layout.item_store;
				}
				if (item.getType() == 99) {
					return R.layout.item_home_ad;
				}
				if (item.getType() == 100) {
					//ad
					return R.layout.item_home_banner;
				}
				if (item.getType() == 6) {
					return R.layout.item_home_tanfang;
				}
				if (item.getType() == 98) {
					return R.layout.item_follow_home;
				}
				if (type == 0) {
					return 0;
				}
				if (viewType == 0) {
					return R.layout.item_add_active;
				} else {
					if (item.getId() == -1)
						return R.layout.item_choose;
					else
						return 0;
				}
			}
		};

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		rv.setLayoutManager(linearLayoutManager);
		pull.setEnableRefresh(true);
		pull.setEnableLoadMore(true);
		pull.setOnRefreshListener(this);
		pull.setOnLoadMoreListener(this);
		rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
				if (manager == null) {
					return;
				}
				if (manager instanceof LinearLayoutManager) {
					LinearLayoutManager linearManager = (LinearLayoutManager) manager;
					int firstItem = linearManager.findFirstVisibleItemPosition();
					// The add button slides into view once the first row has scrolled off, and
					// drops by height while row 0 is visible.
					if (firstItem > 0) {
						iv_add.animate().translationY(0).setDuration(400).setInterpolator(new OvershootInterpolator(2.0F)).start();
					} else {
						iv_add.animate().translationY(height).setDuration(400).start();
					}
				}
			}
		});
		db = App.dbInstance(getActivity());
		// Ads of type 5 are read from the local cache; if any exist the first page is requested at
		// once, or else the ads are fetched first and backAds starts the page load.
		QueryBuilder queryBuilder = new QueryBuilder(Ad.class).whereEquals("type", 5);
		ads = db.query(queryBuilder);
		if (ads != null && ads.size() != 0) {
			addData();
		} else {
			mPresenter.get_advertis();
		}
		LogUtil.d("", "ads " + ads.size());
		for (int i = 0; i < ads.size(); i++) {
			LogUtil.d("", "url  " + ads.get(i).getImages());
		}
	}

	@Override
	protected void initEvent() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_home_type;
	}

	public void iv_add() {
		// Back-to-top action bound to the add button.
		rv.scrollToPosition(0);
	}

	private Ad getAd() {
		if (ads != null && ads.size() > 0) {
			// Hands out ads round robin: with 3 ads, calls return indexes 0, 1, 2, 0 and so on.
			int i = adIndex % ads.size();
			LogUtil.d("i", "i = " + i);
			adIndex = adIndex + 1;
			return ads.get(i);
		} else {
			return null;
		}
	}

	private void addData() {
		mPresenter.indexArticles(pageNo);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (initRxBus != null) {
			initRxBus.dispose();
		}
	}

	@Override
	public void setLoadingMessage(String message) {

	}

	@Override
	public void backHomes(List<Home.ResultBean> mlist) {
		// Only the first page is cached: each entry is tagged with this tab's type in pos, the
		// tab's old cached rows are deleted, and the new list is saved. A null first page is saved
		// and shown as empty.
		if (pageNo == 1) {
			if (mlist == null) {
				mlist = new ArrayList<>();
			} else {
				for (Home.ResultBean re : mlist) {
					re.setPos(type);
				}
			}
			if (db == null) {
				db = App.dbInstance(getActivity());
			}
			WhereBuilder where = new WhereBuilder().equals("pos", type);
			db.delete(Home.ResultBean.class, where);
			db.save(mlist);
		}
		setData(mlist);
	}

	private void setData(List<Home.ResultBean> mlist) {
		// A first page rebuilds list in place rather than appending to it.
		if (pageNo == 1) {
			if (list == null) {
				list = new ArrayList<Home.ResultBean>();
			} else {
				list.clear();
			}
			list.addAll(mlist);
			// Type-3 tabs always start with a header entry of type 3 at index 0.
			if (type == 3) {
				Home.ResultBean re = new Home.ResultBean();
				re.setType(3);
				if (list == null)
					list = new ArrayList<>();
				list.add(0, re);
			}
			// An empty non-type-3 tab gets an empty-state adapter. It is only swapped in when the
			// RecyclerView is not mid-layout, and the method returns either way without building
			// the feed adapter.
			if (list == null || (list.size() == 0 && type != 3)) {
				ChooseAdapter mCommonAdapter = new ChooseAdapter(getActivity());
				mCommonAdapter.setType(17);
				mCommonAdapter.setShow("暂无数据", "", R.drawable.choose_house);
				if (!rv.isComputingLayout()) {
					LogUtil.d("", "isComputingLayout false");
					rv.setAdapter(mCommonAdapter);
				} else {
					LogUtil.d("", "isComputingLayout true");
				}
				return;
			}
			// A type-3 tab with only its header gets a placeholder with id -1 so a choose row
			// shows below it.
			if (type == 3 && list.size() == 1) {
				Home.ResultBean re = new Home.ResultBean();
				re.setType(3);
				re.setId(-1);
				re.setPos(3);
				list.add(re);
			}
			//添加广告
			if (type == 0) {
				// This check already uses one getAd slot, so with ads [A, B, C] the next call
				// returns B for the inline ad. The banner (type 100) with all the ads goes to
				// index 0.
				if (getAd() != null) {
					Home.ResultBean re = new Home.ResultBean();
					if (ads != null && ads.size() > 0) {
						re.setType(100);
						re.setAds(this.ads);
						list.add(0, re);
					}
					Ad ad = getAd();
					if (ad != null) {
						re = new Home.ResultBean();
						re.setType(99);
						re.setUrl(ad.getImages());
						re.setBizId(ad.getBizId());
						re.setBizContent(ad.getBizContent());
						re.setBizType(ad.getBizType());
					}
					// The inline ad (type 99) goes at index 6, counting the banner, or at the end
					// of a shorter list.
					if (list.size() > 6) {
						list.add(6, re);
					} else {
						list.add(re);
					}
				}
				//添加 关注页面
				if (follows != null) {
					Home.ResultBean re = new Home.ResultBean();
					re.setType(98);
					re.setFollows(follows);
					list.add(1, re);
				}
			}

			// A fresh adapter is built on each first page. Its callbacks forward user actions to
			// the presenter, and the result callbacks below finish them.
			adapter = new HomeAdapter(getActivity(), list, mutiTypeSupport) {
				@Override
				public void backShare(String title, String brief, int pos) {
					if (popShare == null) {
						popShare = new PopShare(null, getActivity());
					}
					popShare.show_(rv, 5, pos);
					popShare.setData(title, brief, "");
				}

				@Override
				public void backZan(int pos, Home.ResultBean home) {
					item_ = home;
					// The request sends the toggled value (0 becomes 1); item_ is updated only in
					// backZanok once the server agrees.
					mPresenter.like_comment(5, pos, home.getIsLike() == 0 ? 1 : 0);
				}

				@Override
				public void backFollowItem(Follow.ResultBean followItem) {
					Intent intent = new Intent(getActivity(), HomePageActivity.class);
					intent.putExtra("userId", followItem.getUserId());
					// Request code 51 is handled in onActivityResult to drop a user this fragment
					// no longer follows.
					startActivityForResult(intent, 51);
				}

				@Override
				public void backStore(int type, int id, Home.ResultBean item_) {
					SharedPreferencesUtil spUtil = SharedPreferencesUtil.getSpUtil();
					int uid = spUtil.getInt("userId", 0);
					// A userId of 0 in preferences means no one is signed in, so login is shown
					// instead of the store request.
					if (uid == 0) {
						showLogin();
						return;
					}
					item = item_;
					int iststore = item.getIsStore();
					mPresenter.store(iststore == 0 ? 1 : 0, type, String.valueOf(id));
				}

				@Override
				public void backShare(int type, int id, Home.ResultBean item) {
					if (popShare == null) {
						popShare = new PopShare(null, getActivity());
					}
					int types = item.getType();
					String title = "";
					String brief = "";
					String cover = "";
					// The share text and cover come from different fields for each content type: 1
					// village, 2 article with video gif, 6 title, content and cover, and any other
					// type the info fields. The popup itself is keyed by the entry's own type.
					if (type == 1) {
						title = item.getVillageTitle();
						brief = item.getBrief();
						cover = item.getListCover();
					} else if (type == 2) {
						title = item.getTitle();
						brief = item.getBrief();
						cover = item.getVideoGif();
					}
					else if (type == 6) {
						title = item.getTitle();
						brief = item.getContent();
						cover = item.getCover();
					}
					else {
						title = item.getInfoTitle();
						brief = item.getInfoBrief();
						cover = item.getInfoCover();
					}
					popShare.setPage(getActivity(), cover, title, id, brief);
					popShare.setData(title, brief, cover);
					popShare.show_(rv, types, id);
				}

				@Override
				public void backFolow(Home.ResultBean item, int pos) {
					int isdefaultForllow = item.getIsDefaultFollow();
					// A non-zero isDefaultFollow marks a follow the system set, which the user may
					// not cancel.
					if (isdefaultForllow != 0) {
						showToast("系统关注不能取消");
					} else {
						item_ = item;
						mPresenter.user_follow(item.getUserId(), pos);
					}
				}

				@Override
				public void onStart(Home.ResultBean item) {
					// Reports a view for this story entry when playback starts.
					mPresenter.look_number(5, item.getTaleId(), item);
				}
			};
			rv.setAdapter(adapter);
			adapter.setOnItemClickListener(new OnItemClickListener<Home.ResultBean>() {
				@Override
				public void onItemClick(Home.ResultBean item, int pos) {
					int itemType = item.getType();
					if (itemType == 1) {

					} else if (itemType == 2) {
						// The view count is bumped locally before opening the detail screen, so
						// the row shows the new count without a reload.
						item.setLookNumber(item.getLookNumber() + 1);
						Intent intent = new Intent(getActivity(), PageActivity.class);
						intent.putExtra("id", item.getArticleId());
						startActivity(intent);
						adapter.notifyDataSetChanged();
					} else if (itemType == 6) {
						item.setLookNumber(item.getLookNumber() + 1);
						Intent intent = new Intent(getActivity(), DouActivity.class);
						intent.putExtra("visitId", item.getVisitId());
						startActivity(intent);
						adapter.notifyDataSetChanged();
					} else if (itemType == 3) {
						// The header at position 0 of a type-3 tab is not content, so it does not
						// count a view.
						if (!(pos == 0 && type == 3)) {
							item.setLookNumber(item.getLookNumber() + 1);
							adapter.notifyDataSetChanged();
						}
					} else if (itemType == 4) {
						Intent intent = new Intent(getActivity(), DetailActivity.class);
						intent.putExtra("id", item.getHouseId());
						startActivity(intent);
					}
				}
			});

		} else {
			// Later pages, on any tab type, get one ad before their first entry and another at
			// index 6, or at the end if the page has fewer than 6 entries. With 10 new entries and
			// ads [A, B], A goes to index 0 and B to index 6 of the 11.
			if (mlist != null && mlist.size() != 0) {
				Ad ad = getAd();
				if (ad != null) {
					Home.ResultBean re = new Home.ResultBean();
					re.setType(99);
					re.setUrl(ad.getImages());
					re.setBizId(ad.getBizId());
					re.setBizContent(ad.getBizContent());
					re.setBizType(ad.getBizType());
					mlist.add(0, re);
					Ad ad1 = getAd();
					re = new Home.ResultBean();
					re.setType(99);
					re.setBizId(ad1.getBizId());
					re.setUrl(ad1.getImages());
					re.setBizContent(ad1.getBizContent());
					re.setBizType(ad1.getBizType());
					if (mlist.size() < 6) {
						mlist.add(re);
					} else {
						mlist.add(6, re);
					}
				}
				list.addAll(mlist);
				if (!rv.isComputingLayout()) {
					LogUtil.d("", "isComputingLayout false");
					adapter.notifyDataSetChanged();
				} else {
					LogUtil.d("", "isComputingLayout true");
				}
			} else {
				// An empty page undoes onLoadMore's increment so the next load-more asks for the
				// same page again.
				pageNo--;
			}
		}
	}

	@Override
	public void setStoreOk() {
		if (item != null) {
			int index = list.indexOf(item);
			// Runs after the store request succeeds: the cached entry's flag flips and only its
			// row is redrawn.
			item.setIsStore(item.getIsStore() == 0 ? 1 : 0);
			adapter.notifyItemChanged(index);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results from a started screen are handled.
		if (resultCode != getActivity().RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case 51:
				int status = 0;
				int id = 0;
				if (data != null) {
					status = data.getIntExtra("status", 0);
					id = data.getIntExtra("visitId", 0);
					if (follows != null) {
						// Row 1 is the follow row; the returned status 0 means the user with the
						// returned visitId was unfollowed, so that user is removed from it.
						Home.ResultBean item = list.get(1);
						if (item == null)
							return;
						List<Follow.ResultBean> follow = item.getFollows();
						if (follow == null)
							return;
						for (Follow.ResultBean re : follow) {
							if (re.getUserId() == id) {
								if (status == 0) {
									follow.remove(re);
									adapter.notifyItemChanged(1);
								}
								break;
							}
						}
					}
				}
				break;
		}
	}

	@Override
	public void backLookItem(Home.ResultBean item) {

	}

	@Override
	public void backZhen(List<Zhen> zh) {

	}

	@Override
	public void backAds(List<Ad> ad) {
		// Only type-5 ads belong to this feed; the first page is requested even when none arrive.
		if (ad != null) {
			if (ads == null) {
				ads = new ArrayList<>();
			}
			for (Ad ad_ : ad) {
				if (ad_.getType() == 5) {
					ads.add(ad_);
				}
			}
		}
		addData();
	}

	@Override
	public void backZanok() {
		if (item_ != null) {
			if (list != null) {
				int index = list.indexOf(item_);
				// Flips the like the server accepted and moves the count with it: isLike 0 with 4
				// likes becomes 1 with 5.
				int is = item_.getIsLike() == 0 ? 1 : 0;
				item_.setIsLike(is);
				int likenum = item_.getLikeCount();
				if (is == 1) {
					item_.setLikeCount(likenum + 1);
				} else {
					item_.setLikeCount(likenum - 1);
				}
				adapter.notifyItemChanged(index);
			}

		}
	}

	@Override
	public void backFollow(int isfollow) {
		if (item_ != null) {
			// Every loaded entry by the same user shares the new follow state, and the change is
			// posted as follow_story so other screens stay in step.
			for (Home.ResultBean re : list) {
				if (re.getUserId() == item_.getUserId()) {
					re.setIsFollow(isfollow);
				}
			}
			adapter.notifyDataSetChanged();
			RxBus.get().post(new Msg("follow_story", item_.getUserId(),isfollow));
		}
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		// A refresh starts ads from the first one again and rebuilds from page 1.
		adIndex = 0;
		pageNo = 1;
		addData();
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		// setData lowers pageNo again if this page comes back empty.
		pageNo = pageNo + 1;
		addData();
	}

	@Override
	public void again() {
		// Retry from the offline view reloads as a pull-to-refresh would.
		onRefresh(pull);
	}
}
