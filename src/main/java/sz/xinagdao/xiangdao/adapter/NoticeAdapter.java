/*
 * Fills each item_notice row from a Message: an indicator shows only when getIsCheck() is 0, an
 * icon is chosen from the detail type, and the title, content and formatted time are set as text.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Message;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class NoticeAdapter extends CommonAdapter<Message> {
    public NoticeAdapter(Context context, List<Message> datas) {
        super(context, datas, R.layout.item_notice);
    }

    @Override
    public void convert(ViewHolder holder, final Message msg, int position) {
        ImageView iv = holder.getView(R.id.iv_check);
        // The indicator is shown only for a value of exactly 0, and any other value hides it. Both
        // branches set visibility because recycled rows keep their old state.
        if (msg.getIsCheck() == 0) iv.setVisibility(View.VISIBLE);
        else iv.setVisibility(View.GONE);
        int type = msg.getDetailType();
        ImageView ivType = holder.getView(R.id.iv_type);
        TextView tv = holder.getView(R.id.tv_titele);
        tv.setText(msg.getTitle());
        // Type 1 uses notice_faq and types 2 through 5 share notice_notice. Any other value,
        // including 0 or negative numbers, falls to notice_house.
        switch (type) {
            case 1:
                ivType.setImageResource(R.drawable.notice_faq);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                ivType.setImageResource(R.drawable.notice_notice);
                break;
            default:
                ivType.setImageResource(R.drawable.notice_house);
        }
        // The time goes through CommonUtil.getTimeComment before display, and content is shown as
        // given.
        holder.setText(R.id.tv_content, msg.getContent())
                .setText(R.id.tv_time, CommonUtil.getTimeComment(msg.getTime()));
    }
}
