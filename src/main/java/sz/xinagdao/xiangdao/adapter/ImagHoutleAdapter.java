/*
 * Binds a list of Album2 media items. Type 1 items are treated as video: they show a thumbnail URL
 * with the iv_bo overlay and, when tapped, play in Dou2Activity through bofan. Other items load
 * their URL directly and, when tapped, open AppUtil.showImags at that URL's place in the imgs
 * list.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Album;
import sz.xinagdao.xiangdao.model.Album2;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.view.douyin.Dou2Activity;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class ImagHoutleAdapter extends CommonAdapter<Album2> {
    /**
     * Image URLs for the viewer, looked up by URL, so they must be the same strings that non-video
     * items return from getUrl.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    private Context context;

    public ImagHoutleAdapter(Context context, List<Album2> mDatas, ArrayList<String> imgs) {
        super(context, mDatas, R.layout.item_img4);
        this.imgs = imgs;
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, Album2 item, int postion) {
        final ImageView iv_bo = holder.getView(R.id.iv_bo);
        View view_left = holder.getView(R.id.view_left);
        // Both branches set visibility because holders are recycled; only the first item shows
        // view_left.
        if (postion == 0) {
            view_left.setVisibility(View.VISIBLE);
        } else {
            view_left.setVisibility(View.GONE);
        }
        int type = item.getType();
        if (type == 1) {
            holder.setImagByGlide(R.id.iv, item.getUrl() + "?vframe/jpg/offset/1");
            iv_bo.setVisibility(View.VISIBLE);
        } else {
            holder.setImagByGlide(R.id.iv, item.getUrl());
            iv_bo.setVisibility(View.GONE);
        }
        ImageView iv = holder.getView(R.id.iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1) {
                    bofan(item.getUrl());
                } else {
                    // indexOf returns -1 when the URL is not in imgs.
                    AppUtil.showImags(imgs.indexOf(item.getUrl()), imgs, context, iv);
                }


            }
        });
    }

    //播放视频
    public void bofan(String video) {
        // Wraps the single URL in a one-element Album list serialized under homeVideo and opens
        // Dou2Activity at position 0, page 1, with last set to false.
        Intent intent = new Intent(context, Dou2Activity.class);
        Bundle bundle = new Bundle();
        List<Album> list = new ArrayList<>();
        Album album = new Album();
        album.setUrl(video);
        list.add(album);
        intent.putExtra("positonTack", true);
        intent.putExtra("position", 0);
        intent.putExtra("last", false);
        bundle.putSerializable("homeVideo", (Serializable) list);

        intent.putExtra("pageNo", 1);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }
}
