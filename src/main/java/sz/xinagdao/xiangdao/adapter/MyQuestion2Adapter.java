/*
 * Fills each item_my_question2 row from a Question.ResultBean: three images go through the
 * holder's Glide helper, and the text fields are set in one chained call.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Question;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class MyQuestion2Adapter extends CommonAdapter<Question.ResultBean> {
    public MyQuestion2Adapter(Context context, List<Question.ResultBean> datas) {
        super(context, datas, R.layout.item_my_question2);
    }

    @Override
    public void convert(ViewHolder holder, final Question.ResultBean item, int position) {
        holder.setImagByGlide(R.id.iv_bg, item.getBizCover());
        holder.setImagByGlide(R.id.iv_aq, item.getAqAvatar());
        holder.setImagByGlide(R.id.iv_head, item.getAvatar());
        // The chain works because setText returns the holder. The creation date is formatted by
        // CommonUtil.getTime2 before display.
        holder.setText(R.id.tv_title, item.getBizTitle())
                .setText(R.id.tv_question, item.getTitle())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_bizName, item.getBizName())
                .setText(R.id.tv_aqName, item.getAqNickName())
                .setText(R.id.tv_aqTime, CommonUtil.getTime2(item.getCreateDate()))
                .setText(R.id.tv_name, item.getNickName());
    }
}
