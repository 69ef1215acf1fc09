/*
 * Binds FAQ entries, issue and reply text, into item_ask rows and hides the divider under the last
 * row.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.IndexDetail;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class AskAdapter extends CommonAdapter<IndexDetail.FaqListBean> {

    List<IndexDetail.FaqListBean> datas;

    public AskAdapter(Context context, List<IndexDetail.FaqListBean> datas) {
        super(context, datas, R.layout.item_ask);
        this.datas = datas;
    }

    @Override
    public void convert(ViewHolder holder, IndexDetail.FaqListBean item, int position) {
        View view = holder.getView(R.id.line);
        // Last-row test against the list given to the constructor: with 3 entries, position 2
        // gives 2 + 1 == 3 and hides the line; other rows reset it to visible for recycled views.
        if (datas.size() == position + 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_issue, item.getIssue())
                .setText(R.id.tv_reply, item.getReply());
    }
}
