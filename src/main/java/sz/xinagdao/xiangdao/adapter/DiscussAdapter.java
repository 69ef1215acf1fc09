/*
 * Shows picked media thumbnails in item_disuss rows, each loaded from its final path and given a
 * delete icon and a tap-to-enlarge action. Delete removes the entity from the shared list,
 * animates the removal and, once the list is empty, calls the subclass's backClearImgs. Tapping a
 * thumbnail opens a portrait, full-screen MNImageBrowser for that one path.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.housing.GroupAlbumActivity;
import sz.xinagdao.xiangdao.model.MediaEntity;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public abstract class DiscussAdapter extends CommonAdapter<MediaEntity> {

    /**
     * The constructor's list itself; the delete handler removes from it directly.
     */
    List<MediaEntity> mDatas;
    private Context context;

    public DiscussAdapter(Context context, List<MediaEntity> list) {
        super(context, list, R.layout.item_disuss);
        this.mDatas = list;
        this.context = context;

    }


    /**
     * Called once the last entity has been removed.
     */
    public abstract void backClearImgs();

    @Override
    public void convert(ViewHolder holder, MediaEntity b, int position) {


        ImageView iv = holder.getView(R.id.iv);
        String finalPath = b.getFinalPath();
        holder.setImagByGlide(R.id.iv, finalPath);
        ImageView ivDel = holder.getView(R.id.iv_del);
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal is by object, so the right entity goes even after earlier deletes
                // shifted positions. The position for the notifications comes from the holder's
                // current adapter position, not the bound one.
                mDatas.remove(b);
                int adapterPosition = holder.getAdapterPosition();
                notifyItemRemoved(adapterPosition);
                // Rebinds the rows from the removed slot onward, since each of them moved up by
                // one.
                notifyItemRangeChanged(adapterPosition, mDatas.size());
                if (mDatas.size() == 0) {

                    backClearImgs();
                }
            }
        });


        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showImags(finalPath, iv);
            }
        });

    }


    /**
     * 查看大图
     */
    private void showImags(String s, View view) {

        // Only the single path is passed, so the browser shows that one image rather than the
        // whole list.
        MNImageBrowser.with(context)
                .setImageUrl(s)
                .setImageEngine(new GroupAlbumActivity.GlideImageEngine())
                .setIndicatorHide(false)//是否隐藏指示器
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)//屏幕方向
                .setFullScreenMode(true)//是否全屏
                .setOpenPullDownGestureEffect(true)//图片下拉是否带透明度渐变效果
                .show(view);
    }

}
