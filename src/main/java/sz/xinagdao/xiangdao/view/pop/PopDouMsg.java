/*
 * Shows a full-screen popup with a paged, two-level comment list for one item, and lets a
 * logged-in user post text, images, or both as a top-level comment or as a reply. A text-only post
 * goes straight to the host activity's presenter through submit_comment. A post with images goes
 * through compress, which shrinks each picked file, then uploadArray, which sends each file to
 * Qiniu; the last upload to finish joins the URLs and submits the comment. The host activity
 * reports results back through setData, setChildComments, setCommentOk, zanok and deleterComment.
 * Those callbacks rely on the fields that the matching user action set earlier: item_one and
 * item_two, pos, pos1 and pos2, parentId and rootId, bizId and commentId.
 */
package sz.xinagdao.xiangdao.view.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.guoxiaoxing.phoenix.compress.picture.internal.PictureCompressor;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.login.LoginFastActivity;
import sz.xinagdao.xiangdao.adapter.ChooseAdapter;
import sz.xinagdao.xiangdao.adapter.StoryDiscussAdapter;
import sz.xinagdao.xiangdao.model.Album;
import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.model.MediaEntity;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.FileUtil;
import sz.xinagdao.xiangdao.utils.GlideEngine;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.dialog.ConfrimDialog;
import sz.xinagdao.xiangdao.view.douyin.DouActivity;
import sz.xinagdao.xiangdao.view.douyin.DouPresenter;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;

public abstract class PopDouMsg extends PopupWindow implements OnLoadMoreListener {
    /**
     * Request code that selectImg passes to the album picker's start call.
     */
    public final int IMG = 1;
    RecyclerView rv_img;
    EditText ed_discuss;
    TextView tv_submit;
    RecyclerView rv_discuss;
    LinearLayout ll_input;
    SmartRefreshLayout pull;
    ImageView iv_add;
    ImageView tv_dismiss;
    TextView tv_comment;
    /**
     * Directory where compressed images are written; the constructor empties it before reading it,
     * and file names are appended to it by plain string concatenation.
     */
    String imageFilePath;
    /**
     * Albums of the current image submission, rebuilt by each submit that has images; compress
     * fills in their paths and the upload handlers set their checked flag and final URL, reading
     * this field rather than a parameter.
     */
    List<Album> list = new ArrayList<>();
    /**
     * Media picked for the pending comment; a non-empty list sends submit down the
     * compress-and-upload path, and setCommentOk clears it after a successful post.
     */
    public List<MediaEntity> imgs;
    /**
     * Upload token for Qiniu; submit refuses to post images while it is empty.
     */
    private String token;
    /**
     * Prepended to every upload key; empty unless setPrefix is called.
     */
    private String prefix = "";

    //是否选择图片
    private boolean hasImg = false;
    private DouActivity context;
    StoryDiscussAdapter storyDiscussAdapter;

    /**
     * Last picker selection, handed back to the picker so it opens with those items already
     * chosen.
     */
    ArrayList<Photo> photos;
    private PopInput popInput;
    /**
     * Sent as bizId when non-empty, otherwise the integer id is sent; huifu overwrites it and
     * setCommentOk sets it to null after a post, so later posts fall back to id.
     */
    private String bizId;
    private int id;
    /**
     * Zero means a top-level comment; a non-zero value set by huifu is sent with the next post and
     * reset to 0 by setCommentOk.
     */
    private int rootId = 0;
    private int parentId = 0;
    private PopSave popSave;
    /**
     * Index in resultBeans of the row whose replies were last requested, used by setChildComments
     * to refresh that row.
     */
    private int pos;
    /**
     * Index of the top-level comment targeted by a reply or a delete, set by huifu or jubao.
     */
    private int pos1;
    /**
     * Index of the targeted reply inside its parent's list, or -1 when the target is the top-level
     * comment itself.
     */
    private int pos2;
    private int commentId;
    private List<Comment.ResultBean> resultBeans;
    /**
     * Row of the last like or more-replies action; zanok and setChildComments act on it after the
     * presenter answers.
     */
    Comment.ResultBean item_one;
    /**
     * Reply of the last like action, or null when the like targets item_one itself.
     */
    Comment.ResultBean.ListBean item_two;
    private View activityView;
    private ConfrimDialog confrimDialog;

    /**
     * The margin sets the height of the strip above the panel; tapping that strip or the close
     * icon dismisses the popup.
     */
    public PopDouMsg(View view, DouActivity cotnext, View activityView, int margin) {
        super(LayoutInflater.from(cotnext).inflate(R.layout.pop_dou_msg, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.context = cotnext;
        int height_third = cotnext.getWindowManager().getDefaultDisplay().getHeight() / 3;
        this.activityView = activityView;
        rv_img = getContentView().findViewById(R.id.rv_img);
        ed_discuss = getContentView().findViewById(R.id.ed_discuss);
        tv_submit = getContentView().findViewById(R.id.tv_submit);
        rv_discuss = getContentView().findViewById(R.id.rv_discuss);
        ll_input = getContentView().findViewById(R.id.ll_input);
        pull = getContentView().findViewById(R.id.pull);
        iv_add = getContentView().findViewById(R.id.iv_add);
        tv_dismiss = getContentView().findViewById(R.id.tv_dismiss);
        tv_comment = getContentView().findViewById(R.id.tv_comment);

        this.setBackgroundDrawable(new BitmapDrawable());
        // The dismiss listener sets the activity window's alpha back to fully opaque.
        setOnDismissListener(new poponDismissListener());
        View vie = getContentView().findViewById(R.id.vie);
        ViewGroup.LayoutParams layoutParams = vie.getLayoutParams();
        layoutParams.height = margin;
        vie.setLayoutParams(layoutParams);
        vie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Files left from an earlier compression are deleted before the directory path is read
        // again.
        FileUtil.delImageFilePath();
        imageFilePath = FileUtil.getImageFilePath();

        // Only load-more is enabled; pulling past the end calls onLoadMore on this popup.
        pull.setEnableRefresh(false);
        pull.setEnableLoadMore(true);
        pull.setOnLoadMoreListener(this);
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(cotnext);
        rv_discuss.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(cotnext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_img.setLayoutManager(linearLayoutManager1);

        imgs = new ArrayList<>();
        photos = new ArrayList<>();
        // The input popup owns the text field and the image adapter; submit and the upload handler
        // read the comment text from it.
        popInput = new PopInput(null, context, this);

        rv_discuss.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch to the list's own scrolling.
                event.getAction();
                return false;
            }
        });
        ll_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored userId of 0 means no user is logged in; every action below makes the
                // same check before it runs.
                int userId = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);
                if (userId == 0) {
                    showLogin();
                } else {
                    // The input popup is anchored on the activity's view, and the keyboard is
                    // raised for ed_discuss.
                    popInput.show_(activityView);
                    showSoftInputFromWindow(cotnext, ed_discuss);
                }

            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(cotnext);
            }
        });

        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImg();
            }
        });

        // Action sheet for a comment: back_save only checks for login, while back_del asks for
        // confirmation before deleting commentId.
        popSave = new PopSave(null, cotnext) {
            @Override
            public void back_save() {
                int userId = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);
                if (userId == 0) {
                    showLogin();
                }
            }

            @Override
            public void back_del() {
                int userId = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);
                if (userId == 0) {
                    showLogin();
                } else {
                    showComfrimDialog();
                }
            }
        };

    }

    /**
     * Checks run in order: neither text nor images shows a toast; text over 120 characters shows a
     * toast (121 is rejected, 120 passes). With images, the Albums are built and handed to
     * compress, and posting happens later in the upload handler; without images, the request is
     * sent here.
     */
    public void submit(DouActivity cotnext) {
        String input = popInput.getText();
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(input) && imgs.size() == 0) {
            cotnext.showToast("请评论文字或图片");
            return;
        }


        // length counts UTF-16 units, so a character outside the basic plane counts as two toward
        // the limit of 120.
        if (!TextUtils.isEmpty(input) && input.length() > 120) {
            cotnext.showToast("评论字数不能超过120个");
            return;
        }

        list = new ArrayList<>();
        if (imgs.size() != 0) {
            for (int i = 0; i < imgs.size(); i++) {
                Album album = new Album();
                album.setUrl(imgs.get(i).getFinalPath());
                list.add(album);
            }
            hasImg = true;
            // The token check comes after list is rebuilt, so a refused post still replaces the
            // previous list, but nothing is compressed or uploaded.
            if (TextUtils.isEmpty(token)) {
                cotnext.showToast("token 没有获取到 请重新进入该页面");
                return;
            }
            compress(list);
        } else {
            Map<String, String> map = new HashMap<>();
            // The same fixed bizType is sent by the upload path.
            map.put("bizType", String.valueOf(6));
            boolean b = TextUtils.isEmpty(bizId);
            // Falls back to the integer id when bizId is null or empty.
            map.put("bizId", b ? String.valueOf(id) : bizId);
            //字段赋值
            if (!TextUtils.isEmpty(input)) {
                map.put("content", input);
            }
            if (rootId != 0) {
                map.put("rootId", String.valueOf(rootId));
            }
            if (parentId != 0) {
                map.put("parentId", String.valueOf(parentId));
            }
            hasImg = false;
            cotnext.mPresenter.submit_comment(map);
        }
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Shows the popup at the bottom of the parent's window with no offset.
     */
    public void show_1(View parent) {
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * A count of 12 shows "12条评论".
     */
    public void setCommentCount(int commentCount) {
        tv_comment.setText(commentCount + "条评论");
    }

    /**
     * 设置窗口背景透明度
     *
     * @param bgAlpha 透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window; in this class it is only called with 1f,
        // from the dismiss listener.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
        // bizId must be a decimal integer string; otherwise parseInt throws NumberFormatException
        // after bizId has already been stored.
        this.id = Integer.parseInt(bizId);
    }

    /**
     * Type 1 replaces the list with a first page; any other type appends a later page to it.
     * Appending assumes that an earlier non-empty type-1 call set resultBeans and installed the
     * StoryDiscussAdapter.
     */
    public void setData(List<Comment.ResultBean> data, int type) {
        if (type == 1) {
            resultBeans = data;
            if (resultBeans == null) {
                resultBeans = new ArrayList<>();
            }
            // An empty first page shows a ChooseAdapter of type 21 instead of the comment list and
            // leaves storyDiscussAdapter as it was.
            if (resultBeans.size() == 0) {
                ChooseAdapter chooseAdapter = new ChooseAdapter(context);
                chooseAdapter.setType(21);
                rv_discuss.setAdapter(chooseAdapter);
                return;
            }
            setAdapter();
        } else {
            // An empty later page changes nothing.
            if (data == null || data.size() == 0) return;

            resultBeans.addAll(data);
            storyDiscussAdapter.notifyDataSetChanged();
        }
    }


    /**
     * The adapter is given resultBeans itself, so the other methods here change that list directly
     * and then only notify. Its callbacks record the target of each action in fields that the
     * matching result method reads.
     */
    private void setAdapter() {
        storyDiscussAdapter = new StoryDiscussAdapter(context, resultBeans) {
            @Override
            public void moreComments(Comment.ResultBean item_one) {
                // The row and its index are stored before the request, because setChildComments
                // adds the loaded replies to this row at pos.
                PopDouMsg.this.item_one = item_one;
                pos = resultBeans.indexOf(PopDouMsg.this.item_one);
                context.addChildData(item_one.getCommentId());
            }

            @Override
            public void shouComments(Comment.ResultBean item_one) {
                //计算消失了几条
                context.commentChildId = 0;
                int removePos = 0;
                int pos = resultBeans.indexOf(item_one);
                List<Comment.ResultBean.ListBean> list_ = item_one.getList();
                // The Iterator's remove is used so that the list can shrink during the loop
                // without a ConcurrentModificationException.
                Iterator<Comment.ResultBean.ListBean> iterator = list_.iterator();
                while (iterator.hasNext()) {
                    Comment.ResultBean.ListBean item = iterator.next();
                    if (item.isZhan()) {
                        removePos++;
                        iterator.remove();
                    }
                }
                // The row is redrawn only if something was removed.
                if (removePos != 0) {
                    storyDiscussAdapter.notifyItemChanged(pos);
                }
            }

            @Override
            public void huifu(int rootId, String bizId, int parent_id, String nameText, int pos1, int pos2) {
                int userId = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);
                if (userId == 0) {
                    showLogin();
                } else {
                    popInput.show_(activityView);
                    showSoftInputFromWindow(context, ed_discuss);
                    LogUtil.d("", "rootId_ = " + rootId);
                    LogUtil.d("", "parat_id = " + parent_id);
                    popInput.setHint("回复：" + nameText);
                    //回复创建的评论
                    PopDouMsg.this.parentId = parent_id;
                    PopDouMsg.this.rootId = rootId;
                    PopDouMsg.this.bizId = bizId;
                    PopDouMsg.this.pos1 = pos1;
                    PopDouMsg.this.pos2 = pos2;
                }
            }

            @Override
            public void jubao(int commentId, int commentUserId, int authorId, Comment.ResultBean resultBean, Comment.ResultBean.ListBean listBean) {
                int userId = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);
                if (userId == 0) {
                    showLogin();
                } else {
                    // indexOf gives -1 if the row is not in resultBeans; pos2 is -1 when the
                    // action targets a top-level comment.
                    pos1 = resultBeans.indexOf(resultBean);
                    if (listBean != null) {
                        pos2 = resultBean.getList().indexOf(listBean);
                    } else {
                        pos2 = -1;
                    }

                    PopDouMsg.this.commentId = commentId;
                    popSave.show_(activityView);
                    // The three branches together call del when the user wrote the comment, owns
                    // the item, or both; for anyone else the sheet is shown without calling del.
                    if ((userId == commentUserId) && (userId != authorId)) {
                        //删除
                        popSave.del();
                    } else if ((userId == authorId) && (userId != commentUserId)) {
                        popSave.del();
                    } else if ((userId == authorId) && (userId == commentUserId)) {
                        //删除
                        popSave.del();
                    }
                }
            }

            @Override
            public void backZan(Comment.ResultBean item_one, Comment.ResultBean.ListBean item_two) {
                // Sends the opposite of the current like state (1 when isLike is 0, otherwise 0)
                // and keeps both items for zanok, which flips the local state when the presenter
                // answers.
                if (SharedPreferencesUtil.getSpUtil().getInt("userId", 0) == 0) {
                    showLogin();
                    return;
                }
                PopDouMsg.this.item_one = item_one;
                PopDouMsg.this.item_two = item_two;
                if (item_two == null) {
                    context.mPresenter.like_comment(99, item_one.getCommentId(), item_one.getIsLike() == 0 ? 1 : 0);
                } else {
                    context.mPresenter.like_comment(99, item_two.getCommentId(), item_two.getIsLike() == 0 ? 1 : 0);
                }
            }
        };

        rv_discuss.setAdapter(storyDiscussAdapter);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is raised before the fetch; stopLoad ends the loading animation.
        context.pageNo++;
        context.mPresenter.showProDialog();
        context.addData();
    }

    /**
     * Appends a page of replies to item_one, skipping any whose commentId is already in its list.
     * For example, with existing replies 5 and 7 and incoming 5, 8 and 9, reply 5 is dropped and
     * replies 8 and 9 are appended. pageChildNo goes up for any non-empty response, even when
     * every reply is a duplicate.
     */
    public void setChildComments(List<Comment.ResultBean> resultBeans) {
        if (resultBeans == null || resultBeans.size() <= 0) return;
        context.pageChildNo++;
        if (item_one == null) return;
        List<Comment.ResultBean.ListBean> list = item_one.getList();
        if (null != list) {
            for (Comment.ResultBean.ListBean item : list) {
                for (Comment.ResultBean result : resultBeans) {
                    if (result.getCommentId() == item.getCommentId()) {
                        result.setHas(true);
                    }
                }
            }
        }
        // The duplicates flagged setHas are removed with the Iterator, so the list shrinks safely
        // during the loop.
        Iterator<Comment.ResultBean> iterator = resultBeans.iterator();
        while (iterator.hasNext()) {
            Comment.ResultBean item = iterator.next();
            if (item.isHas()) {
                iterator.remove();
            }
        }
        // Nothing is added when every incoming reply was a duplicate, or when the row has no reply
        // list.
        if (resultBeans.size() <= 0) return;
        if (list == null) return;
        List<Comment.ResultBean.ListBean> newZanList = new ArrayList<>();
        for (Comment.ResultBean item : resultBeans) {
            Comment.ResultBean.ListBean listBean = new Comment.ResultBean.ListBean();
            listBean.setCommentId(item.getCommentId());
            listBean.setBizType(item.getBizType());
            listBean.setBizId(item.getBizId());
            listBean.setContent(item.getContent());
            listBean.setAvatar(item.getAvatar());
            listBean.setNickName(item.getNickName());
            listBean.setCreateDate(item.getCreateDate());
            listBean.setLikeCount(item.getLikeCount());
            listBean.setIsLike(item.getIsLike());
            listBean.setImages(item.getImages());
            listBean.setUserId(item.getUserId());
            listBean.setParentId(item.getParentId());
            listBean.setRootId(item.getRootId());
            listBean.setAuthorId(item.getAuthorId());
            listBean.setParentUserId(item.getParentUserId());
            // The parent nickname is copied only when it is non-empty; otherwise the ListBean
            // keeps its default.
            if (!TextUtils.isEmpty(item.getParentNickName())) {
                listBean.setParentNickName(item.getParentNickName());
            }
            // The zhan flag marks loaded replies so that shouComments can collapse exactly these.
            listBean.setZhan(true);
            newZanList.add(listBean);
        }
        list.addAll(newZanList);
        // Redraws the row at pos, the index recorded when the replies were requested.
        storyDiscussAdapter.notifyItemChanged(pos);

    }

    /**
     * The subclass updates the shown total: +1 after a new top-level comment, -1 after a top-level
     * one is deleted; reply changes do not call it.
     */
    public abstract void addComnetCount(int i);

    /**
     * Uses pos1 and pos2 recorded by jubao. A top-level delete removes the row, and the range
     * change makes the later rows rebind to their new positions. A reply delete removes it from
     * the parent's list.
     */
    public void deleterComment() {
        if (pos1 != -1 && pos2 == -1) {
            resultBeans.remove(pos1);
            storyDiscussAdapter.notifyItemRemoved(pos1);
            storyDiscussAdapter.notifyItemRangeChanged(pos1, resultBeans.size());
            addComnetCount(-1);
            return;
        }
        Comment.ResultBean resultBean = resultBeans.get(pos1);
        List<Comment.ResultBean.ListBean> list = resultBean.getList();
        list.remove(pos2);
        // The child count goes down by one but never below zero: 3 becomes 2, and 0 stays 0.
        int childCommentCount = resultBean.getChildCommentCount()<=0?0:resultBean.getChildCommentCount() - 1;
        resultBean.setChildCommentCount(childCommentCount);
        storyDiscussAdapter.notifyItemChanged(pos1);
    }

    /**
     * 标记消息对应的评论，列表中没有时插到最前面
     *
     * @param comment 消息对应的评论
     */
    public void detailComments(Comment comment) {
        if (comment != null) {
            boolean b = false;
            // Only top-level comments are searched; a match is flagged and the loop stops at the
            // first one.
            int commentId = comment.getCommentId();
            Iterator<Comment.ResultBean> iterator = resultBeans.iterator();
            while (iterator.hasNext()) {
                Comment.ResultBean item = iterator.next();
                if (item.getCommentId() == commentId) {
                    item.setMsgComment(true);
                    b = true;
                    break;
                }
            }

            if (!b) {
                LogUtil.d("", "root_id = " + comment.getRootId());
                // A comment not yet in the list is copied into a new row flagged as the message
                // comment and put first.
                Comment.ResultBean resultBean_ = new Comment.ResultBean();
                resultBean_.setBizId(String.valueOf(comment.getBizId()));
                resultBean_.setBizType(comment.getBizType());
                resultBean_.setCommentId(comment.getCommentId());
                resultBean_.setContent(comment.getContent());
                resultBean_.setImages(comment.getImages());
                resultBean_.setNickName(comment.getNickName());
                resultBean_.setCreateDate(comment.getCreateDate());
                resultBean_.setAvatar(comment.getAvatar());
                resultBean_.setUserId(comment.getUserId());
                resultBean_.setAuthorId(comment.getAuthorId());
                resultBean_.setMsgComment(true);
                resultBean_.setRootId(comment.getRootId());
                resultBean_.setIsLike(comment.getIsLike());
                resultBean_.setLikeCount(comment.getLikeCount());
                resultBean_.setParentId(comment.getParentId());
                resultBean_.setParentUserId(comment.getParentUserId());
                resultBean_.setParentNickName(comment.getParentNickName());
                resultBeans.add(0, resultBean_);
            }
            // With an empty first page setData installed a ChooseAdapter, so the list is built here.
            if (storyDiscussAdapter == null) {
                setAdapter();
            }
            storyDiscussAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Runs after the server accepts a post. It clears the picked media and the input, then inserts
     * the new comment locally rather than reloading: at the top when parentId is 0, otherwise into
     * the reply list of the row at pos1.
     */
    public void setCommentOk(Comment comment) {

        context.showToast("提交成功");

        if (imgs != null) {
            imgs.clear();
            photos.clear();
        }

        popInput.clear();

        if (TextUtils.isEmpty(bizId)) {
            if (hasImg) {
                hasImg = false;
            }
        } else {
            // Once cleared, later posts send the integer id until bizId is set again.
            bizId = null;
        }
        //局部刷新
        if (comment != null) {
            if (parentId == 0) {//一级评论
                Comment.ResultBean resultBean = new Comment.ResultBean();
                resultBean.setBizId(String.valueOf(comment.getBizId()));
                resultBean.setBizType(comment.getBizType());
                resultBean.setCommentId(comment.getCommentId());
                resultBean.setContent(comment.getContent());
                resultBean.setImages(comment.getImages());
                resultBean.setNickName(comment.getNickName());
                resultBean.setCreateDate(comment.getCreateDate());
                resultBean.setAvatar(comment.getAvatar());
                resultBean.setUserId(comment.getUserId());
                resultBean.setAuthorId(comment.getAuthorId());
                // New top-level comments appear first and raise the shown total by one.
                resultBeans.add(0, resultBean);
                if (storyDiscussAdapter == null) {
                    setAdapter();
                }
                storyDiscussAdapter.notifyDataSetChanged();
                addComnetCount(1);
            } else {//二级评论
                Comment.ResultBean.ListBean resultBean = new Comment.ResultBean.ListBean();
                resultBean.setBizId(String.valueOf(comment.getBizId()));
                resultBean.setBizType(comment.getBizType());
                resultBean.setCommentId(comment.getCommentId());
                resultBean.setImages(comment.getImages());
                resultBean.setContent(comment.getContent());
                Comment.ResultBean resultBean_ = resultBeans.get(pos1);

                resultBean.setNickName(comment.getNickName());
                resultBean.setCreateDate(comment.getCreateDate());
                resultBean.setAvatar(comment.getAvatar());
                resultBean.setUserId(comment.getUserId());
                resultBean.setAuthorId(comment.getAuthorId());
                resultBean.setRootId(comment.getRootId());
                resultBean.setParentId(comment.getParentId());
                resultBean.setParentUserId(comment.getParentUserId());
                if (!TextUtils.isEmpty(comment.getParentNickName())) {
                    resultBean.setParentNickName(comment.getParentNickName());
                }
                resultBean.setIsAuthor(comment.getIsAuthor());

                List<Comment.ResultBean.ListBean> list = resultBean_.getList();
                // The reply goes right after the one it answers (pos2 1 gives index 2), or first
                // when pos2 is -1.
                list.add(pos2 == -1 ? 0 : pos2 + 1, resultBean);

                int childCommentCount = resultBean_.getChildCommentCount();
                // A child count of 0 or below becomes 1; otherwise it goes up by one.
                resultBean_.setChildCommentCount(childCommentCount > 0 ? (childCommentCount + 1) : 1);
                storyDiscussAdapter.notifyDataSetChanged();
            }
        }
        // Resetting both makes the next post a top-level comment unless huifu sets a target again.
        parentId = 0;
        rootId = 0;
    }

    /**
     * Mirrors the like just sent: isLike 0 with a count of 4 becomes isLike 1 with 5, and the
     * reverse goes from 1 with 5 to 0 with 4. Both cases redraw item_one's row, because replies
     * are drawn inside their parent's row.
     */
    public void zanok() {
        if (item_two == null) {
            if (item_one.getIsLike() == 0) {
                item_one.setIsLike(1);
                item_one.setLikeCount(item_one.getLikeCount() + 1);
            } else {
                item_one.setIsLike(0);
                item_one.setLikeCount(item_one.getLikeCount() - 1);
            }
            int position = resultBeans.indexOf(item_one);
            storyDiscussAdapter.notifyItemChanged(position);
        } else {
            if (item_two.getIsLike() == 0) {
                item_two.setIsLike(1);
                item_two.setLikeCount(item_two.getLikeCount() + 1);
            } else {
                item_two.setIsLike(0);
                item_two.setLikeCount(item_two.getLikeCount() - 1);
            }
            int position = resultBeans.indexOf(item_one);
            storyDiscussAdapter.notifyItemChanged(position);
        }

    }

    public void setImgs(List<Photo> photos) {
        List<MediaEntity> addList = new ArrayList<>();
        if (photos != null) {
            for (Photo photo : photos) {
                MediaEntity entity = new MediaEntity();
                // A MIME type containing "video" gives fileType 2; anything else gives 1.
                entity.setFileType(photo.type.contains("video") ? 2 : 1);
                entity.setMimeType(photo.type);
                entity.setLocalPath(photo.path);
                entity.setDuration(photo.duration);
                // The size is cast to int, so values above Integer.MAX_VALUE wrap around.
                entity.setSize((int) photo.size);
                entity.setCreateTime(photo.time);
                entity.setHeight(photo.height);
                entity.setWidth(photo.width);
                addList.add(entity);
            }
        }

        if (photos != null && photos.size() > 0) {
            // More than nine picks shows a toast and keeps the previous selection; a null or empty
            // pick changes nothing.
            if (photos.size() > 9) {
                context.showToast("最多上传9张图片");
                return;
            }

            imgs.clear();
            imgs.addAll(addList);
            // Kept for the next pick, which opens with these ticked.
            this.photos = new ArrayList<>(photos);
            popInput.discussAdapter.notifyDataSetChanged();
            // The submit button's background is changed once media has been picked.
            tv_submit.setBackgroundResource(R.drawable.bg_tag_pre);

        }
    }

    public void stopLoad() {
        // Stops the load-more animation; the null check allows a call when the view lookup found
        // nothing.
        if (pull != null) pull.finishLoadMore();
    }

    public ConfrimDialog loginDialog;

    public void showLogin() {
        // Created on first use and reused afterwards; confirming opens the login activity.
        if (loginDialog == null) {
            loginDialog = new ConfrimDialog(context) {
                @Override
                public void clickYes() {
                    Intent intent = new Intent(context, LoginFastActivity.class);
                    context.startActivity(intent);
                }
            };
        }

        loginDialog.show();
        // The text is set after show on every call.
        loginDialog.setContent("亲，请先登录再操作");
    }

    class poponDismissListener implements OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);

        }


    }

    private void showComfrimDialog() {
        // A new dialog is built on each call; confirming deletes the commentId that jubao
        // recorded.
        confrimDialog = new ConfrimDialog(context) {
            @Override
            public void clickYes() {
                context.mPresenter.delete_comment(String.valueOf(commentId));
            }
        };
        confrimDialog.show();
        confrimDialog.setContent("是否删除这条评论？");
    }

    //私有
    private void compress(List<Album> list) {
        context.mPresenter.showProDialog();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Album album = list.get(i);
            String finalPath = album.getUrl();
            String fineName;
            // "/dir/a.jpg" gives "a.jpg"; a path without a slash gets a timestamp name ending in
            // ".mp4".
            if (finalPath.contains("/")) {
                fineName = finalPath.substring(finalPath.lastIndexOf("/") + 1);
            } else {
                fineName = System.currentTimeMillis() + ".mp4";
            }

            LogUtil.d("", "finalPath " + finalPath);

            LogUtil.d("", "compressPath" + album.getUrl());
            File img = new File(imageFilePath + fineName);
            //取对象的形式
            File file = new File(album.getUrl());
            try {
                File targetFile = PictureCompressor.with(context)
                        .savePath(imageFilePath)
                        .load(file)
                        .get();
                if (targetFile != null) {
                    String compressPath = targetFile.getPath();

                    LogUtil.d("", "compressPath " + compressPath);
                    //设置 压缩的地址 和显示的 地址
                    album.setCompressPath(compressPath);
                    // The compressed file replaces the URL, so the upload sends the compressed
                    // copy.
                    album.setUrl(compressPath);
                } else {
                    LogUtil.d("", "compressPath  null");
                    // With a null result the original path counts as the compress path, so this
                    // album still counts as done and its URL is unchanged.
                    album.setCompressPath(album.getUrl());
                }

                // Completion is counted from the non-empty compress paths, not from the loop
                // index.
                int j = 0;
                Iterator<Album> iterator = list.iterator();
                while (iterator.hasNext()) {
                    Album item = iterator.next();
                    if (!TextUtils.isEmpty(item.getCompressPath())) {
                        j++;
                    }
                }
                if (j == size) {
                    uploadArray();
                } else {
                    int yes = j * 100 / size;
                    context.mPresenter.setContent("处理中..." + yes + "%");
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A file the compressor can't read goes up as it is, as on a null result; the last
                // one starts the upload that the others left to it.
                album.setCompressPath(album.getUrl());
                if (i == size - 1) {
                    uploadArray();
                }
            }
        }

    }

    /*
用七牛上传图片
 */
    public void uploadArray() {
        for (int i = 0; i < list.size(); i++) {
            Album album = list.get(i);
            String url = album.getUrl();
            uploadImg2QiNiu(url, i, list.size());
        }
    }

    private void uploadImg2QiNiu(String picPath, int index, int size) {
        UploadManager uploadManager = new UploadManager();
        int yes = 0;
        // The share of albums already checked when this upload starts becomes the base of its
        // progress text; with 4 albums and 1 checked, the base is 25.
        for (Album item : list) {
            if (item.isChecked()) {
                yes++;
            }
        }
        int mYes = yes * 100 / size;
        LogUtil.d("", "yes " + mYes);

        //图片名字
        String key = prefix + "image/" + UUID.randomUUID().toString().replace("-", "") + "/images_compress";
        LogUtil.d("", "picPath: " + picPath);
        uploadManager.put(picPath, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // The index points into the current list field, so the handler expects
                        // list to be the same one that uploadArray walked.
                        Album album = list.get(index);
                        //七牛返回的状态
                        String http = "https://resource.example/" + key;
                        if (info.isOK()) {
                            LogUtil.d("", " " + info.statusCode);
                            Log.i("", "complete-- " + http);
                            LogUtil.d("", "is ok");
                            album.setChecked(true);
                            album.setUrl(http);
                        } else {
                            LogUtil.d("", "is fail " + info.error);
                            // Status 614 is handled the same as success: the album is checked and
                            // gets its public URL.
                            if (info.statusCode == 614) {
                                album.setChecked(true);
                                album.setUrl(http);
                            } else {
                                // A failed upload still counts as checked, so the batch can
                                // finish. Its URL is set to null, which stops the comment below
                                // and tells the user.
                                album.setChecked(true);
                                album.setUrl(null);
                            }
                        }
                        // Every completion counts the checked albums, whether it succeeded or not;
                        // only the completion that finds all of them checked goes on to submit the
                        // comment.
                        int j = 0;
                        for (Album item : list) {
                            if (item.isChecked()) {
                                j++;
                            }
                        }

                        int result = j * 100 / size;
                        LogUtil.d("", "j = " + j + " size-1 " + (size - 1));
                        if (j == size) {

                            context.mPresenter.setContent("请稍后...");
                            // One null URL stops the whole post: the progress dialog closes, a
                            // toast is shown, and imgs is kept so the user can try again.
                            for (Album failed : list) {
                                if (failed.getUrl() == null) {
                                    context.mPresenter.dismiss();
                                    context.showToast("上传失败，请重试");
                                    return;
                                }
                            }
                            //上传完成  调用评论接口
                            String images = "";
                            // The URLs are joined with commas and the last entry adds no comma.
                            for (int i = 0; i < list.size(); i++) {
                                Album item = list.get(i);
                                String url = item.getUrl();
                                if (url != null) {
                                    if (i != list.size() - 1) {
                                        images = images + url + ",";
                                    } else {
                                        images = images + url;
                                    }
                                }
                            }


                            Map<String, String> map = new HashMap<>();
                            map.put("bizType", String.valueOf(6));
                            // Falls back to the integer id as submit does; the text is read from
                            // the input popup now, at completion time.
                            map.put("bizId", TextUtils.isEmpty(bizId) ? String.valueOf(id) : bizId);
                            if (!TextUtils.isEmpty(images)) {
                                map.put("images", images);
                            }

                            if (parentId != 0) {
                                map.put("parentId", String.valueOf(parentId));
                            }
                            if (rootId != 0) {
                                map.put("rootId", String.valueOf(rootId));
                            }
                            if (!TextUtils.isEmpty(popInput.getText())) {
                                map.put("content", popInput.getText());
                            }
                            context.mPresenter.submit_comment(map);

                            return;
                        }
                    }
                }, new UploadOptions(null, null, false, new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        // percent is this file's share, from 0 to 1, scaled by the number of
                        // files: with 4 files and a base of 25, a percent of 0.5 gives 12, and the
                        // text shows 37.
                        int i1 = (int) (percent * 100 / size);
                        //进度的处理
                        LogUtil.d("qiniu", "qiniu " + i1 + ": " + percent);
                        LogUtil.d("qiniu", "qiniu " + mYes + i1);

                        context.mPresenter.setContent("上传中..." + (mYes + i1));
                    }
                }, null));
    }

    //EditText获取焦点并显示软键盘

    public void showSoftInputFromWindow(Activity mContext, EditText editText) {
        // Focus is requested before showSoftInput, because the input method only shows for the
        // view that has focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    public void hideSoftInputFromWindow(EditText editText) {
        // A null field is ignored; otherwise the field stops taking focus, the keyboard is hidden
        // and the input popup is dismissed.
        if (editText == null) return;
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        CommonUtil.hideSoftInput(context, editText);
        popInput.dismiss();
    }

    public void selectImg() {
        // Opens the album picker for up to nine items, with the previous selection ticked, using
        // the app's file provider authority; the result returns to the activity under the request
        // code IMG.
        EasyPhotos.createAlbum(((Activity) context), false, false, GlideEngine.getInstance()).setFileProviderAuthority("sz.xinagdao.xiangdao.fileprovider")
                .setCount(9)
                .setSelectedPhotos(photos).start(IMG);
    }
}
