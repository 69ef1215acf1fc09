/*
 * Shows one story's details and, below them, other stories from the same town and a list of linked
 * houses. On start it reads the story id from the hosting activity's intent and asks the presenter
 * for the details and the house list. backDetail fills the author, like, follow and tag views,
 * pushes title, video, location and share data to the hosting StoryActivity, and stores the town
 * that drives the paged story list. backStorys and onLoadMore then page through that list with
 * pageNO. Follow and like changes are broadcast on RxBus. The follow subscriber uses the thisAct
 * flag to skip the echo of this fragment's own follow post.
 */
package sz.xinagdao.xiangdao.fragment.story;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.groupon.GrouponIndexActivity;
import sz.xinagdao.xiangdao.activity.detail.homePage.HomePageActivity;
import sz.xinagdao.xiangdao.activity.detail.story.StoryActivity;
import sz.xinagdao.xiangdao.adapter.StoryHouseAdapter;
import sz.xinagdao.xiangdao.adapter.StoryRecommentAdapter;
import sz.xinagdao.xiangdao.adapter.StoryTagAdapter2;
import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.Detail;
import sz.xinagdao.xiangdao.model.Details;
import sz.xinagdao.xiangdao.model.Home;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.Token;
import sz.xinagdao.xiangdao.mvp.MVPBaseFragment;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.utils.ShareUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.pop.PopShare;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;

public class StoryRecommentFragment extends MVPBaseFragment<StoryContrat.View, StoryPresenter> implements StoryContrat.View, OnLoadMoreListener {

    @Override
    protected void obtainData() {

    }

    /**
     * View fields are filled by the view binder and set back to null by its unbind, so they are
     * only valid while the layout is bound.
     */
    TextView tv_content;
    RecyclerView rv_tui;
    RecyclerView rv_story;
    ImageView iv_arrow;
    RecyclerView rv_story_tag;

    TextView tv_title;
    TextView tv_time;
    ImageView iv_zan;
    TextView tv_commentCount;
    LinearLayout ll_store;
    LinearLayout ll_house;
    TextView tv_look;
    ImageView iv_head;
    TextView tv_userNickName;
    TextView tv_count;
    TextView tv_follow;
    SmartRefreshLayout pull;
    /**
     * Created only when the story has at least one tag; otherwise the tag list is hidden and this
     * stays null.
     */
    StoryTagAdapter2 tagAdapter;

    /**
     * Story id from the intent extra "id", with 0 when absent. It keys the detail, like, share and
     * house requests and is filtered out of the recommended list.
     */
    private int id;
    private PopShare popShare;

    /**
     * rv_tui and rv_story_tag scroll horizontally and rv_story vertically. Pull-to-refresh is
     * disabled and only load-more is enabled, so paging happens solely through onLoadMore.
     */
    @Override
    protected void initEvent() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tui.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        rv_story.setLayoutManager(layoutManager1);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_story_tag.setLayoutManager(layoutManager2);

        pull.setOnLoadMoreListener(this);
        pull.setEnableLoadMore(true);
        pull.setEnableRefresh(false);

        // id must be read before tale_details and addHouses, because both send it.
        id = getActivity().getIntent().getIntExtra("id", 0);
        mPresenter.tale_details(id);

        initRxBus();
        addHouses();
    }

    /**
     * Asks for linked houses with mainType "5" and this story id as mainId; the result arrives in
     * backHouseList. The same 5 is passed for the like and share calls.
     */
    private void addHouses() {
        Map<String, String> map = new HashMap<>();
        map.put("mainType", "5");
        map.put("mainId", String .valueOf(id));
        mPresenter.link_list(map);
    }

    /**
     * The share popup is created once and reused. url is the cover set at the end of backDetail,
     * so it is still null if sharing is tapped before details arrive.
     */
    public void ll_share() {
        if (popShare == null) {
            popShare = new PopShare(null, getActivity());
        }
        popShare.show_(tv_content, 5, id);
        popShare.setData(tv_title.getText().toString(), tv_content.getText().toString(), url);
    }


    /**
     * Toggles the story text and flips the arrow icon to match; does nothing while the content
     * text is empty.
     */
    public void ll_title() {
        if (TextUtils.isEmpty(tv_content.getText().toString())) {
            return;
        }

        if (tv_content.getVisibility() == View.VISIBLE) {
            tv_content.setVisibility(View.GONE);
            iv_arrow.setImageResource(R.drawable.down_gray);
        } else {
            iv_arrow.setImageResource(R.drawable.down_gray_up);
            tv_content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isLike holds 0 or 1 as reported by the server; it is toggled locally in backZanok.
     */
    private int isLike;
    int fansCount;
    int isFollow;
    int videoCount;

    /**
     * Set to true by backFollow just before it posts its own follow_story message, so the
     * subscriber does not count the same change twice. Any later matching message for this author
     * resets it to false.
     */
    private boolean thisAct = false;
    private Disposable initRxBus;

    private void initRxBus() {
        initRxBus = RxBus.get().toObservable(Msg.class)
                .subscribe(new Consumer<Msg>() {
                    @Override
                    public void accept(Msg msg) throws Exception {
                        // Only "follow" and "follow_story" messages about the author currently
                        // shown (userId) change the follow button. Messages about other users
                        // leave thisAct untouched.
                        if (msg == null) {
                            return;
                        }
                        if (!msg.getMsg().equals("follow") && !msg.getMsg().equals("follow_story")) {
                            return;
                        }
                        // This local id is the followed user's id and shadows the story id field.
                        int id = msg.getBizId();
                        if (userId == id) {
                            if (!thisAct) {
                                setFollow(msg.getBizType());
                            }
                            thisAct = false;
                        }
                    }
                });
    }

    @Override
    public void backQiniuToken(Token key) {

    }

    /**
     * A stored userId of 0 means no one is logged in, so the login prompt is shown instead.
     * Otherwise the request asks for the opposite of the current like state.
     */
    public void ll_zan() {
        int user_id = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);
        if (user_id == 0) {
            showLogin();
            return;
        }
        mPresenter.like_comment(5, id, isLike == 0 ? 1 : 0);
    }

    @Override
    public void backDetailComments(Comment comment) {

    }

    @Override
    public void backComments(List<Comment.ResultBean> list) {

    }

    @Override
    public void backChildComments(List<Comment.ResultBean> list) {

    }

    @Override
    public void backCommentok(Comment comment) {

    }

    @Override
    public void backDeleteComment() {

    }

    /**
     * Applies the toggle locally after the server accepts it. Example: isLike 0 and likeCount 4
     * become 1 and 5. A count of 0 shows the label "点赞" instead of a number. The new state and
     * count are then posted as story_zan with the story id.
     */
    @Override
    public void backZanok() {
        if (isLike == 0) {
            isLike = 1;
            likeCount += 1;
        } else {
            isLike = 0;
            likeCount -= 1;
        }

        iv_zan.setImageResource(isLike == 0 ? R.mipmap.zan_nor : R.mipmap.zan);
        tv_commentCount.setText(likeCount == 0 ? "点赞" : String.valueOf(likeCount));

        Msg msg = new Msg("story_zan", id, isLike);
        msg.setNum(likeCount);
        RxBus.get().post(msg);
    }

    /**
     * Does nothing on a null response, which leaves isDefaultFollow at 1 and locationTown null, so
     * following and paging stay blocked.
     */
    @Override
    public void backDetail(Detail.JsonBean jsonBean) {
        if (jsonBean == null) {
            return;
        }

        isDefaultFollow = jsonBean.getIsDefaultFollow();

        userId = jsonBean.getUserId();
        Glide.with(getActivity()).load(jsonBean.getUserAvatar()).into(iv_head);

        tv_userNickName.setText(jsonBean.getUserNickName());

        fansCount = jsonBean.getFansCount();
        videoCount = jsonBean.getVideoCount();
        // Same text format as setFollow, so both must change together.
        tv_count.setText(fansCount + "粉丝" + "  " + videoCount + "视频");
        isFollow = jsonBean.getIsFollow();
        setStauts();

        double videoRatio = jsonBean.getVideoRatio();

        isLike = jsonBean.getIsLike();
        likeCount = jsonBean.getLikeCount();
        iv_zan.setImageResource(isLike == 0 ? R.mipmap.zan_nor : R.mipmap.zan);
        tv_commentCount.setText(likeCount == 0 ? "点赞" : String.valueOf(likeCount));

        tv_title.setText(jsonBean.getTitle());
        long time = jsonBean.getPublishDate();
        int look = jsonBean.getLookNumber();
        tv_time.setText(CommonUtil.getTime(time) + "发布");
        tv_look.setText(look + "");

        String content = jsonBean.getContent();

        List<String> stringList = new ArrayList<>();
        String tagName = jsonBean.getTagName();

        // A comma-separated tag string becomes one tag per entry, so "a,b" gives two tags. An
        // empty or null string gives none, and the tag row is then hidden.
        if (!TextUtils.isEmpty(tagName)) {
            String[] tags = tagName.split(",");
            if (tags != null) {
                for (int i = 0; i < tags.length; i++) {
                    stringList.add(tags[i]);
                }
            }
        }

        if (stringList.size() > 0) {
            tagAdapter = new StoryTagAdapter2(getActivity(), stringList);
            rv_story_tag.setAdapter(tagAdapter);
        } else {
            rv_story_tag.setVisibility(View.GONE);
        }


        // The fragment assumes its host is StoryActivity; any other host fails with a
        // ClassCastException here.
        StoryActivity storyActivity = (StoryActivity) getActivity();
        storyActivity.setCommentCount(jsonBean.getCommentCount());
        storyActivity.setVideoRatio(videoRatio);
        // Joins province and city with "·" and strips every 省, 市 and 县 character. For example,
        // "广东省" and "深圳市" give "广东·深圳".
        storyActivity.setLoctionName((jsonBean.getLocationProvinceName() + "·" + jsonBean.getLocationCityName()).replace("省", "").replace("市", "").replace("县", ""));
        storyActivity.setTitle(jsonBean.getTitle());
        // The video is set and played only when the activity has no url yet, so a later detail
        // load does not restart playback.
        if (storyActivity.url == null) {
            storyActivity.url = jsonBean.getVideo();
            storyActivity.playVideo();
        }

        // locationTown is known from here on, which lets onLoadMore page; the first request uses
        // the current pageNO, initially 1.
        locationTown = jsonBean.getLocationTown();
        mPresenter.tale_list2(locationTown, pageNO);

        // With no story text, the expand arrow is hidden after 500 ms through the handler.
        // onDestroy cancels this if the fragment dies first.
        if (TextUtils.isEmpty(content)) {
            handler.postDelayed(runnable, 500);
        } else {
            tv_content.setText(content);
        }

        SharedPreferencesUtil sp_util = SharedPreferencesUtil.getSpUtil();
        int userIdM = sp_util.getInt("userId", 0);

        // Hides the follow button when the logged-in user is the story's author.
        if (userIdM != 0 && userIdM == jsonBean.getUserId()) {
            tv_follow.setVisibility(View.GONE);
        }

        // Share data is built from the title and content just set above. The cover url is stored
        // only after this call, so it goes to the activity but not to ShareUtil.
        ShareUtil.getShareUtil().setData(tv_title.getText().toString(), tv_content.getText().toString() + "  ", "",5, id);
        url = jsonBean.getCover();
        ((StoryActivity) getActivity()).setShare(id,tv_title.getText().toString(), tv_content.getText().toString(),url);
    }

    /**
     * Starts at 1 so that tv_follow refuses to act until backDetail supplies the real value.
     */
    private int isDefaultFollow = 1;

    /**
     * Renders isFollow: 1 shows the followed label on a gray background; any other value shows the
     * red follow button.
     */
    private void setStauts() {
        if (isFollow == 1) {
            tv_follow.setText("已关注");
            tv_follow.setBackgroundResource(R.drawable.bg_gray_14);
            tv_follow.setTextColor(Color.parseColor("#666666"));
        } else {
            tv_follow.setText("+关注");
            tv_follow.setTextColor(Color.parseColor("#E02A1C"));
            tv_follow.setBackgroundResource(R.drawable.bg_red_14);
        }
    }

    /**
     * Requires a logged-in user. A follow that the system created itself (isDefaultFollow 1)
     * cannot be undone, so only a toast is shown. Otherwise the request asks for the opposite of
     * isFollow.
     */
    public void tv_follow() {
        int user_id = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);
        if (user_id == 0) {
            showLogin();
            return;
        }


        if (isDefaultFollow == 1) {
            showToast("系统关注不能取消");
            return;
        }

        mPresenter.user_follow(userId, isFollow == 0 ? 1 : 0);
    }

    /**
     * Opens the author's home page; userId is 0 until backDetail has run.
     */
    public void ll_user() {
        Intent intent = new Intent(getActivity(), HomePageActivity.class);
        intent.putExtra("userId", userId);
        startActivity(intent);
    }

    /**
     * Pages only after backDetail has set the town. pageNO is incremented before the request, and
     * backStorys decrements it again when a later page comes back empty.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (locationTown != null) {
            pageNO++;
            mPresenter.tale_list2(locationTown, pageNO);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_story_comment;
    }

    @Override
    public void setLoadingMessage(String message) {

    }

    int likeCount;
    private String url;
    int userId;


    /**
     * Cancels the pending arrow-hiding runnable and ends the RxBus subscription, so neither
     * touches this fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (initRxBus != null)
            initRxBus.dispose();
    }

    /**
     * A null result is treated as an empty page.
     */
    @Override
    public void backStorys(List<Home.ResultBean> linkedList) {
        if (linkedList == null) {
            linkedList = new ArrayList<>();
        }

        // Page 1, or the first non-empty page after an empty one, builds a new adapter; later pages
        // append to the same list.
        if (pageNO == 1 || (storyRecommentAdapter == null && linkedList.size() > 0)) {
            // Removes the story being shown from the results so it is not recommended to itself.
            Iterator iterator = linkedList.iterator();
            while (iterator.hasNext()) {
                Home.ResultBean resultBean = (Home.ResultBean) iterator.next();
                if (resultBean.getTaleId() == id) {
                    iterator.remove();
                }
            }

            // An empty first page hides the recommendation section, and no adapter is built.
            if (linkedList.size() == 0) {
                ll_store.setVisibility(View.GONE);
            } else {
                ll_store.setVisibility(View.VISIBLE);

                this.list = linkedList;
                storyRecommentAdapter = new StoryRecommentAdapter(getActivity(), list);
                rv_story.setAdapter(storyRecommentAdapter);


                storyRecommentAdapter.setOnItemClickListener(new OnItemClickListener<Home.ResultBean>() {
                    @Override
                    public void onItemClick(Home.ResultBean resultBean, int pos) {
                        // Guards against opening the story already shown. Clicking another story
                        // starts a new StoryActivity and finishes the current one.
                        if (resultBean.getTaleId() == id) {
                            showToast("当前显示的就是这条故事推荐");
                            return;
                        }

                        StoryActivity.startStoryActivity(getActivity(), rv_story, false, resultBean.getVideo(), resultBean.getTaleId(), false);
                        getActivity().finish();
                    }
                });
            }
        } else {
            // An empty later page undoes the increment from onLoadMore, so the next load-more asks
            // for the same page again.
            if (linkedList.size() == 0) {
                pageNO--;
                return;
            }

            Iterator iterator = linkedList.iterator();

            while (iterator.hasNext()) {
                Home.ResultBean qaBean = (Home.ResultBean) iterator.next();
                if (qaBean.getTaleId() == id) {
                    iterator.remove();
                }
            }

            // Appends to the list and adapter built by the first non-empty page.
            this.list.addAll(linkedList);
            storyRecommentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Page number for tale_list2, starting at 1.
     */
    private int pageNO = 1;
    StoryRecommentAdapter storyRecommentAdapter;
    List<Home.ResultBean> list;
    String locationTown;

    /**
     * thisAct must be set before the post so the bus subscriber skips this fragment's own message.
     * setFollow has already adjusted the fan count.
     */
    @Override
    public void backFollow(int isFollow) {
        thisAct = true;
        setFollow(isFollow);
        RxBus.get().post(new Msg("follow_story", userId, isFollow));
    }

    /**
     * Builds a new adapter on every call, treating null as an empty list, and hides the house
     * section when the list is empty.
     */
    @Override
    public void backHouseList(List<Details.JsonBean> linkedList) {
        if (linkedList == null) {
            linkedList = new ArrayList<>();
        }

        storyHouseAdapter = new StoryHouseAdapter(getActivity(), linkedList);
        rv_tui.setAdapter(storyHouseAdapter);

        storyHouseAdapter.setOnItemClickListener(new OnItemClickListener<Details.JsonBean>() {
            @Override
            public void onItemClick(Details.JsonBean jsonBean, int pos) {
                ((StoryActivity) getActivity()).save();
                Intent intent=new Intent(getActivity(), GrouponIndexActivity.class);
                intent.putExtra("id",jsonBean.getId());
                intent.putExtra("type",jsonBean.getType());
                getActivity().startActivityForResult(intent,50);
            }
        });

        if (linkedList.size() == 0) {
            ll_house.setVisibility(View.GONE);
        }
    }

    StoryHouseAdapter storyHouseAdapter;

    /**
     * Moves the fan count one step toward the new state. Example: 10 fans and isFollow 1 give 11,
     * and isFollow 0 would give 9. The count is not checked against the previous state.
     */
    private void setFollow(int isFollow) {
        LogUtil.d("", "setFollowsetFollowsetFollowsetFollow");
        this.isFollow = isFollow;
        fansCount = isFollow == 1 ? fansCount + 1 : fansCount - 1;
        setStauts();

        tv_count.setText(fansCount + "粉丝" + "  " + videoCount + "视频");
    }

    /**
     * Ends the load-more indicator. The null check covers calls that arrive after unbind has
     * cleared pull.
     */
    public void loadingErrorOrComplete() {
        if (pull != null)
            pull.finishLoadMore();
    }

    /**
     * Hides the arrow after the 500 ms delay set in backDetail. Only posted when the story text is
     * empty.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            iv_arrow.setVisibility(View.INVISIBLE);
        }
    };
    /**
     * Created along with the fragment; used only for the delayed arrow-hiding runnable.
     */
    private Handler handler = new Handler();
}
