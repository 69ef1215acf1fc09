/*
 * Binds top-level comments: avatar, name, text, time, like state, reply and like counts, and an
 * optional grid of attached images. Taps on the reply and like areas are not handled here but
 * passed to backType with a type code, and the more link calls backMore, so a concrete subclass
 * must supply both and decide what each tap does. Tapping an attached image opens a full-screen
 * gallery of all that comment's images, starting at the tapped one.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.housing.HousingAlbumActivity;
import sz.xinagdao.xiangdao.model.Active;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public abstract class CommentAdapter extends CommonAdapter<Active.CommentBean> {


    private Context context;
    /**
     * Type codes passed to backType; this adapter sends ResultBeanHuiFu from the reply area and
     * ResultBeanZan from the like area.
     */
    public final static int ResultBeanHuiFu =1;
    public final static int ResultBeanZan =2;
    public final static int ListBeanHuiFu =3;
    public final static int ListBeanZan =4;
    public final static int ResultBeanTouSu =5;
    public final static int ListBeanTouSu =6;

    /**
     * Called from click listeners on the main thread with the tapped comment; the adapter itself
     * changes no data.
     */
    public abstract void backType(int type, Active.CommentBean item);
    /**
     * Receives the comment's id together with the item when the more link is tapped.
     */
    public abstract void backMore(int commentId, Active.CommentBean item);


    public CommentAdapter(Context context, List<Active.CommentBean> mDatas) {
        super(context, mDatas, R.layout.item_comment);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, final Active.CommentBean item, int position) {

        holder.setImagByGlide(R.id.iv_head, item.getAvatar());
        String likeCount = item.getLikeCount();
        String nickName = item.getNickName();
        int huiFuNum =item.getChildCommentCount();
        // A reply count of 0 shows the reply label and a like count of "0" shows the like label
        // instead of the number, while 3 replies show "3"; the like count is compared as a string,
        // so it must not be null.
        holder.setText(R.id.tv_content,item.getContent())
                .setText(R.id.tv_name,nickName)
                .setText(R.id.tv_huifu,huiFuNum==0?"回复":String.valueOf(huiFuNum))
                .setText(R.id.tv_zan,likeCount.equals("0")?"点赞":likeCount);
        ImageView iv_zan=(ImageView) holder.getView(R.id.iv_zan);
        // isLike 0 shows the outline icon; any other value shows the filled one.
        if (item.getIsLike()==0){
            iv_zan.setImageResource(R.mipmap.zan_nor);
        }else {
            iv_zan.setImageResource(R.mipmap.zan);
        }
        final RecyclerView rv_img=(RecyclerView) holder.getView(R.id.rv_img);
        String images =item.getImages();
        // Images arrive as one comma-separated string, so "a.jpg,b.jpg" gives two cells in a
        // three-column grid; a new grid adapter is set on each bind.
        if (TextUtils.isEmpty(images)){
            rv_img.setVisibility(View.GONE);
        }else {
            rv_img.setVisibility(View.VISIBLE);
            final List<String> list = Arrays.asList(images.split(","));
            rv_img.setLayoutManager(new GridLayoutManager(context,3));
            ImgAdapter imgAdapter =new ImgAdapter(context,list);
            rv_img.setAdapter(imgAdapter);
            imgAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Object t, int position) {
                    // showImags takes an ArrayList, and Arrays.asList returns a fixed-size list
                    // view, so the paths are copied.
                    ArrayList<String > imgArray =new ArrayList<>();
                    for (String imgPath :list){
                        imgArray.add(imgPath);
                    }
                    showImags(position,imgArray,rv_img);
                }
            });
        }

        TextView tvCreateDate=(TextView)holder.getView(R.id.tvCreateDate);
        tvCreateDate.setText(CommonUtil.getTimeComment(item.getCreateDate()));
        LinearLayout ll_huifu =(LinearLayout) holder.getView(R.id.ll_huifu);
        LinearLayout ll_zan =(LinearLayout) holder.getView(R.id.ll_zan);
        ll_huifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backType(ResultBeanHuiFu,item);
            }
        });
        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backType(ResultBeanZan,item);
            }
        });
        TextView tv_more =(TextView) holder.getView(R.id.tv_more);
        // The more link appears only above two replies: 3 shows it, 2 hides it.
        if (item.getChildCommentCount()>2){
            tv_more.setVisibility(View.VISIBLE);
        }else {
            tv_more.setVisibility(View.GONE);
        }

        // Captured as a final local so the click listener can pass it on.
        final int commentId =item.getCommentId();
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backMore(commentId,item);
            }
        });
    }

    /**
     * Grid cell adapter that loads each image path with Glide into item_img_commment; its clicks
     * reach the listener set in convert.
     */
    class ImgAdapter extends  CommonAdapter <String>{
        public ImgAdapter(Context context, List<String> mDatas) {
            super(context, mDatas, R.layout.item_img_commment);
        }

        @Override
        public void convert(ViewHolder holder, String item, int position) {
            holder.setImagByGlide(R.id.iv,item);
        }
    }

    /**
     * Opens the image browser at index over imageList, in portrait full-screen mode with the
     * position indicator shown and the pull-down gesture effect on, using the housing album's
     * Glide engine and opening from the given view.
     */
    private void showImags(int index, ArrayList<String> imageList, View view) {
        MNImageBrowser.with(context)
                .setCurrentPosition(index)
                .setImageList(imageList)
                .setImageEngine(new HousingAlbumActivity.GlideImageEngine())
                .setIndicatorHide(false)
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                .setFullScreenMode(true)
                .setOpenPullDownGestureEffect(true)
                .show(view);
    }

}
