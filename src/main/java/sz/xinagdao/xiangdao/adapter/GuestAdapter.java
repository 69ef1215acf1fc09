/*
 * Binds one row per house that has guest questions: its cover, title, house number and a line with
 * the question and answer totals. Tapping the title opens DetailActivity for that house. When some
 * questions are still unanswered, a badge shows how many, and tapping it passes the house id and
 * the row's bean to the subclass through toReply. A subclass must supply toReply, so each screen
 * that uses the adapter decides what a reply tap does.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.housing.DetailActivity;
import sz.xinagdao.xiangdao.model.Guest;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public abstract class GuestAdapter extends CommonAdapter<Guest.ResultBean> {
    /**
     * Kept from the constructor so the title's click listener can build the Intent and start the
     * activity.
     */
    private Context context;

    public GuestAdapter(Context context, List<Guest.ResultBean> data) {
        super(context, data, R.layout.item_guest);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, final Guest.ResultBean bean, int position) {
        TextView mTvDetail = (TextView) holder.getView(R.id.tv_detail);
        //提问数量
        int proposedCount = bean.getProposedCount();
        //回答数量
        int replyCount = bean.getReplyCount();
        //房源图片
        holder.setImagByGlide(R.id.iv, bean.getInfoCover());
        //房源标题
        holder.setText(R.id.tv_title, bean.getInfoTitle())
                //房源编号
                .setText(R.id.tv_houseNo, "房源编号：" + bean.getHouseNo())
                //提问和回答数量
                .setText(R.id.tv_num, "共" + proposedCount + "个提问" + "  |  " + "已回答" + replyCount + "个");
        // The listener is set again on every bind so that it captures the current bean; a recycled
        // row therefore opens the house it now shows.
        holder.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(context, DetailActivity.class);
                intent1.putExtra("id", bean.getHouseId());
                context.startActivity(intent1);
            }
        });

        int houseId = bean.getHouseId();
        TextView mIvNotAnswer = (TextView) holder.getView(R.id.tv_not_answer);
        LinearLayout mLlNoAnswer = (LinearLayout) holder.getView(R.id.ll_no_answer);
        // The badge tap forwards the id read above together with the whole bean, so the subclass
        // does not have to look the house up again.
        mLlNoAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toReply(houseId, bean);
            }
        });
        //待回答
        if (proposedCount != replyCount) {
            // Example: 5 questions and 3 answers show the badge with "2". Equal counts hide it
            // with INVISIBLE, which keeps the space it takes in the row.
            mLlNoAnswer.setVisibility(View.VISIBLE);
            int i = proposedCount - replyCount;
            mIvNotAnswer.setText(i + "");
        } else {
            //回答完成
            mLlNoAnswer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called only from the pending-answer badge, with that row's house id and bean.
     */
    public abstract void toReply(int houseId, Guest.ResultBean bean);


}
