/*
 * Binds reply entries into rows grouped under a time header, and hands each row's answer-button
 * tap to the abstract backAnswer. The header appears on the first row and on any row whose
 * formatted creation time differs from the row above.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Reply;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public abstract class ReplyAdapter extends CommonAdapter<Reply.ResultBean> {

    /**
     * Same list as the adapter data; convert reads the previous entry from it by position.
     */
    List<Reply.ResultBean> list;

    public ReplyAdapter(Context context, List<Reply.ResultBean> list) {
        super(context, list, R.layout.item_replay);
        this.list = list;
    }

    @Override
    public void convert(ViewHolder holder, Reply.ResultBean entity, int position) {

        View view = holder.getView(R.id.view);
        View line = holder.getView(R.id.line);

        String time = CommonUtil.getTimeCh2(entity.getCreateDate());

        TextView tv_time = (TextView) holder.getView(R.id.tv_time);

        if (position == 0) {
            view.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText("提问于" + time);
        } else {


            String lastTime = CommonUtil.getTimeCh2(list.get(position - 1).getCreateDate());

            // A row whose formatted time matches the previous row drops its header, spacer and
            // line, so two entries formatted to the same text share a single header above the
            // first.
            if (time.equals(lastTime)) {
                tv_time.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            } else {
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText("提问于" + time);
                view.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            }
        }

        final String contentStr = entity.getTitle();
        final int id = entity.getFaqId();

        holder.setImagByGlide(R.id.iv_head, entity.getAvatar());
        holder.setText(R.id.tv_name, entity.getNickName())
                .setText(R.id.tv_content, contentStr);

        holder.getView(R.id.tv_answer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // id and contentStr are captured at bind time, so the callback gets the values of
                // the entry this row showed when it was bound.
                backAnswer(id, contentStr);

            }
        });

    }

    public abstract void backAnswer(int faqId, String content);


}
