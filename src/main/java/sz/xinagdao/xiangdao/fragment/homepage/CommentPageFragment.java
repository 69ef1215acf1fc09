/*
 * Lists a user's comments page by page. initEvent reads userId from the activity's intent, shows
 * the progress dialog and requests page 1. Each pull-up calls onLoadMore, which picks the page
 * number and requests it. The presenter replies through backComments, which builds the list or an
 * empty-state adapter for page 1 and appends later pages. It also replies through
 * loadingErrorOrComplete, which ends the load-more animation after success or failure. Tapping a
 * comment opens a screen chosen by its business type.
 */
package sz.xinagdao.xiangdao.fragment.homepage;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.groupon.GrouponIndexActivity;
import sz.xinagdao.xiangdao.activity.detail.housing.DetailActivity;
import sz.xinagdao.xiangdao.activity.detail.page.PageActivity;
import sz.xinagdao.xiangdao.activity.detail.story.StoryActivity;
import sz.xinagdao.xiangdao.activity.me.question.questiondetail.QuestionDetailActivity;
import sz.xinagdao.xiangdao.adapter.ChooseAdapter;
import sz.xinagdao.xiangdao.adapter.CommentDouAdapter;
import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.LookHouse;
import sz.xinagdao.xiangdao.mvp.MVPBaseFragment;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;

public class CommentPageFragment extends MVPBaseFragment<HomePagefContract.View, HomePagefPresenter> implements HomePagefContract.View, OnLoadMoreListener {
    /**
     * Page sent in the next request; only onLoadMore and backComments change it.
     */
    private int pageNo = 1;
    private int userId;
    RecyclerView rv;
    SmartRefreshLayout pull;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected void initEvent() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        pull.setOnLoadMoreListener(this);
        pull.setEnableLoadMore(true);
        // With refresh off, pull-ups calling onLoadMore are the only way new requests start after
        // the first one.
        pull.setEnableRefresh(false);
        userId = getActivity().getIntent().getIntExtra("userId", 0);
        mPresenter.showProDialog();
        addData();
    }

    /**
     * Sends pageNo and userId as strings. The reply arrives later through backComments, or, on
     * error, only through loadingErrorOrComplete.
     */
    private void addData(){
        Map<String,String> map = new HashMap<>();
        map.put("pageNo",String.valueOf(pageNo));
        map.put("userId",String.valueOf(userId));
        mPresenter.user_comment_list(map);
    }

    @Override
    public void loadingErrorOrComplete() {
        // pull is null once the binder's unbind has run, so a reply arriving after the view is
        // gone does not touch it.
        if (pull!=null)pull.finishLoadMore();
    }

    @Override
    public void setLoadingMessage(String msg) {

    }

    @Override
    public void setStoreOk() {

    }

    @Override
    public void backHousing(List<Detail.JsonBean> list) {

    }

    @Override
    public void backLookHouses(List<LookHouse.ResultBean> list) {

    }
    CommentDouAdapter adapter;
    List<Comment.ResultBean> list;
    /**
     * True from a load-more request until backComments runs; while it stays true, onLoadMore
     * repeats the same page instead of advancing.
     */
    private boolean loadMorePending;
    @Override
    public void backComments(List<Comment.ResultBean> list) {
        loadMorePending = false;
        // pageNo is 1 on the first load and after onLoadMore reset it for lack of an adapter;
        // either way the reply replaces what is shown.
        if (pageNo==1){
            this.list = list;
            if (this.list==null)this.list = new ArrayList<>();
            // An empty first page shows a ChooseAdapter of type 16 and keeps adapter null, so the
            // next pull-up asks for page 1 again.
            if (this.list.size()==0){
                ChooseAdapter adapter2 = new ChooseAdapter(getActivity());
                adapter2.setType(16);
                rv.setAdapter(adapter2);
            }else {
                // The adapter is given this.list, which is the list that later pages are appended
                // to.
                adapter = new CommentDouAdapter(getActivity(),this.list);
                rv.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener<Comment.ResultBean>() {
                    @Override
                    public void onItemClick(Comment.ResultBean item, int position) {
                        // bizType chooses the destination screen; a type with no branch below
                        // opens nothing.
                        int type = item.getBizType();
                        // bizId must hold a decimal int, or parseInt throws NumberFormatException
                        // during the click.
                        int id = Integer.parseInt(item.getBizId());
                        if (type == 1){ //拼房
                            Intent intent = new Intent(getActivity(), GrouponIndexActivity.class);
                            LogUtil.d("","bizId = "+id);
                            intent.putExtra("id", id);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        }else if (type == 2){ //栏目
                            Intent intent = new Intent(getActivity(), PageActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                        }else if (type == 3) { //帖子
                        }  else if (type == 4) { //房源
                            Intent intent = new Intent(getActivity(), DetailActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                        } else  if (type == 5){ //视频
                            Intent intent = new Intent(getActivity(), StoryActivity.class);
                            intent.putExtra("id", Integer.parseInt(item.getBizId()));
                            intent.putExtra("commentId", item.getCommentId());
                            intent.putExtra("comment", true);
                            intent.putExtra("isplay", false);
                            startActivity(intent);
                        }else if (type == 44){//问答
                            Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
                            // Question details read the keys bizId and bizType instead of id.
                            intent.putExtra("bizId", id);
                            intent.putExtra("bizType", type);
                            startActivity(intent);
                        }
                    }
                });
            }
        }else {
            // Here list is the incoming page, not this.list. An empty page steps pageNo back: if
            // page 3 comes back empty, pageNo returns to 2 and the next pull-up asks for 3 again.
            if (list == null || list.size() == 0) {
                pageNo--;
            } else {
                this.list.addAll(list);
                // Reached only when page 1 was non-empty, because onLoadMore asks for page 1 again
                // while adapter is null.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; backComments rolls it back when the page comes back
        // empty, and a load-more that never reached backComments (the request failed) is asked
        // for again. With no comment list shown yet, page 1 is asked for again.
        if (adapter == null) {
            pageNo = 1;
        } else if (!loadMorePending) {
            pageNo++;
        }
        // A reply with a non-zero status also skips backComments, so it too keeps the flag set and
        // the page number unchanged.
        loadMorePending = true;
        addData();
    }
}
