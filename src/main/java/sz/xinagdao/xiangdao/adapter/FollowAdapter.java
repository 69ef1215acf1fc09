/*
 * Lists followed users in item_follow rows with avatar, nickname, fan count, optional notes and a
 * follow-status button. The button is hidden on the signed-in user's own row, found by comparing
 * against the userId in shared preferences. Its taps go to the subclass's backFollow with that
 * row's item.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Follow;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public abstract class FollowAdapter extends CommonAdapter<Follow.ResultBean> {


    public FollowAdapter(Context context, List<Follow.ResultBean> list) {
        super(context, list, R.layout.item_follow);
    }

    @Override
    public void convert(ViewHolder holder, final Follow.ResultBean item, int position) {

        holder.setImagByGlide(R.id.iv, item.getAvatar());
        TextView tvFansCount = holder.getView(R.id.tv_fansCount);
        int fansCount = item.getFansCount();
        // From 10000 fans the count is shown in units of ten thousand with one decimal, e.g. 25000
        // becomes "2.5w粉丝".
        if (fansCount > 9999) {
            tvFansCount.setText(new DecimalFormat("0.0").format((fansCount / 10000f)) + "w粉丝");
        } else {
            tvFansCount.setText(fansCount + "粉丝");
        }
        holder.setText(R.id.tv_nickName, item.getNickName());
        String notes = item.getNotes();
        TextView tvNote = holder.getView(R.id.tv_note);
        if (TextUtils.isEmpty(notes)) {
            tvNote.setVisibility(View.GONE);
        } else {
            tvNote.setVisibility(View.VISIBLE);
            tvNote.setText(notes);
        }


        TextView tvStatus = holder.getView(R.id.tv_status);
        // 0 is used when no userId is stored, so an item whose userId is 0 would then match and
        // hide its button.
        int anInt = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        if (anInt == item.getUserId()) {
            ///如果是自己  隐藏关注按钮
            tvStatus.setVisibility(View.INVISIBLE);
        } else {
            //不是自己  显示其他状态
            tvStatus.setVisibility(View.VISIBLE);
        }
        int followStatus = item.getFollowStatus();
        // Status 0 and 2 show "+关注" in red and 3 shows mutual follow in gray. Any other value,
        // including 1, falls to default and shows "已关注" in gray; placing default before case 3
        // does not change which case matches.
        switch (followStatus) {
            case 0:
            case 2:
                tvStatus.setText("+关注");
                tvStatus.setBackgroundResource(R.drawable.bg_red_14);
                tvStatus.setTextColor(Color.parseColor("#E24A4D"));
                break;
            default:
                tvStatus.setText("已关注");
                tvStatus.setBackgroundResource(R.drawable.bg_gray_14);
                tvStatus.setTextColor(Color.parseColor("#666666"));
                break;
            case 3:
                tvStatus.setText("互相关注");
                tvStatus.setBackgroundResource(R.drawable.bg_gray_14);
                tvStatus.setTextColor(Color.parseColor("#666666"));
                break;
        }

        // The listener is set on the own-user row too, but an invisible view receives no clicks.
        tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backFollow(item);
            }
        });

    }

    public abstract void backFollow(Follow.ResultBean bean);

}
