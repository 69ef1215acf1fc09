/*
 * Binds each Message into an interaction row: avatar, cover, names, titles, and a line that joins
 * the action label from getType with a relative time. Optional parts are shown or hidden according
 * to item fields. The comma-separated detail images feed a nested grid that has its own
 * ImageAdapter. Tapping a grid image opens a full-screen portrait browser over that same image
 * list, starting at the tapped position.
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
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.housing.HousingAlbumActivity;
import sz.xinagdao.xiangdao.model.Message;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class InteractAdapter extends CommonAdapter<Message>{
    private Context context;
    public InteractAdapter(Context context, List<Message> mData) {
        super(context, mData, R.layout.item_interact);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, Message item, int position) {
        holder.setImagByGlide(R.id.iv_head,item.getDetailAvatar())
            .setImagByGlide(R.id.iv_cover,item.getBizCover())
        ;
        holder.setText(R.id.iv_name,item.getDetailNickName())
            .setText(R.id.tv_detail_title,item.getTitle())
            .setText(R.id.tv_biz_title,item.getBizTitle())
            .setText(R.id.tv_detial_type_time,getType(item.getDetailType())+" · "+CommonUtil.getTimeComment(item.getTime()))
        ;
        TextView view = (TextView) holder.getView(R.id.tv_content);
        String detailTitle = item.getDetailTitle();
        // An empty or null detail title hides the content line instead of leaving a blank row.
        if(TextUtils.isEmpty(detailTitle)){
            view.setVisibility(View.GONE);
        }else {
            view.setText(detailTitle);
            view.setVisibility(View.VISIBLE);
        }
        ImageView bo = (ImageView) holder.getView(R.id.iv_bo);
        int bizType = item.getBizType();
        // bizType 5 shows iv_bo. bizType 201 hides ll_video, and every other value keeps it shown.
        if(bizType == 5){
            bo.setVisibility(View.VISIBLE);
        }else {
            bo.setVisibility(View.GONE);
        }

        LinearLayout ll_video = (LinearLayout) holder.getView(R.id.ll_video);
        if(bizType == 201){
            ll_video.setVisibility(View.GONE);
        }else {
            ll_video.setVisibility(View.VISIBLE);
        }

        ImageView iv_check = (ImageView) holder.getView(R.id.iv_check);
        // iv_check is shown only when isCheck is 0.
        if(item.getIsCheck() == 0){
            iv_check.setVisibility(View.VISIBLE);
        }else {
            iv_check.setVisibility(View.GONE);
        }
        ArrayList<String> list = new ArrayList<>();
        String detailImgs = item.getDetailImgs();
        // Images arrive as one comma-separated string, so "a,b,c,d" gives four URLs. Empty input
        // leaves the list empty and the grid shows nothing.
        if(!TextUtils.isEmpty(detailImgs)){
            String[] split = detailImgs.split(",");
            if(split != null && split.length > 0){
                for(int i=0;i<split.length;i++){
                    list.add(split[i]);
                }
            }
        }
        RecyclerView rv_img = (RecyclerView) holder.getView(R.id.rv_img);
        // Exactly four images use two columns, making a 2x2 block; any other count uses three
        // columns.
        if(list.size() == 4){
            rv_img.setLayoutManager(new GridLayoutManager(context,2));
        }else {
            rv_img.setLayoutManager(new GridLayoutManager(context,3));
        }
        // A new adapter and layout manager are built on every bind, so a recycled row shows only
        // the current item's images.
        ImageAdapter adapter = new ImageAdapter(context, list);
        rv_img.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(String item, int position) {
                // list and rv_img are this bind's own locals, so the browser opens on this row's
                // images with the grid as its view.
                showImags(position,list,rv_img);
            }
        });
    }
    class ImageAdapter extends CommonAdapter<String>{
        public ImageAdapter(Context context, List<String> mData) {
            super(context, mData, R.layout.item_img3);
        }
        @Override
        public void convert(ViewHolder holder, String item, int position) {
            holder.setImagByGlide(R.id.iv_img,item);
        }
    }
    /**
     * The passed view is handed to show; position picks the image the browser opens on.
     */
    private void showImags(int position,ArrayList<String> list,View view) {
        MNImageBrowser.with(context)
                .setCurrentPosition(position)
                .setImageList(list)
                .setImageEngine(new HousingAlbumActivity.GlideImageEngine())
                .setIndicatorHide(false)
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)  //方向
                .setFullScreenMode(true)                //是否全屏显示
                .setOpenPullDownGestureEffect(true)     //是否支持下拉手势改变背景的透明度
                .show(view);
    }
    /**
     * Maps detail types 1, 2, 3, 4 and 9 to action labels; any other value returns an empty
     * string.
     */
    private String getType(int detailType){
        switch (detailType){
            case 1:
                return "收藏";
            case 2:
                return "点赞";
            case 3:
                return "评论";
            case 4:
                return "问答";
            case 9:
                return "关注";
        }
        return "";
    }
}
