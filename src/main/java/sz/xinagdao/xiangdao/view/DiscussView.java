/*
 * Shows a two-level comment thread (top-level comments, each with a list of replies) in a
 * RecyclerView and keeps that list in step with results the host pushes back. User actions from
 * the adapter become DiscussListener requests (login prompt, likes, reply pages, deletes), and the
 * host answers by calling the matching back* method, which edits resultBeans in place and notifies
 * the adapter. Fields such as pos1/pos2, item_one/item_two, commentId and parentId/rootId/bizId
 * carry the target of a pending action from request to callback, so a second action before the
 * answer arrives retargets it. backComments with pageNo 1 must run first, since it creates
 * resultBeans and the adapter the other callbacks use.
 */
package sz.xinagdao.xiangdao.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.adapter.ChooseAdapter;
import sz.xinagdao.xiangdao.adapter.StoryDiscussAdapter;
import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.utils.ToastUtil;
import sz.xinagdao.xiangdao.view.dialog.ConfrimDialog;
import sz.xinagdao.xiangdao.view.pop.PopSave;

/**
 * 讨论
 */
public class DiscussView extends LinearLayout {
    /**
     * Top-level comment targeted by the last like or "more replies" action; read by backZanok and
     * backChildComments.
     */
    Comment.ResultBean item_one;
    /**
     * Reply targeted by the last like; null when the like was on a top-level comment, which picks
     * the branch taken in backZanok.
     */
    Comment.ResultBean.ListBean item_two;
    RecyclerView rv_discuss;
    /**
     * Reply target handed to the input view; both are reset to 0 after each successful post,
     * meaning the next post is a top-level comment.
     */
    private int parentId = 0;
    private int rootId = 0;
    /**
     * Set when a reply is started and cleared after a post; backCommentok uses its emptiness
     * together with hasImg to decide whether to report a new top-level comment.
     */
    private String bizId;
    private boolean hasImg = false;
    /**
     * Page of top-level comments the host is loading; 1 replaces the list and higher pages append.
     * It is stepped back when a later page comes back empty.
     */
    private int pageNo = 1;
    /**
     * When non-zero, the host is asked for this comment's details once the first page has loaded.
     */
    private int msgCommentId = 0;
    /**
     * Chooses how a touch on the list dismisses the input view: hide it entirely (true) or return
     * it to its default input state (false).
     */
    private boolean showInput=false;
    /**
     * Selects the empty-state layout: 1 and 2 map to ChooseAdapter types 21 and 24, any other
     * value to 8.
     */
    private int type=1;
    private List<Comment.ResultBean> resultBeans;
    StoryDiscussAdapter storyDiscussAdapter;
    private DiscussListener discussListener;
    private DiscussInputView inputView;
    private ConfrimDialog confrimDialog;
    PopSave popSave;
    /**
     * Index of the target top-level comment in resultBeans and of the target reply in its list; a
     * pos2 of -1 means the target is the top-level comment itself.
     */
    private int pos1,pos2;
    /**
     * Id of the comment chosen in the popup menu, sent to the host when the delete is confirmed.
     */
    private int commentId;
    private Context context;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setMsgCommentId(int msgCommentId) {
        this.msgCommentId = msgCommentId;
    }

    public void setInputView(DiscussInputView inputView) {
        this.inputView = inputView;
    }

    public void setShowInput(boolean showInput) {
        this.showInput = showInput;
    }

    public void showToast(String message){
        ToastUtil.showToast(getContext(),message);
    }

    //提交评论成功回调
    public void backCommentok(Comment comment){
        showToast("提交成功");
        // Only a top-level post with neither bizId nor hasImg set triggers onDuscussSum(true);
        // both flags are consumed here either way.
        if (TextUtils.isEmpty(bizId)){
            if (hasImg){
                hasImg=false;
            }else {
                if (discussListener!=null){
                    discussListener.onDuscussSum(true);
                }
            }
        }else {
            bizId=null;
        }
        if (comment!=null){
            if (comment.getParentId()==0){//是父评论
                Comment.ResultBean result=new Comment.ResultBean();
                result.setBizId(String.valueOf(comment.getBizId()));
                result.setBizType(comment.getBizType());
                result.setCommentId(comment.getCommentId());
                result.setContent(comment.getContent());
                result.setImages(comment.getImages());
                result.setNickName(comment.getNickName());
                result.setCreateDate(comment.getCreateDate());
                result.setAvatar(comment.getAvatar());
                result.setUserId(comment.getUserId());
                result.setAuthorId(comment.getAuthorId());
                // Newest first, at index 0. The adapter is created on demand because an empty
                // first page installs a ChooseAdapter instead of storyDiscussAdapter.
                resultBeans.add(0,result);
                if (storyDiscussAdapter==null){
                    setAdapter();
                }
                if (storyDiscussAdapter!=null)
                    storyDiscussAdapter.notifyDataSetChanged();
            }else {//是子评论
                Comment.ResultBean.ListBean listBean=new Comment.ResultBean.ListBean();
                listBean.setBizId(String.valueOf(comment.getBizId()));
                listBean.setBizType(comment.getBizType());
                listBean.setCommentId(comment.getCommentId());
                listBean.setImages(comment.getImages());
                listBean.setContent(comment.getContent());
                // pos1 was saved by huifu when the reply was started, so it must still index the
                // same row; inserts or removals in between shift it.
                Comment.ResultBean resultBean=resultBeans.get(pos1);
                listBean.setNickName(comment.getNickName());
                listBean.setCreateDate(comment.getCreateDate());
                listBean.setAvatar(comment.getAvatar());
                listBean.setUserId(comment.getUserId());
                listBean.setParentId(comment.getParentId());
                listBean.setRootId(comment.getRootId());
                listBean.setAuthorId(comment.getAuthorId());
                if (!TextUtils.isEmpty(comment.getParentNickName())){
                    listBean.setParentNickName(comment.getParentNickName());
                }
                listBean.setIsAuthor(comment.getIsAuthor());
                List<Comment.ResultBean.ListBean> list=resultBean.getList();
                // A reply to the top-level comment (pos2 -1) goes to the start of the list; a
                // reply to the reply at index 2 goes to index 3, right after it.
                list.add(pos2==-1?0:pos2+1,listBean);
                // Any non-positive count is treated as 0, so the count after this is at least 1.
                if (resultBean.getChildCommentCount()>0){
                    resultBean.setChildCommentCount(resultBean.getChildCommentCount()+1);
                }else {
                    resultBean.setChildCommentCount(1);
                }
                if (storyDiscussAdapter!=null)
                    storyDiscussAdapter.notifyDataSetChanged();
            }
        }
        // Clearing the target with a null bizId makes the next post from the input view a
        // top-level comment.
        parentId = 0;
        rootId = 0;
        if (inputView!=null)
        inputView.setId(parentId, rootId, null);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sets type 2 whatever the argument, so an empty first page shows the ChooseAdapter type 24
     * layout.
     */
    public void setSmallNoCommnet(boolean b) {
        this.type=2;
    }

    /**
     * Receives one page of top-level comments. Page 1 replaces the list, and a null or empty first
     * page shows a ChooseAdapter placeholder and stops; later pages append, and an empty later
     * page steps pageNo back and reports it through backPageNo.
     */
    public void backComments(List<Comment.ResultBean> results){
        LogUtil.d("","pageNov = "+pageNo);
        if (pageNo == 1) {
            // The list passed in is kept as the backing list, so later inserts and removals here
            // act on that same object.
            resultBeans = results;
            if (resultBeans == null)
                resultBeans = new ArrayList<>();
            if (resultBeans.size()==0){
                ChooseAdapter chooseAdapter=new ChooseAdapter(context);
                if (type==1)
                    chooseAdapter.setType(21);
                else if (type==2)
                    chooseAdapter.setType(24);
                else
                    chooseAdapter.setType(8);
                chooseAdapter.setHasTop(false);
                rv_discuss.setAdapter(chooseAdapter);
                return;
            }
            setAdapter();
            if (msgCommentId!=0){
                if (discussListener!=null){
                    discussListener.comment_details(msgCommentId);
                }
            }
        } else {
            if (results==null||results.size()==0){
                // Example: page 3 returns nothing, so pageNo becomes 2 and the host is told 2.
                pageNo--;
                if (discussListener!=null){
                    discussListener.backPageNo(pageNo);
                }
                return;
            }
            resultBeans.addAll(results);
            if (storyDiscussAdapter!=null){
                storyDiscussAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Inflates the list layout, sets up a vertical LinearLayoutManager and builds the popup menu
     * that jubao opens.
     */
    public DiscussView(Context context,final AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.lyout_recyclerview_item, this);
        this.context=context;
        rv_discuss=findViewById(R.id.rv_discuss);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        // With nested scrolling off, an outer scrolling parent drives the list.
        rv_discuss.setNestedScrollingEnabled(false);
        rv_discuss.setLayoutManager(linearLayoutManager);
        // Every touch-down on the list hides the keyboard and resets or hides the input view;
        // returning false leaves scrolling and clicks to the list.
        rv_discuss.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction()==MotionEvent.ACTION_DOWN){
                    if (inputView!=null){
                        if (showInput){
                            inputView.setVisibility(GONE);
                            inputView.hideSoftInputFromWindow();
                        }else {
                            inputView.setInputShow();
                            inputView.hideSoftInputFromWindow();
                        }
                    }
                }
                return false;
            }
        });
        // back_del runs when delete is picked in the popup; a stored userId of 0 means no login,
        // so the login prompt is shown instead of the confirm dialog.
        popSave=new PopSave(null,context) {
            @Override
            public void back_del() {
//                现在这里处理判断登陆
                if (SharedPreferencesUtil.getSpUtil().getInt("userId",0)==0){
                    if (discussListener!=null){
                        discussListener.onShowLogin();
                        inputView.setVisibility(GONE);
                    }
                } else {
                    showComfrimDialog();
                }
            }

            @Override
            public void back_save() {

            }
        };
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    /**
     * Row index of item_one saved by moreComments and used by backChildComments to redraw only
     * that row.
     */
    private int pos;
    /**
     * Builds storyDiscussAdapter over resultBeans itself, so edits to the list show after a
     * notify. Every row action except collapsing checks login first.
     */
    private void setAdapter() {
        storyDiscussAdapter=new StoryDiscussAdapter(context,resultBeans) {
            @Override
            public void moreComments(Comment.ResultBean item_one) {
                DiscussView.this.item_one=item_one;
                pos=resultBeans.indexOf(DiscussView.this.item_one);
                addChildData(item_one.getCommentId());
            }

            @Override
            public void shouComments(Comment.ResultBean result) {//收起评论
                commentChildId=0;
                int position=resultBeans.indexOf(result);
                int count=0;
                Iterator<Comment.ResultBean.ListBean> iterator=result.getList().iterator();
                while (iterator.hasNext()){
                    Comment.ResultBean.ListBean list=iterator.next();
                    if (list.isZhan()){
                        iterator.remove();
                        count++;
                    }
                }
                if (count!=0)
                storyDiscussAdapter.notifyItemChanged(position);
            }


            @Override
            public void huifu(int rootId, String bizId, int parentId, String parentNickName,int pos1,int pos2) {
                int usrId=SharedPreferencesUtil.getSpUtil().getInt("userId",0);
                if (usrId==0){
                    if (discussListener!=null){
                        discussListener.onShowLogin();
                        inputView.setVisibility(GONE);
                    }
                } else {
                    if (inputView!=null){
                        inputView.setVisibility(VISIBLE);
                        inputView.ll_input();
                        inputView.setHuifu(parentNickName);
                    }
                    DiscussView.this.parentId=parentId;
                    DiscussView.this.rootId=rootId;
                    DiscussView.this.bizId=bizId;
                    DiscussView.this.pos1=pos1;
                    DiscussView.this.pos2=pos2;
                    if (inputView!=null)
                    inputView.setId(DiscussView.this.parentId,DiscussView.this.rootId,DiscussView.this.bizId);
                }

            }

            @Override
            public void jubao(int commentId, int commentUserId,int authorId,Comment.ResultBean bean,Comment.ResultBean.ListBean list) {
                int userId=SharedPreferencesUtil.getSpUtil().getInt("userId",0);
                if (userId==0){
                    if (discussListener!=null){
                        discussListener.onShowLogin();
                        inputView.setVisibility(GONE);
                    }
                }else {
                    DiscussView.this.pos1=resultBeans.indexOf(bean);
                    if (list!=null){
                        DiscussView.this.pos2=bean.getList().indexOf(list);
                    }else {
                        DiscussView.this.pos2=-1;
                    }
                    DiscussView.this.commentId=commentId;
                    popSave.show_(rv_discuss);
                    if (userId==commentUserId&&userId!=authorId){//是评论作者
                        popSave.del();
                    }else if (userId==authorId&&userId!=commentUserId){
                        popSave.del();
                    }else if (userId==authorId&&userId==commentUserId){
                        popSave.del();
                    }
                }

            }

            @Override
            public void backZan(Comment.ResultBean item_one, Comment.ResultBean.ListBean item_two) {
                if (SharedPreferencesUtil.getSpUtil().getInt("userId",0)==0){
                    if (discussListener!=null){
                        discussListener.onShowLogin();
                        inputView.setVisibility(GONE);
                    }
                } else {
                    DiscussView.this.item_one=item_one;
                    DiscussView.this.item_two=item_two;
                    if (item_two==null){//点赞父评论
                        if (discussListener!=null)
                            discussListener.like_comment(99,item_one.getCommentId(),item_one.getIsLike()==0?1:0);
                    }else {
                        if (discussListener!=null)
                            discussListener.like_comment(99,item_two.getCommentId(),item_two.getIsLike()==0?1:0);
                    }
                }

            }
        };
        rv_discuss.setAdapter(storyDiscussAdapter);
    }

    /**
     * Marks the loaded top-level row with this comment's id as the message target; if none
     * matches, a new row is built from the result and prepended. Replies inside rows are not
     * searched.
     */
    public void backDetailComments(Comment results) {
        if (results!=null){
            int commentId=results.getCommentId();
            boolean isHans=false;
            Iterator<Comment.ResultBean> iterator=resultBeans.iterator();
            while (iterator.hasNext()){
                Comment.ResultBean result=iterator.next();
                if (result.getCommentId()==commentId){
                    result.setMsgComment(true);
                    isHans=true;
                    break;
                }
            }
            if (!isHans){
                Comment.ResultBean resultBean=new Comment.ResultBean();
                resultBean.setBizId(String.valueOf(results.getBizId()));
                resultBean.setNickName(results.getNickName());
                resultBean.setBizType(results.getBizType());
                resultBean.setCommentId(results.getCommentId());
                resultBean.setContent(results.getContent());
                resultBean.setImages(results.getImages());
                resultBean.setNickName(results.getNickName());
                resultBean.setCreateDate(results.getCreateDate());
                resultBean.setAvatar(results.getAvatar());
                resultBean.setUserId(results.getUserId());
                resultBean.setAuthorId(results.getAuthorId());
                resultBean.setMsgComment(true);
                resultBean.setRootId(results.getRootId());
                resultBean.setIsLike(results.getIsLike());
                resultBean.setLikeCount(results.getLikeCount());
                resultBean.setParentId(results.getParentId());
                resultBean.setParentUserId(resultBean.getParentUserId());
                resultBean.setParentNickName(results.getParentNickName());
                resultBeans.add(0,resultBean);
            }
            if (storyDiscussAdapter!=null)
                storyDiscussAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Parent comment whose replies are being paged, and the next reply page to request; switching
     * to a different parent restarts at page 1.
     */
    private int commentChildId=0;
    private int pageChildNo=1;

    /**
     * Appends a page of replies to item_one, dropping any whose id is already in its list, and
     * marks the added ones zhan so collapsing removes them. An empty page changes nothing, not
     * even the page counter.
     */
    public void backChildComments(List<Comment.ResultBean> results) {
        if (results==null||results.size()==0) {
        }else {
            // The counter advances before filtering, so a page made only of duplicates still moves
            // the next request on a page.
            pageChildNo++;
            if (item_one==null)
                return;
            List<Comment.ResultBean.ListBean> listBeans= (List<Comment.ResultBean.ListBean>) item_one.getList();
            if (listBeans==null)
                return;
            // Duplicates are flagged on the incoming objects by id and then removed from results
            // itself. Example: the list holds ids 7 and 9 and the page has 9, 10 and 11, so only
            // 10 and 11 are appended.
            for (Comment.ResultBean.ListBean list:listBeans){
                for (Comment.ResultBean result:results){
                    if (result.getCommentId()==list.getCommentId()){
                        result.setHas(true);
                    }
                }
            }
            Iterator<Comment.ResultBean> iterator=results.iterator();
            while (iterator.hasNext()){
                Comment.ResultBean result= iterator.next();
                if (result.isHas()){
                    iterator.remove();
                }
            }
            if (results.size()<=0) {
                return;
            }
            List<Comment.ResultBean.ListBean> list1s=new ArrayList<>();
            for (Comment.ResultBean resultBean:results){
                Comment.ResultBean.ListBean list1=new Comment.ResultBean.ListBean();
                list1.setCommentId(resultBean.getCommentId());
                list1.setBizType(resultBean.getBizType());
                list1.setBizId(resultBean.getBizId());
                list1.setContent(resultBean.getContent());
                list1.setAvatar(resultBean.getAvatar());
                list1.setNickName(resultBean.getNickName());
                list1.setCreateDate(resultBean.getCreateDate());
                list1.setLikeCount(resultBean.getLikeCount());
                list1.setIsLike(resultBean.getIsLike());
                list1.setImages(resultBean.getImages());
                list1.setUserId(resultBean.getUserId());
                list1.setRootId(resultBean.getRootId());
                list1.setParentId(resultBean.getParentId());
                list1.setAuthorId(resultBean.getAuthorId());
                list1.setParentUserId(resultBean.getParentUserId());
                if (!TextUtils.isEmpty(resultBean.getParentNickName()))
                    list1.setParentNickName(resultBean.getParentNickName());
                list1.setZhan(true);
                list1s.add(list1);
            }
            listBeans.addAll(list1s);
            if (storyDiscussAdapter!=null)
                storyDiscussAdapter.notifyItemChanged(pos);
        }

    }

    //评论删除成功，通知列表刷新
    public void backDeleteComment() {
        if (pos1!=-1&&pos2==-1){
            resultBeans.remove(pos1);
            storyDiscussAdapter.notifyItemRemoved(pos1);
            // Rebinds the rows after the removed one so their bound positions match the shifted
            // list.
            storyDiscussAdapter.notifyItemRangeChanged(pos1,resultBeans.size());
            if (discussListener!=null)
                discussListener.onDuscussSum(false);
        }else {
            Comment.ResultBean resultBean=resultBeans.get(pos1);
            resultBean.getList().remove(pos2);
            if (resultBean.getChildCommentCount()>0){
                resultBean.setChildCommentCount(resultBean.getChildCommentCount()-1);
            }else {
                resultBean.setChildCommentCount(0);
            }
            storyDiscussAdapter.notifyItemChanged(pos1);
        }
    }

    //加载更多子评论数据
    private void addChildData(int commentParentId) {
        if (commentChildId!=commentParentId)
            pageChildNo=1;
        commentChildId=commentParentId;
        Map<String,String> map=new ArrayMap<>();
        map.put("commentId",String.valueOf(commentParentId));
        map.put("pageNo",String.valueOf(pageChildNo));
        map.put("pageSize","5");
        if (discussListener!=null)
            discussListener.new_comment_child_list(map);
    }

    /**
     * Called after the like request succeeds; flips isLike between 0 and 1 on the item saved by
     * backZan and moves likeCount by one to match, counting any non-zero isLike as liked.
     */
    public void backZanok() {
        if (item_two==null) {
            if (item_one.getIsLike()==0){
                item_one.setIsLike(1);
                item_one.setLikeCount(item_one.getLikeCount()+1);
            }else {
                item_one.setIsLike(0);
                item_one.setLikeCount(item_one.getLikeCount()-1);
            }
            int pos = resultBeans.indexOf(item_one);
            storyDiscussAdapter.notifyItemChanged(pos);
        }else {
            if (item_two!=null){
                if (item_two.getIsLike()==0){
                    item_two.setIsLike(1);
                    item_two.setLikeCount(item_two.getLikeCount()+1);
                }else {
                    item_two.setIsLike(0);
                    item_two.setLikeCount(item_two.getLikeCount()-1);
                }
                // item_one is the reply's top-level row, which is redrawn.
                int pos = resultBeans.indexOf(item_one);
                storyDiscussAdapter.notifyItemChanged(pos);
            }
        }

    }

    public void setDiscussListener(DiscussListener discussListener) {
        this.discussListener = discussListener;
    }

    /**
     * Requests the view hands to its host; the results come back through the matching back*
     * methods.
     */
    public interface DiscussListener {
        void comment_details(int commentId);
        void new_comment_child_list(Map<String, String> map);
        void like_comment(int bizId,int commentId,int isLike);
        void delete_comment(String commentId);
        void backPageNo(int pageNo);
        void onDuscussSum(boolean add);
        void onShowLogin();
    }

    /**
     * A new dialog is built for each delete; confirming sends the commentId stored by jubao, as a
     * string.
     */
    private void showComfrimDialog(){
        confrimDialog = new ConfrimDialog(context) {
            @Override
            public void clickYes() {
                if (discussListener!=null){
                    discussListener.delete_comment(String.valueOf(commentId));
                }
            }
        };
        confrimDialog.show();
        confrimDialog.setContent("是否删除这条评论？");
    }

    public void destory(){
        if (confrimDialog!=null&&confrimDialog.isShowing()){
            confrimDialog.dismiss();
        }
    }
}
