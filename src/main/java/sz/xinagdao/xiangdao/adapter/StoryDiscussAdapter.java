/*
 * Renders a list of top-level comments, each with avatar, nickname, a grid of images, a like
 * state, a report icon, a nested list of replies and an expand or collapse row. User actions are
 * not handled here but passed to the abstract callbacks huifu, moreComments, shouComments, backZan
 * and jubao, which a subclass supplies. The inner StoryDiscussAdapter2 binds each reply, building
 * its text with clickable @nickname and 查看图片 spans. ImageAdapter shows thumbnails, and showImags
 * opens the full-screen image browser. Every inner class uses the outer context field to start
 * activities and load resources.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.homePage.HomePageActivity;
import sz.xinagdao.xiangdao.activity.detail.housing.HousingAlbumActivity;
import sz.xinagdao.xiangdao.app.App;
import sz.xinagdao.xiangdao.model.Comment;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

/**
 * 功能:评论
 */
public abstract class StoryDiscussAdapter extends CommonAdapter<Comment.ResultBean> {
    /**
     * Used by the inner adapters and click spans to load resources and start HomePageActivity, so
     * it must be a Context that can start activities.
     */
    private Context context;

    /**
     * Binds every top-level row to the item_disuss_list layout; the CommonAdapter base holds the
     * data list.
     */
    public StoryDiscussAdapter(Context context, List<Comment.ResultBean> data) {
        super(context, data, R.layout.item_disuss_list);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, final Comment.ResultBean item, final int position) {
        // Final because the thumbnail click listener below captures it and passes it to the image
        // browser. A comma-separated string "a,b,c" becomes three entries, and an empty or null
        // string gives an empty list.
        final ArrayList<String> finalImgs = new ArrayList<String>();
        final String imags = item.getImages();
        if (!TextUtils.isEmpty(imags)) {
            String[] imgs = imags.split(",");
            if (imgs != null) {
                for (int i = 0; i < imgs.length; i++) {
                    finalImgs.add(imgs[i]);
                }
            }
        }
        RecyclerView rv_img = holder.getView(R.id.rv_img);
        // Exactly four images use two columns, giving a 2x2 grid; any other count, including zero,
        // uses three columns.
        if (finalImgs.size() == 4) {
            rv_img.setLayoutManager(new GridLayoutManager(context, 2));
        } else {
            rv_img.setLayoutManager(new GridLayoutManager(context, 3));
        }
        // A new thumbnail adapter is built on every bind, so a recycled row never shows another
        // comment's images.
        ImageAdapter adapter = new ImageAdapter(context, finalImgs);
        rv_img.setAdapter(adapter);
        LinearLayout ll_bg = holder.getView(R.id.ll_bg);
        // Comments flagged as message comments get a highlighted background. All others are reset
        // to transparent so a recycled row does not keep the highlight.
        if (item.isMsgComment()){ //是评论信息
            ll_bg.setBackgroundColor(context.getResources().getColor(R.color.bg_yellow));
        }else{
            ll_bg.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }
        // When a parent nickname exists, the name line reads "nick 回复： parent"; otherwise it shows
        // only the nickname. A like count of 0 shows as empty text rather than "0".
        holder.setImagByGlide(R.id.iv_head, item.getAvatar())
                .setText(R.id.tv_nickName, TextUtils.isEmpty(item.getParentNickName())?item.getNickName():item.getNickName()+" 回复： "+item.getParentNickName())
                .setText(R.id.tv_likeCount, item.getLikeCount() == 0 ? "" : String.valueOf(item.getLikeCount()))
                .setText(R.id.tv_creat, CommonUtil.getTime3(item.getCreateDate()) + "· ");
        final TextView tv_content = holder.getView(R.id.tv_content);
        final TextView tv_creat = holder.getView(R.id.tv_creat);
        String content = item.getContent();
        // Empty or null content hides the text view entirely instead of leaving a blank line.
        if (TextUtils.isEmpty(content)) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(content);
        }
        holder.getView(R.id.iv_head)
            .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HomePageActivity.class);
                    intent.putExtra("userId", item.getUserId());
                    context.startActivity(intent);
                }
            });
        ImageView iv_jubao = holder.getView(R.id.iv_jubao);
        // The current user's id comes from shared preferences, with 0 meaning none stored. When it
        // is 0, the report icon's visibility is left unchanged.
        int userId = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);
        if (userId != 0) {
            // The three visible branches together cover "current user wrote the comment or is the
            // author"; only a user who is neither gets GONE.
            if (userId == item.getUserId() && userId != item.getAuthorId()) {
                iv_jubao.setVisibility(View.VISIBLE);
            } else if (userId == item.getAuthorId() && userId != item.getUserId()) {
                iv_jubao.setVisibility(View.VISIBLE);
            } else if (userId == item.getAuthorId() && userId == item.getUserId()) {
                iv_jubao.setVisibility(View.VISIBLE);
            } else {
                iv_jubao.setVisibility(View.GONE);
            }
        }
        iv_jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes null as the reply bean so the callback can tell a top-level report from a
                // reply report, which passes the reply instead.
                jubao(item.getCommentId(), item.getUserId(), item.getAuthorId(), item, null);
            }
        });
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The first argument is the comment's root id, or the comment's own id when
                    // rootId is 0 as it is for a top-level comment. The inner index is -1 to mark
                    // that no reply was tapped. The content, 回复 and time views all trigger this
                    // same call.
                    huifu(item.getRootId() == 0 ? item.getCommentId() : item.getRootId()
                            , item.getBizId()
                            , item.getCommentId()
                            , item.getNickName()
                            , position
                            , -1);
            }
        });
        TextView tv_huifu = holder.getView(R.id.tv_huifu);
        tv_huifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    huifu(item.getRootId() == 0 ? item.getCommentId() : item.getRootId()
                            , item.getBizId()
                            , item.getCommentId()
                            , item.getNickName()
                            , position
                            , -1);
            }
        });
        tv_creat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    huifu(item.getRootId() == 0 ? item.getCommentId() : item.getRootId()
                            , item.getBizId()
                            , item.getCommentId()
                            , item.getNickName()
                            , position
                            , -1);
            }
        });
        int isLike = item.getIsLike();
        ImageView iv_zan = holder.getView(R.id.iv_zan);
        // An isLike of 0 shows the outline icon, and any other value shows the filled icon. The
        // click only reports the item to backZan, which is responsible for changing state and
        // rebinding.
        iv_zan.setImageResource(isLike == 0 ? R.mipmap.zan_nor : R.mipmap.zan);
        LinearLayout ll_zan = holder.getView(R.id.ll_zan);
        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backZan(item, null);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(String data, int position) {
                // The position here is the tapped thumbnail's index, so the browser opens at that
                // image.
                showImags(position, finalImgs, rv_img);
            }
        });
        final List<Comment.ResultBean.ListBean> list = item.getList();
        // Receives the parent item so reply-level like and report callbacks can pass both the
        // parent and the reply.
        StoryDiscussAdapter2 adapter2 = new StoryDiscussAdapter2(item, context, list);
        RecyclerView rv_comment2 = holder.getView(R.id.rv_comment2);
        rv_comment2.setLayoutManager(new LinearLayoutManager(context));
        rv_comment2.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new OnItemClickListener<Comment.ResultBean.ListBean>() {
            @Override
            public void onItemClick(Comment.ResultBean.ListBean data2, int position2) {
                // Reply taps pass the reply's own root id unchanged, plus the outer row position
                // and the reply index, so the callback can locate the reply in both lists.
                huifu(data2.getRootId(), data2.getBizId(), data2.getCommentId(), data2.getNickName(), position, position2);
            }
        });
        final LinearLayout ll_more = holder.getView(R.id.ll_more);
        final TextView tv_more = holder.getView(R.id.tv_more);
        final ImageView iv_more = holder.getView(R.id.iv_more);
        ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shown label decides the action: the text 收起 collapses and any other text
                // requests more replies. The label must therefore be set by the branches below on
                // every bind.
                if (tv_more.getText().toString().equals("收起")) {
                    shouComments(item);
                } else {
                    moreComments(item);
                }
            }
        });
        int childCommentCount = item.getChildCommentCount();  //回复总数
        ll_more.setVisibility(childCommentCount == 0 ?View.GONE:View.VISIBLE);
        // Counts the replies not yet loaded. For example, a childCommentCount of 8 with 2 loaded
        // gives 6, and a null list counts as 0 loaded.
        int more = childCommentCount - (list == null ? 0 : list.size());  //获取剩余可以展开的回复数量
       // The more flag is only ever set to true here and stays on the item across binds. It
       // records that this comment once had hidden replies.
       if (more>0){
           item.setMore(true);
       }
        // When everything is loaded, the row becomes a collapse control, but it is shown only if
        // the comment ever had hidden replies. A comment whose replies all arrived at once shows
        // no row.
        if (more == 0) {
            tv_more.setText("收起");
            iv_more.setImageResource(R.drawable.up);
            if (!item.isMore()){
                ll_more.setVisibility(View.GONE);
            }else{
                ll_more.setVisibility(View.VISIBLE);
            }
        } else {
            ll_more.setVisibility(View.VISIBLE);
            iv_more.setImageResource(R.drawable.down);
            // The expand label caps at five. For example, 3 remaining gives 点击展开3条回复, and 6
            // remaining gives 点击展开5条回复.
            if (more <= 5) {
                tv_more.setText("点击展开" + more + "条回复");
            } else {
                tv_more.setText("点击展开5条回复");
            }
        }
    }

    /**
     * 回复
     *
     * @param commentId
     * @param bizId
     * @param rootId
     * @param nickName
     * @param position1 父列表 下标
     * @param position2 子列表 下标
     */
    public abstract void huifu(int commentId, String bizId, int rootId, String nickName, int position1, int position2);

    /**
     * 更多
     */
    public abstract void moreComments(Comment.ResultBean bean);

    /**
     * 收起
     */
    public abstract void shouComments(Comment.ResultBean bean);

    /**
     * 点赞
     */
    public abstract void backZan(Comment.ResultBean bean, Comment.ResultBean.ListBean bean2);

    /**
     * 举报
     */
    public abstract void jubao(int commentId, int rootId, int authorId, Comment.ResultBean bean, Comment.ResultBean.ListBean bean2);

    /**
     * Binds each reply in a comment's nested list, using the item_disuss_list2 layout. It keeps
     * the parent comment so callbacks receive both objects.
     */
    class StoryDiscussAdapter2 extends CommonAdapter<Comment.ResultBean.ListBean> {
        Comment.ResultBean bean;
        public StoryDiscussAdapter2(Comment.ResultBean bean, Context context, List<Comment.ResultBean.ListBean> data) {
            super(context, data, R.layout.item_disuss_list2);
            this.bean = bean;
        }

        @Override
        public void convert(ViewHolder holder, final Comment.ResultBean.ListBean item, int position) {
            TextView tv_content = holder.getView(R.id.tv_content);
            TextView tv_author = holder.getView(R.id.tv_author);
            holder.setImagByGlide(R.id.iv_head, item.getAvatar())
                    .setText(R.id.tv_creat, CommonUtil.getTime3(item.getCreateDate()) + "· ");

            holder.getView(R.id.iv_head)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, HomePageActivity.class);
                            intent.putExtra("userId", item.getUserId());
                            context.startActivity(intent);
                        }
                    });
            ImageView iv_jubao = holder.getView(R.id.iv_jubao);
            // Uses the same report-icon visibility rule as the top-level rows, applied to the
            // reply's user and author ids.
            int userId = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);
            if (userId != 0) {
                if (userId == item.getUserId() && userId != item.getAuthorId()) {
                    iv_jubao.setVisibility(View.VISIBLE);
                } else if (userId == item.getAuthorId() && userId != item.getUserId()) {
                    iv_jubao.setVisibility(View.VISIBLE);
                } else if (userId == item.getAuthorId() && userId == item.getUserId()) {
                    iv_jubao.setVisibility(View.VISIBLE);
                } else {
                    iv_jubao.setVisibility(View.GONE);
                }
            }
            iv_jubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        jubao(item.getCommentId(), item.getUserId(), item.getAuthorId(), bean, item);
                }
            });
            String parentNickName = item.getParentNickName();
            LogUtil.d("","parentNickName "+parentNickName);
            String huifu = "";
            String at = "";
            // With a parent nickname "abc", at becomes "@abc" and the prefix becomes "回复@abc：";
            // without one, both stay empty and the text is the content alone.
            if (!TextUtils.isEmpty(parentNickName)) {
                at = "@"+parentNickName;
                huifu =  "回复"+at+"：";
            }

            final ArrayList<String > list=new ArrayList<>();
            String imags = item.getImages();
            if (!TextUtils.isEmpty(imags)){
                String[] imgs = imags.split(",");
                if (imgs!=null){
                    for (int i = 0; i <imgs.length ; i++) {
                        list.add(imgs[i]);
                    }
                }
            }
            // Null content is treated as empty so the concatenation never inserts the text "null".
            String contentStr = (item.getContent() == null ? "" : item.getContent());
            SpannableStringBuilder builderSpan = new SpannableStringBuilder(huifu + contentStr);
            if (!TextUtils.isEmpty(at)){
                // The span starts at 2 to skip the two characters 回复 and covers only "@nick". For
                // "@abc" of length 4, it spans 2 to 6, so tapping the name opens that user's page.
                builderSpan.setSpan(new TextNick(item.getParentUserId()), 2, 2+at.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Without LinkMovementMethod, the ClickableSpans in this TextView would not receive
            // taps.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
            tv_content.setHighlightColor(App.getContext().getResources().getColor(R.color.transparent));//取消背景高亮
            tv_content.setText(builderSpan);
            holder.setText(R.id.tv_likeCount, item.getLikeCount() == 0 ? "" : String.valueOf(item.getLikeCount()))
                    .setText(R.id.tv_name, item.getNickName());

            int isLike = item.getIsLike();
            ImageView iv_zan = holder.getView(R.id.iv_zan);
            iv_zan.setImageResource(isLike == 0 ? R.mipmap.zan_nor : R.mipmap.zan);
            LinearLayout ll_zan = holder.getView(R.id.ll_zan);
            ll_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backZan(bean, item);
                }
            });
            // The author tag is shown for any isAuthor value other than 0.
            tv_author.setVisibility(item.getIsAuthor()==0?View.GONE:View.VISIBLE);

            // Appends after setText, so the icon and the link follow the reply text. The
            // four-character placeholder "icon" is replaced on screen by the image, and 查看图片
            // becomes a link that opens the reply's images.
            if (list.size()>0){
                Drawable drawable=context.getResources().getDrawable(R.drawable.img_blue);
                Bitmap bitmap=drawableToBitmap(drawable);
                ImageSpan imgSpan=new ImageSpan(context,bitmap);
                SpannableString spanStr = new SpannableString("icon");
                spanStr.setSpan(imgSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_content.append(spanStr);

                SpannableString spanStr2 = new SpannableString("查看图片");
                spanStr2.setSpan(new TextAgreementClick(list), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_content.append(spanStr2);
            }
        }
    }
    /**
     * 将drawable转换成bitmap
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        // 取 drawable 的长宽
        int w = drawable.getIntrinsicWidth()/2;
        // Both dimensions are halved with integer division; for example, a 40x30 drawable gives a
        // 20x15 bitmap. ARGB_8888 keeps transparency, and RGB_565 is used only for opaque
        // drawables.
        int h = drawable.getIntrinsicHeight() /2;
        // 取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
            // The drawable is drawn 7 pixels shorter than the bitmap, which leaves the bottom rows
            // of the bitmap empty.
            drawable.setBounds(0, 0, w, h-7);
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }
    /**
     * Binds one thumbnail per URL string with Glide, using the item_img3 layout.
     */
    class ImageAdapter extends CommonAdapter<String> {

        public ImageAdapter(Context context, List<String> data) {
            super(context, data, R.layout.item_img3);
        }

        @Override
        public void convert(ViewHolder holder, String data, int position) {
            holder.setImagByGlide(R.id.iv_img, data);
        }
    }

    /**
     * Opens a portrait, full-screen browser over all the URLs, starting at the given index.
     * Swipe-down-to-close is enabled, and the passed view is the origin of the opening animation.
     */
    private void showImags(int position, final ArrayList<String> data, View rv) {
        MNImageBrowser.with(context)
                //当前显示图片的位置
                .setCurrentPosition(position)
                //图片的url地址集合
                .setImageList(data)
                //图片加载引擎
                .setImageEngine(new HousingAlbumActivity.GlideImageEngine())
                //指示器是否隐藏,默认否
                .setIndicatorHide(false)
                //屏幕方向
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                //全屏显示
                .setFullScreenMode(true)
                //设置是否开启下拉关闭动画
                .setOpenPullDownGestureEffect(true)
                //开始
                .show(rv); //一般的，把当前点击的Imageview传递过来
    }

    /**
     * Link span for a reply's 查看图片 text. It holds that reply's image URLs.
     */
    private class TextAgreementClick extends ClickableSpan {
        private ArrayList<String> list;
        public TextAgreementClick(ArrayList<String> data) {
            this.list = data;
        }

        @Override
        //一般用来设置点击部分的样式
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Gives the link a fixed colour and removes the underline that the default link style
            // adds.
            ds.setColor(Color.parseColor("#3397C6"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            LogUtil.d("","点击 TextAgreementClick");
            // Always opens at the first image, since the text link has no per-image position.
            showImags(0,list,widget);
        }
    }

    private class TextNick extends ClickableSpan {
        private int userId;
        public TextNick(int userId) {
            this.userId = userId;
        }

        @Override
        //一般用来设置点击部分的样式
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#3397C6"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            LogUtil.d("","点击 TextNick");
            // Uses the same intent shape as the avatar clicks, so HomePageActivity receives the id
            // the same way in both cases.
            Intent intent = new Intent(context, HomePageActivity.class);
            intent.putExtra("userId", userId);
            context.startActivity(intent);
        }
    }

}
