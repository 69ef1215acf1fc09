/*
 * Binds a mixed home feed to a RecyclerView, where each entry's numeric type picks how its row is
 * filled: articles, activities, house listings, video stories, village posts, ad images, a
 * horizontal follow strip and an ad carousel. convert() is the single entry point: it switches on
 * the item type and fills the ViewHolder. Clicks on share, favourite, like and follow controls are
 * not handled here; they are forwarded with the bound item to abstract callbacks that a concrete
 * subclass implements. Video rows share one global GSYVideoManager, and TAG plus the row position
 * tell a rebound row whether it is the one currently playing. Some clicks open screens directly
 * through the adapter's Context.
 */
package sz.xinagdao.xiangdao.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.homePage.HomePageActivity;
import sz.xinagdao.xiangdao.activity.detail.story.StoryActivity;
import sz.xinagdao.xiangdao.activity.video.switchplay.SwitchUtil;
import sz.xinagdao.xiangdao.activity.video.switchplay.SwitchVideo;
import sz.xinagdao.xiangdao.model.Ad;
import sz.xinagdao.xiangdao.model.Follow;
import sz.xinagdao.xiangdao.model.Home;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.douyin.DouActivity;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.MutiTypeSupport;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

/**
 * Abstract so that the hosting screen supplies every network or UI reaction through the callbacks
 * below, while this class only decides what each row shows and which callback a click triggers.
 */
public abstract class HomeAdapter extends CommonAdapter<Home.ResultBean> {
    private Context context;
    ImageView imageView;
    /**
     * Set as the play tag on every video row and compared with GSYVideoManager's current tag, so a
     * row can tell that the globally playing video belongs to this feed.
     */
    public static final String TAG = "HomeTypeFragmentVideoAdapter";
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
/**
 * Called from a video row's like area with the story id taken from getTaleId() and the whole item,
 * so the subclass can update isLike and likeCount and refresh.
 */
public abstract void backZan(int commentId, Home.ResultBean resultBean);
/**
 * Used only by video story rows, which pass the title, an empty url and the tale id.
 */
public abstract void  backShare(String name,String url,int id);
/**
 * The type argument says what is being shared: 2 for articles with the article id, 4 for both
 * activities and house listings with their own ids, 6 for village posts with the village id.
 */
public abstract void  backShare(int type,int id,Home.ResultBean resultBean);
/**
 * Only house listing rows call this, always with type 4 and the house id; the subclass is expected
 * to flip isStore because this adapter only reads it when binding.
 */
public abstract void  backStore(int type,int id,Home.ResultBean resultBean);
/**
 * The int is 1 when the follow button is tapped and 0 when the followed button is tapped.
 */
public abstract void  backFolow(Home.ResultBean resultBean,int type);
/**
 * Runs when a video row starts playing, after the row has already added one to the item's look
 * count and redrawn it locally.
 */
public abstract void onStart(Home.ResultBean resultBean);
/**
 * Receives the tapped user from the horizontal follow strip built for type 98 rows.
 */
public abstract void backFollowItem(Follow.ResultBean resultBean);

    /**
     * The list and the multi-type support go straight to CommonAdapter; the Context is kept
     * because clicks start activities with it and the banner row casts it to an Activity.
     */
    public HomeAdapter(Context context, List<Home.ResultBean> Homes, MutiTypeSupport<Home.ResultBean> mutiTypeSupport) {
        super(context, Homes, mutiTypeSupport);
        this.context=context;
        imageView=new ImageView(context);
        gsyVideoOptionBuilder=new GSYVideoOptionBuilder();

    }

    /**
     * Types 2, 3, 4, 5, 6, 98, 99 and 100 are handled; any other type falls through the switch and
     * leaves the holder exactly as it was.
     */
    @Override
    public void convert(ViewHolder holder, final Home.ResultBean item, final int position) {

        // Locals declared in one case (rv_tag, manager, tagName, tv_dian, tv_guanzhu,
        // tv_yiguanzhu, userId) stay in scope for the later cases of this switch, so cases 6 and
        // 98 reassign them instead of declaring; renaming or moving them in case 5 breaks those
        // cases.
        switch (item.getType()) {
            // Article row.
            case 2:
                int commentCount1 = item.getCommentCount();
                String listCover = item.getListCover();
                String url = item.getUrl();
                // The list cover wins; when it is null or empty the article url is loaded as the
                // picture instead.
                holder.setImagByGlide(R.id.iv, TextUtils.isEmpty(listCover)?url:listCover);
                // A zero comment count shows only the word "comments" (评论); otherwise the number
                // is put in front of it, e.g. 12 gives "12评论".
                holder.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_commentCount, commentCount1 == 0 ? "评论" : commentCount1 + "评论")
                        .setText(R.id.tv_brief, CommonUtil.replaceBlank(item.getBrief()));
                TextView tv_look1 = holder.getView(R.id.tv_look);
                tv_look1.setText(CommonUtil.getNum(item.getLookNumber()));
                LinearLayout ll_share1 = holder.getView(R.id.ll_share);
                ll_share1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backShare(2,item.getArticleId(),item);
                    }
                });
                break;
            // Activity row.
            case 3:
                final int activityId = item.getActivityId();
                // An id of 0 or -1 returns before any view is touched, so such a row keeps
                // whatever the holder showed before.
                if (activityId==-1||activityId==0){
                    return;
                }
                int commentCount = item.getCommentCount();
                holder.setImagByGlide(R.id.iv, item.getCover());
                holder.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_commentCount, commentCount == 0 ? "评论" : commentCount + "评论")
                        .setText(R.id.tv_brief, CommonUtil.replaceAllBlank(item.getSubject()));
                TextView tv_Status = holder.getView(R.id.tv_status);
                // The status text comes from comparing the device clock with the activity's begin
                // and end times, see getStatus.
                tv_Status.setText(getStatus(item.getDateBegin(), item.getDateEnd()));
                LinearLayout ll_share = holder.getView(R.id.ll_share);
                TextView tv_look =holder.getView(R.id.tv_look);
                tv_look.setText(CommonUtil.getNum(item.getLookNumber()));
                ll_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backShare(4,activityId,item);
                    }
                });
                break;
            // House listing row.
            case 4:
                holder.setImagByGlide(R.id.iv, item.getInfoCover());
                holder.setText(R.id.tv_title, item.getProfileStr())
                        .setText(R.id.tv_brief, item.getInfoTitle());
                TextView tv_store = holder.getView(R.id.tv_store);
                ImageView iv_store = holder.getView(R.id.iv_store);
                LinearLayout ll_share3 = holder.getView(R.id.ll_share);
                LinearLayout ll_store = holder.getView(R.id.ll_store);
                final int houseId = item.getHouseId();
                int isStore = item.getIsStore();
                // 0 means not favourited and shows "收藏" with the grey icon; any other value shows
                // "已收藏" with the highlighted icon.
                if (isStore==0){
                    tv_store.setText("收藏");
                    iv_store.setImageResource(R.mipmap.like_gray);
                }else {
                    tv_store.setText("已收藏");
                    iv_store.setImageResource(R.mipmap.like_pre);
                }

                TextView tv_commentCount1 = holder.getView(R.id.tv_commentCount);
                int commentCount11 = item.getCommentCount();
                // Here zero shows "问答" (Q&A) and a non-zero count is shown as the bare number,
                // with no suffix.
                tv_commentCount1.setText(commentCount11==0?"问答":""+commentCount11);
                ll_store.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backStore(4,houseId,item);
                    }
                });
                ll_share3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backShare(4,houseId,item);
                    }
                });

                TextView tv_price = holder.getView(R.id.tv_price);
                TextView tv_data_type = holder.getView(R.id.tv_data_type);
                // Each missing rent amount becomes "0" so that the parseDouble calls below see a
                // number instead of null.
                String ruleYearMoney  =  item.getRuleYearMoney()==null?"0":item.getRuleYearMoney();
                String ruleMonthMoney =  item.getRuleMonthMoney()==null?"0":item.getRuleMonthMoney();
                String ruleWeekMoney =  item.getRuleWeekMoney()==null?"0":item.getRuleWeekMoney();;
                String ruleDayMoney =  item.getRuleDayMoney()==null?"0":item.getRuleDayMoney();;
                int profileRentMode =  item.getProfileRentMode();
                // Only one price is shown, checked in the order month, year, week, day; the first
                // non-zero amount wins. For example month "0" and year "12000" shows the year
                // amount through subZeroAndDot and the label with "/年"; all four zero clears both
                // text views.
                if (Double.parseDouble(ruleMonthMoney)!=0.0){
                    tv_price.setText(CommonUtil.subZeroAndDot(ruleMonthMoney));
                    tv_data_type.setText(AppUtil.getProfileRentMode3(profileRentMode)+"/月");
                }else if (Double.parseDouble(ruleYearMoney)!=0.0){
                    tv_price.setText(CommonUtil.subZeroAndDot(ruleYearMoney));
                    tv_data_type.setText(AppUtil.getProfileRentMode3(profileRentMode)+"/年");
                }else if (Double.parseDouble(ruleWeekMoney)!=0.0){
                    tv_price.setText(CommonUtil.subZeroAndDot(ruleWeekMoney));
                    tv_data_type.setText(AppUtil.getProfileRentMode3(profileRentMode)+"/周");
                }else if (Double.parseDouble(ruleDayMoney)!=0.0){
                    tv_price.setText(CommonUtil.subZeroAndDot(ruleDayMoney));
                    tv_data_type.setText(AppUtil.getProfileRentMode3(profileRentMode)+"/日");
                }else{
                    tv_price.setText("");
                    tv_data_type.setText("");
                }

                break;


            // Video story row: the top block is shown and the bottom block hidden each time, so a
            // recycled holder always ends in the same state.
            case 5:
                View top = holder.getView(R.id.top);
                View bottom = holder.getView(R.id.bottom);
                top.setVisibility(View.VISIBLE);
                bottom.setVisibility(View.GONE);
                holder.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_name, item.getNickName());
                final TextView tv_look5 = holder.getView(R.id.tv_look);
                holder.setImagByGlide(R.id.iv_head, item.getAvatar());
                LinearLayout ll_share2 = holder.getView(R.id.ll_share);
                ll_share2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backShare(item.getTitle(),"",item.getTaleId());
                    }
                });
                tv_look5.setText(CommonUtil.getNum(item.getLookNumber()));
                int commentCount2 = item.getCommentCount();
                holder.setText(R.id.tv_commentCount, commentCount2 == 0 ? "评论" : commentCount2 + "评论");

                int likeCount = item.getLikeCount();
                final int id = item.getTaleId();
                int isLike = item.getIsLike();
                // A zero like count shows the word "点赞" instead of the number, and isLike 0 picks
                // the outline icon.
                holder.setText(R.id.tv_zan, likeCount == 0 ? "点赞" : likeCount + "");
                ImageView view = holder.getView(R.id.iv_zan);
                view.setImageResource(isLike == 0 ? R.mipmap.zan_nor : R.mipmap.zan);





                final SwitchVideo gsyVideoPlayer= holder.getView(R.id.video_item_player);
                // A new cover ImageView is made for every bind, loaded with the item cover via
                // Glide and handed to the player as its thumbnail.
                final ImageView thumbImageView=new ImageView(context);
                final View viwe_left=  holder.getView(R.id.veiw_left);
                final View viwe_right=  holder.getView(R.id.veiw_right);
                final String finalUrl =item.getVideo();
                LinearLayout ll_zan = holder.getView(R.id.ll_zan);
                ll_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backZan(id,item);
                    }
                });
                // Tag and position must be set before the check further down, which compares them
                // with the manager's playing tag and position.
                gsyVideoPlayer.setPlayTag(TAG);
                gsyVideoPlayer.setPlayPosition(position);
                SwitchUtil.optionPlayer(gsyVideoPlayer, finalUrl, true, item.getTitle());
                // setUpLazy only stores the url and title; nothing is prepared until the user
                // starts playback.
                gsyVideoPlayer.setUpLazy(finalUrl, true, null, null, item.getTitle());
                // Starting playback counts as a view: the count is raised on the item itself and
                // shown at once, then the subclass is told through onStart.
                gsyVideoPlayer.setOnVideoStartListner(new SwitchVideo.OnVideoStartListner() {
                    @Override
                    public void start() {
                        item.setLookNumber(item.getLookNumber()+1);
                        tv_look5.setText(CommonUtil.getNum(item.getLookNumber()));

                        onStart(item);

                    }
                });
                //增加封面
                thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context).load(item.getCover()).into(thumbImageView);
                if (thumbImageView.getParent() != null) {
                    ViewGroup vp=(ViewGroup) thumbImageView.getParent();
                    vp.removeView(thumbImageView);
                }
                // When a video plays to its end, every video held by the global manager is
                // released, so the row returns to its idle cover state.
                gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack(){
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        GSYVideoManager.releaseAllVideos();

                    }
                });
                gsyVideoPlayer.setThumbImageView(thumbImageView);


                // If the manager is already playing this feed's tag at this same position, the
                // cover is hidden so a rebind does not cover the running video; every other row
                // shows its cover.
                if (GSYVideoManager.instance().getPlayTag().equals(TAG)
                        && position == GSYVideoManager.instance().getPlayPosition()) {
                    //同一个视频
                    gsyVideoPlayer.getThumbImageViewLayout().setVisibility(View.GONE);
                } else {
                    gsyVideoPlayer.getThumbImageViewLayout().setVisibility(View.VISIBLE);
                }
                gsyVideoPlayer.setTotalTime(item.getVideoDuration());
                // Tapping the player itself opens full screen, the same as the full-screen button
                // below.
                gsyVideoPlayer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.d("","onClick");
                        resolveFullBtn(gsyVideoPlayer);
                    }
                });

                RecyclerView rv_tag = holder.getView(R.id.rv_tag);
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(RecyclerView.HORIZONTAL);
                rv_tag.setLayoutManager(manager);
                String tagName = item.getTagName();

                // Tags come as one comma-separated string; each piece becomes one chip in a
                // horizontal list, e.g. "sea,hike" gives two chips.
                if (!TextUtils.isEmpty(tagName)){
                    rv_tag.setVisibility(View.VISIBLE);
                    String[] split = tagName.split(",");
                    if (split!=null){
                        List<String> lis=new ArrayList<>();
                        for (int i=0;i<split.length;i++){
                            lis.add(split[i]);
                        }
                        StoryTagAdapter storyTagAdapter=new StoryTagAdapter(context,lis);
                        rv_tag.setAdapter(storyTagAdapter);
                        // Tapping any chip opens the story screen for this tale with isplay false;
                        // which chip was tapped is not used.
                        storyTagAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object object, int position) {
                                Intent intent = new Intent(context, StoryActivity.class);
                                intent.putExtra("id",item.getTaleId());
                                intent.putExtra("isplay",false);
                                context.startActivity(intent);
                            }
                        });

                    }

                }else{
                    rv_tag.setVisibility(View.GONE);
                }


                LinearLayout ll_content1 = holder.getView(R.id.ll_content);
                // The content area, comment area and the left and right side views all do the same
                // thing: hand the url and tale id to the player's toStory2 and add one to the
                // local look count.
                ll_content1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gsyVideoPlayer.toStory2(finalUrl,item.getTaleId());
                        item.setLookNumber(item.getLookNumber()+1);
                        tv_look5.setText(CommonUtil.getNum(item.getLookNumber()));
                    }
                });
                LinearLayout ll_comment = holder.getView(R.id.ll_comment);
                ll_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gsyVideoPlayer.toStory2(finalUrl,item.getTaleId());
                        item.setLookNumber(item.getLookNumber()+1);
                        tv_look5.setText(CommonUtil.getNum(item.getLookNumber()));

                    }
                });

                viwe_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.d("","VIWE ");
                        gsyVideoPlayer.toStory2(finalUrl,item.getTaleId());
                        item.setLookNumber(item.getLookNumber()+1);
                        tv_look5.setText(CommonUtil.getNum(item.getLookNumber()));
                    }
                });

                viwe_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        LogUtil.d("","VIWE ");
                        gsyVideoPlayer.toStory2(finalUrl,item.getTaleId());
                        item.setLookNumber(item.getLookNumber()+1);
                        tv_look5.setText(CommonUtil.getNum(item.getLookNumber()));
                    }
                });


                // Title and back button are hidden because the row shows its own title; only the
                // full-screen button keeps an action.
                gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
                gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
                gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resolveFullBtn(gsyVideoPlayer);
                    }
                });
                TextView tv_dian= holder.getView(R.id.tv_dian);
                TextView tv_guanzhu= holder.getView(R.id.tv_guanzhu);
                TextView tv_yiguanzhu= holder.getView(R.id.tv_yiguanzhu);
                // A stored userId of 0 is treated as no signed-in user, which hides the dot and
                // both follow buttons.
                int userId = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);

                if (userId==0){
                    tv_dian.setVisibility(View.GONE);
                    tv_guanzhu.setVisibility(View.GONE);
                    tv_yiguanzhu.setVisibility(View.GONE);
                }else {
                    // The author's own rows also hide all follow controls; for other authors
                    // isFollow 1 shows "followed" and any other value shows "follow".
                    if (userId==item.getUserId()){
                        tv_dian.setVisibility(View.GONE);
                        tv_guanzhu.setVisibility(View.GONE);
                        tv_yiguanzhu.setVisibility(View.GONE);
                    }else{
                        tv_dian.setVisibility(View.VISIBLE);
                        int isFollow = item.getIsFollow();
                        if (isFollow==1){
                            tv_guanzhu.setVisibility(View.GONE);
                            tv_yiguanzhu.setVisibility(View.VISIBLE);
                        }else {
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

                }

                // The author block opens that author's home page, keyed by the item's userId.
                holder.getView(R.id.ll_home).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context,HomePageActivity.class);
                        intent.putExtra("userId",item.getUserId());
                        context.startActivity(intent);
                    }
                });

                break;
            // Ad image row.
            case 99:
                String url1 = item.getUrl();
                holder.setImagByGlide(R.id.iv, url1);
                LinearLayout ll_top = holder.getView(R.id.ll_top);
                View view_bottom = holder.getView(R.id.view_bottom);
                // The first row of the list hides both the top block and the bottom divider; every
                // later position shows them.
                if (position==0){
                    ll_top.setVisibility(View.GONE);
                    view_bottom.setVisibility(View.GONE);
                }else{
                    ll_top.setVisibility(View.VISIBLE);
                    view_bottom.setVisibility(View.VISIBLE);
                }
                ImageView iv = holder.getView(R.id.iv);

                LogUtil.d("","文章宽："+iv.getWidth()+"  高："+iv.getHeight());
                // A tap copies the item's biz id, type, biz type, biz content and url into a new
                // Ad and lets AppUtil.toAdActivity decide where to go, the same path the banner
                // uses.
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.d("","item.getBizId() "+item.getBizId());
                        LogUtil.d("","bizType "+item.getBizType());
                        Ad bean=new Ad();
                        bean.setBizId(item.getBizId());
                        bean.setType(item.getType());
                        bean.setBizType(item.getBizType());
                        bean.setBizContent(item.getBizContent());

                        bean.setUrl(item.getUrl());
                        AppUtil.toAdActivity(context,bean);
                    }
                });


                break;
            // Village post row.
            case 6:
                int commentCount3 = item.getCommentCount();
                String cover6 = item.getCover();
                holder.setImagByGlide(R.id.iv, cover6);
                holder.setImagByGlide(R.id.iv_head, item.getAvatar());
                holder.setText(R.id.tv_name, item.getNickName())
                        .setText(R.id.tv_commentCount, commentCount3 == 0 ? "评论" : commentCount3 + "评论")
                        .setText(R.id.tv_title, item.getTitle());

                rv_tag = holder.getView(R.id.rv_tag);
                manager = new LinearLayoutManager(context);
                manager.setOrientation(RecyclerView.HORIZONTAL);
                rv_tag.setLayoutManager(manager);

                LinearLayout ll_money = holder.getView(R.id.ll_money);
                TextView  tv_money = holder.getView(R.id.tv_money);
                // A null refer price hides the whole price block; a value that parses to 0 shows
                // "0", and any other value goes through subZeroAndDot.
                if (item.getReferPrice()==null){
                    ll_money.setVisibility(View.GONE);
                }else {

                    ll_money.setVisibility(View.VISIBLE);
                    String  referPrice= item.getReferPrice()==null?"0":item.getReferPrice();
                    if (Double.parseDouble(referPrice)==0.0){
                        tv_money.setText("0");
                    }else {
                        tv_money.setText(CommonUtil.subZeroAndDot(referPrice));
                    }


                }
                tagName = item.getTagName();
                if (!TextUtils.isEmpty(tagName)){
                    rv_tag.setVisibility(View.VISIBLE);
                    String[] split = tagName.split(",");
                    if (split!=null){
                        List<String> lis=new ArrayList<>();
                        for (int i=0;i<split.length;i++){
                            lis.add(split[i]);
                        }
                        StoryTagAdapter storyTagAdapter=new StoryTagAdapter(context,lis);
                        rv_tag.setAdapter(storyTagAdapter);
                        // Here a chip tap opens DouActivity with the item's visit id, not the
                        // story screen used by video rows.
                        storyTagAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object object, int position) {
                                Intent intent = new Intent(context, DouActivity.class);
                                intent.putExtra("visitId",item.getVisitId());
                                context.startActivity(intent);
                            }
                        });

                    }

                }else{
                    rv_tag.setVisibility(View.GONE);
                }


                 tv_dian= holder.getView(R.id.tv_dian);
                 tv_guanzhu= holder.getView(R.id.tv_guanzhu);
                 tv_yiguanzhu= holder.getView(R.id.tv_yiguanzhu);
                  userId = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);

                // Same follow-button rules as the video row: no signed-in user or own post hides
                // everything, otherwise isFollow picks which button is shown.
                if (userId==0){
                    tv_dian.setVisibility(View.GONE);
                    tv_guanzhu.setVisibility(View.GONE);
                    tv_yiguanzhu.setVisibility(View.GONE);
                }else {
                    if (userId==item.getUserId()){
                        tv_dian.setVisibility(View.GONE);
                        tv_guanzhu.setVisibility(View.GONE);
                        tv_yiguanzhu.setVisibility(View.GONE);
                    }else{
                        tv_dian.setVisibility(View.VISIBLE);
                        int isFollow = item.getIsFollow();
                        if (isFollow==1){
                            tv_guanzhu.setVisibility(View.GONE);
                            tv_yiguanzhu.setVisibility(View.VISIBLE);
                        }else {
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

                }
                // Province and city are joined with a middle dot and every 省, 市 and 县 character is
                // removed anywhere in the text, e.g. "广东省·深圳市" becomes "广东·深圳".
                String replace = (item.getLocationProvinceName() + "·" + item.getLocationCityName()).replace("省","").replace("市","").replace("县","");
                holder.setText(R.id.tv_loc,replace);
                LinearLayout ll_share6 = holder.getView(R.id.ll_share);
                TextView tv_look6 = holder.getView(R.id.tv_look);
                tv_look6.setText(CommonUtil.getNum(item.getLookNumber()));
                ll_share6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backShare(6,item.getVillageId(),item);
                    }
                });

                holder.getView(R.id.ll_home).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context,HomePageActivity.class);
                        intent.putExtra("userId",item.getUserId());
                        context.startActivity(intent);
                    }
                });
                break;
            // Follow strip row: the item's follow list feeds a nested horizontal list whose clicks
            // go to backFollowItem.
            case 98:
                RecyclerView rv_follow = holder.getView(R.id.rv_follow);
                manager=new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_follow.setLayoutManager(manager);
                List<Follow.ResultBean> data = item.getFollows();
                HomeFollowAdapter homeFollowAdapter=new HomeFollowAdapter(context,data);
                rv_follow.setAdapter(homeFollowAdapter);
                homeFollowAdapter.setOnItemClickListener(new OnItemClickListener<Follow.ResultBean>() {
                    @Override
                    public void onItemClick(Follow.ResultBean object, int position) {
                        backFollowItem(object);
                    }
                });

                break;
            // Ad carousel row; the cast below requires the Context given to the constructor to be
            // an Activity.
            case 100:
                final Banner banner = holder.getView(R.id.banner);
                int width =context. getResources().getDimensionPixelOffset(R.dimen._32);
                int width1 = (int)((Activity) context).getWindowManager().getDefaultDisplay().getWidth();

                // Banner width is the screen width minus a fixed dimension, and height keeps a 686
                // by 258 ratio. For a 1080-pixel screen and a 64-pixel offset: 1016 / 686 × 258 ≈
                // 382 pixels.
                float height = (float) width1-width;

                float v = (height/686)*(float)258;

                ViewGroup.LayoutParams myLayoutParams = banner.getLayoutParams();
                myLayoutParams.height=(int)v;
                banner.setLayoutParams(myLayoutParams);
                banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                final List<Ad> ads = item.getAds();
                // The loader draws each entry as an Ad, so setImages must get the ad list itself
                // rather than a list of urls.
                banner.setImageLoader(new ImageLoader(true));
                banner.setImages(ads);
                banner.setDelayTime(4000);
                // The position given by the banner is used as an index into the same ads list, and
                // the Ad found is passed to AppUtil.toAdActivity.
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Ad ad = ads.get(position);

                        AppUtil.toAdActivity(context,ad);
                    }
                });
                // start() comes after all settings so the banner builds its pages from the images,
                // loader and delay set above; pages change every 4000 ms.
                banner.start();
                break;
        }


    }






    /**
     * Opens the given player in the library's full-screen window using the adapter's Context, with
     * true for both flags; the row player and its full-screen button both come here.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
    }

    /**
     * 根据开始时间，结束时间判断当前的状态
     */
    private String getStatus(long startTime, long endTime) {
        // Both bounds are inclusive: at exactly the start or end time the result is still "进行中..."
        // (in progress); before start it is "未开始", after end "已结束".
        long currentTime = System.currentTimeMillis();
        if (currentTime < startTime) {
            return "未开始";
        } else if (currentTime > endTime) {
            return "已结束";
        } else {
            return "进行中...";
        }
    }

    /**
     * Supplies the banner's page views and fills them; with needRound true every page is a
     * RoundedImageView with a 28-pixel corner radius.
     */
    class ImageLoader implements ImageLoaderInterface<ImageView> {
        private boolean needRound;
        public ImageLoader(boolean needRound) {
            this.needRound=needRound;
        }

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            // The banner passes each entry of its image list here, so every entry must be an Ad;
            // the picture comes from its getImages() value through Glide.
            Ad ad = (Ad) path;
            Glide.with(context).load(ad.getImages()).into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            ImageView imageView;
            // Both branches use CENTER_CROP, so pages fill the banner height computed in convert
            // and are cropped instead of letterboxed.
            if (needRound){
                imageView = new RoundedImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ((RoundedImageView)imageView).setCornerRadius(28f);

            }else {
                imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            return imageView;
        }
    }
}
