/*
 * Binds each followed user in a row to their avatar and nickname, with no click handling.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Follow;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class HomeFollowAdapter extends CommonAdapter<Follow.ResultBean> {
    public HomeFollowAdapter(Context context, List<Follow.ResultBean> data) {
        super(context, data, R.layout.item_follow_home_follw);
    }

    @Override
    public void convert(ViewHolder holder, final Follow.ResultBean bean, int position) {
        // Glide loads the avatar URL into the row's head image.
        holder.setImagByGlide(R.id.iv_head, bean.getAvatar());
        holder.setText(R.id.tv_name, bean.getNickName());
    }
}
