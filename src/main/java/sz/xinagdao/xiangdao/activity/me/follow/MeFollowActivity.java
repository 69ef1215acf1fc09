/*
 * Shows a paged list of the users that the user given by the "userId" extra follows, and lets the
 * signed-in user follow or unfollow someone from each row. A pull to refresh, a load-more and an
 * RxBus "follow" message all end in addData, which sends pageNo and userId to the presenter's
 * followList. backFollows replaces the list for page 1 and appends to it for any later page.
 * Tapping a row's follow control stores that row in item and calls user_follow. backFollow then
 * updates that row's status and fan count in place and broadcasts the change.
 */
package sz.xinagdao.xiangdao.activity.me.follow;

import android.content.Intent;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.homePage.HomePageActivity;
import sz.xinagdao.xiangdao.adapter.ChooseAdapter;
import sz.xinagdao.xiangdao.adapter.FollowAdapter;
import sz.xinagdao.xiangdao.model.Follow;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnRefreshListener;

public class MeFollowActivity extends MVPBaseActivity<FollowContract.View, FollowPresenter> implements FollowContract.View, OnLoadMoreListener,OnRefreshListener{


    SmartRefreshLayout pull;
    RecyclerView rv;

    /**
     * This is the same list object the FollowAdapter holds, so addAll followed by
     * notifyDataSetChanged is enough to show an appended page.
     */
    List<Follow.ResultBean> list;
    /**
     * The page number sent to the server counts from 1, and it rests on the last page that
     * returned rows.
     */
    private int pageNo = 1;
    /**
     * Stays true while a load-more request is outstanding; while it is true, onLoadMore does not
     * increment the page, so a retry asks for the same page.
     */
    private boolean loadingMore;
    /**
     * The user id of the row toggled most recently; it is sent with the follow_story broadcast.
     */
    private int id;

    FollowAdapter adapter;
    Disposable initRxBus;
    /**
     * The row whose follow change is awaiting a reply; backFollow edits this same object.
     */
    Follow.ResultBean item;

    int userId;
    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow;
    }

    @Override
    public void initView() {
        // A missing extra gives 0.
        userId=getIntent().getIntExtra("userId",0);
        int userId1= SharedPreferencesUtil.getSpUtil().getInt("userId",0);
        // The own-follows title is used only when the viewed id matches the stored signed-in id
        // and that id is nonzero, so two zeros get the other title.
        if (userId1==userId&&userId1!=0){
            initActionBar("我的关注",0,null);
        }else {
            initActionBar("TA的关注",0,null);
        }
        rv.setLayoutManager(new LinearLayoutManager(this));
        pull.setEnableRefresh(true);
        pull.setEnableLoadMore(true);
        pull.setOnLoadMoreListener(this);
        pull.setOnRefreshListener(this);
        // The dialog is shown before the first request; the presenter dismisses it when the reply
        // arrives.
        mPresenter.showProDialog();
        addData();
        initRxBus();
    }



    //初始化RxBus
    private void initRxBus() {
        // The subscription is kept so onDestroy can dispose it. A "follow" message reloads the
        // list from page 1 as if the user had refreshed.
        initRxBus = RxBus.get().toObservable(Msg.class).subscribe(new Consumer<Msg>() {
            @Override
            public void accept(Msg msg) throws Exception {
                if (msg == null) return;
                if (msg.getMsg().equals("follow")) {
                    loadingMore = false;
                    pageNo = 1;
                    addData();
                }
            }
        });
    }

    private void addData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNo));
        map.put("userId", String.valueOf(userId));
        mPresenter.followList(map);
    }

    @Override
    public void loadingErrorOrComplete() {
        super.loadingErrorOrComplete();
        if (pull != null)
            pull.closeHeaderOrFooter();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; backFollows undoes it when the page comes back empty.
        // A load-more that never reached backFollows (the request failed) is asked for again.
        // With no follow list shown yet, page 1 is asked for again.
        if (adapter == null) {
            pageNo = 1;
        } else if (!loadingMore) {
            pageNo++;
        }
        loadingMore = true;
        addData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh also clears loadingMore, so a load-more that never got a reply does not carry
        // over.
        loadingMore = false;
        pageNo = 1;
        addData();
    }


    @Override
    public void backFollows(List<Follow.ResultBean> result) {
        loadingMore = false;
        // Page 1 replaces the list, and a null result is treated as an empty one.
        if (pageNo == 1) {
            list = result;
            if (list == null) {
                list = new ArrayList<>();
            }
            if (list.size()==0){
                // With no rows, the adapter field is cleared and a ChooseAdapter of type 22 is
                // shown instead; because the field is null, the next load-more asks for page 1
                // again.
                this.adapter = null;
                ChooseAdapter adapter = new ChooseAdapter(this);
                adapter.setType(22);
                rv.setAdapter(adapter);
            }else {
                adapter = new FollowAdapter(this, list) {
                    @Override
                    public void backFollow(Follow.ResultBean item) {
                        // A stored id of 0 means no user is signed in, so the tap is ignored.
                        if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0)
                            return;
                        // A row with a nonzero isDefaultFollow cannot be unfollowed; the toast
                        // tells the user that system follows cannot be cancelled.
                        if (item.getIsDefaultFollow()!=0){
                            Toast.makeText(MeFollowActivity.this,"系统关注不能取消", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        MeFollowActivity.this.item = item;
                        id = item.getUserId();
                        // A status of 1 or 3 counts as followed, so 0 (unfollow) is sent; any
                        // other status sends 1.
                        if (MeFollowActivity.this.item.getFollowStatus() == 1 || MeFollowActivity.this.item.getFollowStatus() == 3)
                            mPresenter.user_follow(MeFollowActivity.this.item.getUserId(), 0);
                        else {
                            mPresenter.user_follow(MeFollowActivity.this.item.getUserId(), 1);
                        }
                    }
                };
                rv.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener<Follow.ResultBean>() {
                    @Override
                    public void onItemClick(Follow.ResultBean t, int pos) {
                        Intent intent = new Intent(MeFollowActivity.this, HomePageActivity.class);
                        intent.putExtra("userId", t.getUserId());
                        startActivity(intent);
                    }
                });
            }
        } else {
            if (result == null || result.size() == 0) {
                // For example, if page 3 comes back empty, pageNo drops back to 2, so the next
                // load-more asks for page 3 again.
                pageNo--;
            } else {
                list.addAll(result);
                adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void backFollow(int isFollow) {
        // RESULT_OK tells the caller the follow state changed.
        setResult(RESULT_OK);
        if (item != null) {
            int fs = item.getFollowStatus();
            // An unfollow maps status 3 to 2 and 1 to 0, and a follow maps 2 to 3 and 0 to 1; for
            // example, a row with status 3 and 10 fans becomes status 2 with 9 fans. Any other
            // status stays as it is, but the fan count still moves by one.
            if (isFollow == 0) {
                if (fs == 3) {
                    item.setFollowStatus(2);
                } else if (fs == 1) {
                    item.setFollowStatus(0);
                }
                item.setFansCount(item.getFansCount()-1);

            } else {
                if (fs == 2) {
                    item.setFollowStatus(3);
                } else if (fs == 0) {
                    item.setFollowStatus(1);
                }
                item.setFansCount(item.getFansCount()+1);
            }
        }
        adapter.notifyDataSetChanged();
        // Posts the toggled user's id and the new state as follow_story; this activity's own RxBus
        // handler reacts only to "follow", so it does not reload itself.
        RxBus.get().post(new Msg("follow_story", id, isFollow));
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops RxBus messages from reaching the destroyed activity.
        if (initRxBus != null)
            initRxBus.dispose();
    }
}
