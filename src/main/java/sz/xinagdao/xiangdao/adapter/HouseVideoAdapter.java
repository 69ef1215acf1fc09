/*
 * Binds Album entries as either a video tile or an image tile, depending on the album's type.
 * Tapping a video starts Dou2Activity with a one-item list holding only that album; tapping an
 * image hands the whole linkImagesList and this image's position to AppUtil.showImags. Both taps
 * send a "surround" analytics event through MobclickAgent, tagged with the business type and title
 * from setType and setTitle, so those setters must run before the user taps.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.video.switchplay.SwitchVideo2;
import sz.xinagdao.xiangdao.model.Album;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.douyin.Dou2Activity;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class HouseVideoAdapter extends CommonAdapter<Album> {

    private Context context;
    /**
     * Shared with the caller by reference; the position passed to the image viewer is looked up in
     * it by URL.
     */
    ArrayList<String> linkImagesList;//图片集合

    SwitchVideo2 detailPlayer;
    private String title;
    /**
     * Only value 1 maps to the first analytics label; every other value, including the default 0,
     * maps to the second.
     */
    private int bizType;
    private boolean needMaidian = false;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.bizType = type;
    }

    public HouseVideoAdapter(Context context, List<Album> list, ArrayList<String> linkImagesList, SwitchVideo2 detailPlayer) {
        super(context, list, R.layout.item_housevideo_2);
        this.linkImagesList = linkImagesList;
        this.detailPlayer = detailPlayer;
        this.context = context;
    }

    public void setNeedMaidian(boolean needMaidian) {
        this.needMaidian = needMaidian;
    }

    @Override
    public void convert(ViewHolder holder, final Album item, int position) {
        int type = item.getType();
        final RelativeLayout view = (RelativeLayout) holder.getView(R.id.rl_video);
        final RelativeLayout rl_img = (RelativeLayout) holder.getView(R.id.rl_img);

        // Type 1 is a video and any other type is treated as an image; both branches toggle the
        // two containers so a reused row shows only one of them.
        if (type == 1) {
            view.setVisibility(View.VISIBLE);
            rl_img.setVisibility(View.GONE);
            if (null != detailPlayer) {
                detailPlayer.getSeek();
            }

            holder.setImagByGlide(R.id.iv_video, item.getUrl() + "?vframe/jpg/offset/1");//取视频第1帧作为封面

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d("", "Tttsohgsdfasdgasdgadg");
                    Intent intent1 = new Intent(context, Dou2Activity.class);
                    intent1.putExtra("positonTack", true);
                    intent1.putExtra("position", 0);
                    intent1.putExtra("last", true);//跳转页面的时候，只展示该视频
                    Bundle bundle = new Bundle();
                    // A fresh list is built and stored as a Serializable under "homeVideo", so the
                    // tapped album sits at index 0, matching the position extra.
                    List<Album> list = new ArrayList<>();

                    list.add(item);
                    bundle.putSerializable("homeVideo", (Serializable) list);
                    intent1.putExtra("pageNo", 1);
                    intent1.putExtras(bundle);

                    context.startActivity(intent1);
                    setSurroundMsg(item.getUrl(), bizType, title);

                }
            });
        } else {
            view.setVisibility(View.GONE);
            rl_img.setVisibility(View.VISIBLE);
            holder.setImagByGlide(R.id.iv_img, item.getUrl());
            rl_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // indexOf matches on the URL string, so if the list holds the same URL twice,
                    // the first occurrence's position is used.
                    AppUtil.showImags(linkImagesList.indexOf(item.getUrl()), linkImagesList, context, rl_img);

                    // Image taps report a fixed label instead of the URL, so all image clicks are
                    // counted under one value.
                    setSurroundMsg("图片合集", bizType, title);

                }
            });
        }
    }

    /**
     * Builds the event attributes: "type" from the business type, "title" as given, and "url"
     * holding whatever pointName was passed, either a video URL or the fixed image label.
     */
    private void setSurroundMsg(String pointName, int type, String title) {


        Map<String, Object> map = new HashMap<>();

        map.put("type", type == 1 ? "小区" : "酒店");
        map.put("title", title);
        map.put("url", pointName);

        MobclickAgent.onEventObject(context, "surround", map);

    }
}
