/*
 * Lists question entries on item_aq, showing each title and its reply count with 个回答 appended,
 * e.g. a count of 3 shows 3个回答.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class IndexAqAdapter extends CommonAdapter<IndexDetail.AqListBean> {

    public IndexAqAdapter(Context context, List<IndexDetail.AqListBean> datas) {
        super(context, datas, R.layout.item_aq);
    }

    @Override
    public void convert(ViewHolder holder, IndexDetail.AqListBean bean, int position) {
        // setText returns the holder, which lets both fields be set in one chain.
        holder.setText(R.id.tv_title, bean.getTitle()).setText(R.id.tv_count, bean.getReplyCount() + "个回答");
    }
}
