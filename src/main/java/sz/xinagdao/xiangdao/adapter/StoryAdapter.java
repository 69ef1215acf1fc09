/*
 * Binds each story item into a list row with a video player, author details, counters, tags and
 * follow buttons. User actions go to abstract callbacks that a subclass implements. convert fills
 * one row and attaches click listeners that raise the item's look count before the player opens
 * the story. The fields pos and startedPos persist across binds: notifyAndPlaying picks the row to
 * autoplay and clears startedPos, and convert then starts that row once. Each row's cover
 * visibility is checked against the play tag and position held by the GSYVideoManager singleton,
 * so the cover is hidden only on the row the manager reports as playing.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.homePage.HomePageActivity;
import sz.xinagdao.xiangdao.activity.video.switchplay.SwitchUtil;
import sz.xinagdao.xiangdao.activity.video.switchplay.SwitchVideo;
import sz.xinagdao.xiangdao.model.Home;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public abstract class StoryAdapter extends CommonAdapter<Home.ResultBean>{



    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private Context context;
    /**
     * pos is the adapter position that should autoplay, and startedPos is the position already
     * started, where -1 means none; they stop a row from restarting each time it is rebound.
     */
    private int pos=0;
    private int startedPos=-1;

    public StoryAdapter(Context context, List<Home.ResultBean> dataList) {
        super(context, dataList, R.layout.item_store);
        // Unmuting goes through the GSYVideoManager singleton, so the setting reaches every player
        // that shares that manager, not only this adapter's rows.
        GSYVideoManager.instance().setNeedMute(false);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        this.context=context;
    }


    /**
     * For example, notifyAndPlaying(3) sets pos to 3 and startedPos to -1, then rebinds all rows.
     * Binding row 3 starts playback and records 3, so later rebinds of row 3 skip it. Clearing
     * startedPos lets the same position start again when it is passed a second time.
     */
    public void notifyAndPlaying(int pos){
        this.pos=pos;
        this.startedPos=-1;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, final Home.ResultBean item, int position) {


        holder.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_name,item.getUserNickName());


        final TextView tv_look=(TextView) holder.getView(R.id.tv_look);
        holder.setImagByGlide(R.id.iv_head,item.getUserAvatar());

        LinearLayout ll_share=(LinearLayout) holder.getView(R.id.ll_share);
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing hands the title, tale id and cover to the subclass; nothing is shared
                // from here.
                backShare(item.getTitle(),"",item.getTaleId(),item.getCover());
            }
        });
        final int id=item.getTaleId();
        tv_look.setText(CommonUtil.getNum(item.getLookNumber()));
        int commentCount=item.getCommentCount();

        // A count of zero shows only the label, while 5 shows "5评论".
        holder.setText(R.id.tv_commentCount,commentCount==0?"评论":commentCount+"评论");
        int likeCount=item.getLikeCount();
        int isLike=item.getIsLike();
        // A like count of 0 shows the label text and 12 shows "12"; an isLike of 0 picks the
        // unliked icon and any other value the liked one.
        holder.setText(R.id.tv_zan,likeCount==0?"点赞":likeCount+"");
        ImageView view=(ImageView)holder.getView(R.id.iv_zan);
        view.setImageResource(isLike==0?R.mipmap.zan_nor:R.mipmap.zan);

        LinearLayout ll_zan=(LinearLayout) holder.getView(R.id.ll_zan);
        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener changes none of the like views; the count and icon update only
                // when the row is bound again.
                backZan(id,item);
            }
        });



        final SwitchVideo gsyVideoPlayer = (SwitchVideo) holder.getView(R.id.video_item_player);

        // Each start of playback adds one to the item's look count in the model, refreshes this
        // row's text, and then reports the item through onStart.
        gsyVideoPlayer.setOnVideoStartListner(new SwitchVideo.OnVideoStartListner() {
            @Override
            public void start() {
                item.setLookNumber(item.getLookNumber()+1);
                tv_look.setText(CommonUtil.getNum(item.getLookNumber()));
                onStart(item);
            }
        });

        // Each bind builds a fresh ImageView as the cover, which is loaded from the item's cover
        // URL.
        final ImageView imageView = new ImageView(context);
        View viwe_left=holder.getView(R.id.veiw_left);
        View viwe_right=holder.getView(R.id.veiw_right);
        final String finalUrl = item.getVideo();

        // The tag and position identify this row's player to GSYVideoManager; the cover check
        // below compares against them.
        gsyVideoPlayer.setPlayTag(TAG);
        gsyVideoPlayer.setPlayPosition(position);

        SwitchUtil.optionPlayer(gsyVideoPlayer, finalUrl, true,item.getTitle());
        gsyVideoPlayer.setUpLazy(finalUrl, true, null, null, item.getTitle());

        //增加封面
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        Glide.with(context).load(item.getCover()).into(imageView);
        // When playback ends on its own, every video held by the manager is released.
        gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack(){
            @Override
            public void onAutoComplete(String url, Object... objects) {

                super.onAutoComplete(url, objects);
                GSYVideoManager.releaseAllVideos();

            }

        });
        gsyVideoPlayer.setThumbImageView(imageView);
        // If this adapter's row 2 is the one recorded as playing and is rebound, its cover stays
        // hidden, while every other row shows its cover.
        if(GSYVideoManager.instance().getPlayTag().equals(TAG) && (position == GSYVideoManager.instance().getPlayPosition())){
            gsyVideoPlayer.getThumbImageViewLayout().setVisibility(View.GONE);
        }else{
            gsyVideoPlayer.getThumbImageViewLayout().setVisibility(View.VISIBLE);
        }

        // The total time shown comes from the item's videoDuration, not from the loaded media.
        gsyVideoPlayer.setTotalTime(item.getVideoDuration());

        LinearLayout ll_content=(LinearLayout)holder.getView(R.id.ll_content);
        // Content, comment and the two side areas each add one to the look count before calling
        // toStory; only the comment area passes true as the last argument.
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setLookNumber(item.getLookNumber()+1);
                tv_look.setText(CommonUtil.getNum(item.getLookNumber()));
                gsyVideoPlayer.toStory(finalUrl,item.getTaleId(),false);
            }
        });


        LinearLayout ll_comment=(LinearLayout)holder.getView(R.id.ll_comment);
        ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setLookNumber(item.getLookNumber()+1);
                tv_look.setText(CommonUtil.getNum(item.getLookNumber()));
                gsyVideoPlayer.toStory(finalUrl,item.getTaleId(),true);
            }
        });


        // The left and right overlay views act exactly like a tap on the content area.
        viwe_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("","VIWE ");
                item.setLookNumber(item.getLookNumber()+1);
                tv_look.setText(CommonUtil.getNum(item.getLookNumber()));
                gsyVideoPlayer.toStory(finalUrl,item.getTaleId(),false);
            }
        });

        viwe_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("","VIWE ");
                item.setLookNumber(item.getLookNumber()+1);
                tv_look.setText(CommonUtil.getNum(item.getLookNumber()));
                gsyVideoPlayer.toStory(finalUrl,item.getTaleId(),false);
            }
        });

        // Title and back button are hidden inside list rows.
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer. getBackButton().setVisibility(View.GONE);
        final SwitchVideo finalGsyVideoPlayer = gsyVideoPlayer;
        gsyVideoPlayer.setFullClickListener(new SwitchVideo.onFullClickListener() {
            @Override
            public void fullClick() {
                // Fullscreen handling is left to the subclass, which gets the player and the
                // item's videoRatio.
                onFull(finalGsyVideoPlayer,item.getVideoRatio());
            }
        });




        RecyclerView rv_tag=(RecyclerView) holder.getView(R.id.rv_tag);
        // Each bind sets a new horizontal layout manager and adapter on the tag list, because the
        // row view and its RecyclerView are reused.
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(context);
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tag.setLayoutManager(linearLayoutManager3);
        String tag=item.getTagName();
        if(!TextUtils.isEmpty(tag)){
            rv_tag.setVisibility(View.VISIBLE);
            // Tags are split on commas, so "a,b" gives two tags and a trailing comma adds no empty
            // tag.
            String[] ary=tag.split(",");
            if(ary!=null) {
                List<String> tags = new ArrayList<>();
                for (int i = 0; i < ary.length; i++) {
                    tags.add(ary[i]);
                }
                StoryTagAdapter storyTagAdapter=new StoryTagAdapter(context,tags);
                rv_tag.setAdapter(storyTagAdapter);
            }
        }else{
            rv_tag.setVisibility(View.GONE);
        }

        TextView tv_dian=(TextView) holder.getView(R.id.tv_dian);
        TextView tv_guanzhu=(TextView) holder.getView(R.id.tv_guanzhu);

        TextView tv_yiguanzhu=(TextView) holder.getView(R.id.tv_yiguanzhu);

        // The stored userId defaults to 0 when none is saved. In that case, or on the user's own
        // story, all follow controls are hidden.
        int userId1=SharedPreferencesUtil.getSpUtil().getInt("userId",0);
        if(userId1==0 || userId1==item.getUserId()){
            tv_dian.setVisibility(View.GONE);
            tv_guanzhu.setVisibility(View.GONE);
            tv_yiguanzhu.setVisibility(View.GONE);
        }else{
            tv_dian.setVisibility(View.VISIBLE);

            // An isFollow of 1 shows the followed label and any other value shows the follow
            // button. A tap reports type 1 to follow and 0 to unfollow.
            if(item.getIsFollow()==1){
                tv_guanzhu.setVisibility(View.GONE);
                tv_yiguanzhu.setVisibility(View.VISIBLE);

            }else{
                tv_guanzhu.setVisibility(View.VISIBLE);
                tv_yiguanzhu.setVisibility(View.GONE);

            }
            tv_guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backFolow(item,1);
                }
            });
            tv_yiguanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backFolow(item,0);
                }
            });

        }

        View iv_head1= holder.getView(R.id.iv_head);
        iv_head1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the author's home page and passes the author's userId as an extra.
                Intent intent=new Intent(context, HomePageActivity.class);
                intent.putExtra("userId",item.getUserId());
                context.startActivity(intent);
            }
        });

        // Playback starts only for the row whose position equals the one passed to
        // notifyAndPlaying. pos starts at 0, so the first row starts playing on its first bind.
        // Later binds of that row do not call startPlayLogic again until notifyAndPlaying is
        // called.
        if(pos==position && startedPos!=pos){
            startedPos=pos;
            finalGsyVideoPlayer.startPlayLogic();
        }

    }

    /**
     * Subclass hooks: backFolow receives 1 or 0 as the type from the follow views, backShare the
     * share data, onStart each playback start, onFull the player and ratio, and backZan the tale
     * id with its item.
     */
    public abstract void backFolow(Home.ResultBean item, int type);
    public abstract void backShare(String title, String text, int taleId, String img);
    public abstract void onStart(Home.ResultBean item);
    public abstract void onFull(SwitchVideo finalGsyVideoPlayer, double videoRatio);
    public abstract void backZan(int id, Home.ResultBean item);

    /**
     * Shared play tag that marks players from this adapter in GSYVideoManager.
     */
    public static final String TAG = "StoryFragmentVideoAdapter";


    /**
     * Opens the given player in window fullscreen with both flag arguments set to true.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer){
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
    }

}
