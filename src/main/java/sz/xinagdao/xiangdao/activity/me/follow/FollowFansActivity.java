/*
 * Shows a paged list of fans for the user whose id comes in the "userId" extra. addData sends the
 * page number and user id to fansList, and backFollows either replaces the list on page 1 or
 * appends later pages. A row's follow toggle calls user_follow. backFollow then updates the tapped
 * item's follow status and fans count, sets RESULT_OK, and posts a "follow_story" message on
 * RxBus. loadingErrorOrComplete closes the refresh header or footer after each request.
 */
package sz.xinagdao.xiangdao.activity.me.follow;

import android.content.Intent;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class FollowFansActivity extends MVPBaseActivity<FollowContract.View, FollowPresenter>implements FollowContract.View
,OnLoadMoreListener, OnRefreshListener {

    RecyclerView rv;
    SmartRefreshLayout pull;
    private int pageNo = 1;
    /**
     * True from a load-more request until backFollows runs, so a failed load-more retries the same
     * page.
     */
    private boolean loadingMore;
    /**
     * The user id of the most recently toggled row. It is sent in the RxBus message.
     */
    private int id;
    /**
     * The row whose follow toggle was last requested. backFollow changes this object in place.
     */
    Follow.ResultBean item;
    FollowAdapter adapter;
    int userId;
    /**
     * The same list object FollowAdapter displays, so appended pages show after
     * notifyDataSetChanged.
     */
    List<Follow.ResultBean> list;

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow;
    }

    @Override
    public void initView() {
        userId = getIntent().getIntExtra("userId", 0);

        // This local id hides the field of the same name.
        int id = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);

        // The id != 0 test stops a missing preference and a missing extra, both defaulting to 0,
        // from counting as the user's own fans page.
        if (id==userId&&id!=0) {
            initActionBar("我的粉丝", 0, null);
        }else {
            initActionBar("TA的粉丝", 0, null);
        }

        rv.setLayoutManager(new LinearLayoutManager(this));
        pull.setEnableRefresh(true);

        pull.setEnableLoadMore(true);

        pull.setOnLoadMoreListener(this);
        pull.setOnRefreshListener(this);
        mPresenter.showProDialog();
        addData();
    }
    private void addData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNo));
        map.put("userId", String.valueOf(userId));
        mPresenter.fansList(map);
    }

    @Override
    public void loadingErrorOrComplete() {
        super.loadingErrorOrComplete();
        if (pull != null) {
            pull.closeHeaderOrFooter();
        }

    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The page is advanced before the request and undone in backFollows when that page comes
        // back empty. A load-more that never reached backFollows (the request failed) is asked for
        // again, and with no fans list shown yet page 1 is asked for again.
        if (adapter == null) {
            pageNo = 1;
        } else if (!loadingMore) {
            pageNo++;
        }
        loadingMore = true;
        addData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadingMore = false;
        pageNo = 1;
        addData();
    }

    @Override
    public void backFollows(List<Follow.ResultBean> jsonBeanList) {
        loadingMore = false;
        // Page 1 replaces the list, and a null result becomes an empty list.
        if (pageNo == 1) {
            list = jsonBeanList;
            if (list == null) {
                list = new ArrayList<>();
            }
            // An empty first page shows a ChooseAdapter of type 22 instead, and adapter is
            // cleared.
            if (list.size() == 0) {
                adapter = null;
                ChooseAdapter adapter1 = new ChooseAdapter(this);
                adapter1.setType(22);
                rv.setAdapter(adapter1);
            } else {
                adapter = new FollowAdapter(this, list) {
                    @Override
                    public void backFollow(Follow.ResultBean item1) {
                        int userId1 = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);
                        // With no stored user id, taps on the toggle are ignored.
                        if (userId1 != 0) {
                            // A non-zero isDefaultFollow blocks the change with a "系统关注不能取消"
                            // toast.
                            if (item1.getIsDefaultFollow()!=0){
                                Toast.makeText(FollowFansActivity.this, "系统关注不能取消", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            FollowFansActivity.this.item = item1;
                            FollowFansActivity.this.id = FollowFansActivity.this.item.getUserId();
                            // Statuses 1 and 3 send 0 to unfollow, and any other status sends 1.
                            // For example, status 3 calls user_follow(id, 0).
                            if (FollowFansActivity.this.item.getFollowStatus() == 1 || FollowFansActivity.this.item.getFollowStatus() == 3) {  //已关注
                                mPresenter.user_follow(FollowFansActivity.this.item.getUserId(), 0);
                            } else {
                                mPresenter.user_follow(FollowFansActivity.this.item.getUserId(), 1);
                            }

                        }

                    }
                };
                rv.setAdapter(adapter);

                // Tapping a row opens HomePageActivity for that row's user.
                adapter.setOnItemClickListener(new OnItemClickListener<Follow.ResultBean>() {
                    @Override
                    public void onItemClick(Follow.ResultBean item, int position) {
                        Intent intent = new Intent(FollowFansActivity.this, HomePageActivity.class);
                        intent.putExtra("userId", item.getUserId());
                        startActivity(intent);
                    }
                });
            }
        } else {
            // An empty later page undoes the increment. If page 3 is empty, pageNo drops back to
            // 2, and the next load-more asks for 3 again.
            if (jsonBeanList == null || jsonBeanList.size() == 0) {
                pageNo--;
                return;
            }
            // Appending assumes page 1 built a FollowAdapter.
            list.addAll(jsonBeanList);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void backFollow(int isFollow) {
        // The caller sees that a follow state changed.
        setResult(RESULT_OK);
        if (item != null) {
            int followStatus = item.getFollowStatus();

            // Unfollowing turns 3 into 2 and 1 into 0, and following turns 2 into 3 and 0 into 1.
            // The fans count moves by one either way, even for other statuses. For example, status
            // 3 with a count of 10 becomes status 2 with a count of 9.
            if (isFollow == 0) {   //取消关注
                if (followStatus == 3) {
                    item.setFollowStatus(2);

                } else if (followStatus == 1) {
                    item.setFollowStatus(0);
                }
                item.setFansCount(item.getFansCount()-1);

            } else {
                if (followStatus == 2) {
                    item.setFollowStatus(3);

                } else if (followStatus == 0) {
                    item.setFollowStatus(1);
                }
                item.setFansCount(item.getFansCount() + 1);

            }
        }

        adapter.notifyDataSetChanged();
        // Sends the last toggled user's id with the new flag under the "follow_story" tag.
        RxBus.get().post(new Msg("follow_story", id,isFollow));

    }



}
