/*
 * Binds one recommended video per row, showing its cover, video duration, title, and the
 * uploader's nickname followed by the view count and 次观看.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Home;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

/**
 * 功能: 推荐
 */
public class StoryRecommentAdapter extends CommonAdapter<Home.ResultBean> {
    public StoryRecommentAdapter(Context context, List<Home.ResultBean> data) {
        super(context, data, R.layout.item_store_recoment);
    }

    @Override
    public void convert(ViewHolder holder, Home.ResultBean item, int position) {
        holder.setImagByGlide(R.id.iv, item.getCover());
        // Three spaces separate the nickname from the view count in a single line of text.
        holder.setText(R.id.tv_duration, item.getVideoDuration())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_look, item.getUserNickName() + "   " + item.getLookNumber() + "次观看");
    }
}
