/*
 * Fills each item_my_question row from a Question.ResultBean, loading the cover image and showing
 * the reply count, or a fixed label when there are no replies.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Question;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class MyQuestionAdapter extends CommonAdapter<Question.ResultBean> {
    /**
     * The same list reference passed to the superclass, kept here as well.
     */
    List<Question.ResultBean> mDatas;

    public MyQuestionAdapter(Context context, List<Question.ResultBean> datas) {
        super(context, datas, R.layout.item_my_question);
        mDatas = datas;
    }

    @Override
    public void convert(ViewHolder holder, final Question.ResultBean item, int position) {
        holder.setImagByGlide(R.id.iv_bg, item.getBizCover());
        int total = item.getReplyCount();
        TextView tv = holder.getView(R.id.tv_total);
        // A zero reply count shows a fixed text label. Any other count, such as 5, is shown as its
        // digits, "5".
        if (total == 0) {
            tv.setText("回答");
        } else {
            tv.setText(String.valueOf(total));
        }
        // Only the biz title, the question title and the biz name are shown, set in one chained
        // call.
        holder.setText(R.id.tv_title, item.getBizTitle())
                .setText(R.id.tv_question, item.getTitle())
                .setText(R.id.tv_name, item.getBizName());
    }
}
