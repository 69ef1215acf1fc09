/*
 * Binds TourDTO items in item_tuor_hot as hot-journey cards with cover, title, price and a
 * journey-type label. It also holds a lazily made TagDialog that ll_tag opens with a given tag
 * list.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.TourDTO;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.dialog.TagDialog;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

/**
 * 旅游列表adapter
 */
public class TourHotAdapter extends CommonAdapter<TourDTO> {

    private Context context;
    private TagDialog tagDialog;

    public TourHotAdapter(Context context, List<TourDTO> mDatas) {
        super(context, mDatas, R.layout.item_tuor_hot);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, TourDTO item, int position) {

        View v_left = holder.getView(R.id.v_left);
        // Only the first card shows v_left.
        v_left.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.setImagByGlide(R.id.iv, item.getJourneyCover());
        holder.setText(R.id.tv_title, item.getJourneyTitle());
        TourDTO.JourneySkuDto journeySkuDto1 = item.getJourneySkuDto();
        // Without a SKU the price slot shows 价格待定 instead of a number.
        if (journeySkuDto1 != null) {
            holder.setText(R.id.tv_price, CommonUtil.subZeroAndDot(journeySkuDto1.getPrice()));
        } else {
            holder.setText(R.id.tv_price, "价格待定");
        }
        TextView tv_type = holder.getView(R.id.tv_type);
        // Types 1 to 4 set a label with two trailing spaces; any other value leaves tv_type
        // unchanged.
        switch (item.getJourneyType()) {
            case 1:
                tv_type.setText("考察游  ");
                break;
            case 2:
                tv_type.setText("旅居游  ");
                break;
            case 3:
                tv_type.setText("环岛游  ");
                break;
            case 4:
                tv_type.setText("康养游  ");
                break;
        }
    }

    /**
     * A null list is ignored; otherwise the shared dialog is shown and then given the list.
     */
    public void ll_tag(List<String> data) {
        if (data != null) {
            showTagDialog(data, context);
        }
    }

    /**
     * 显示标签弹窗
     */
    private void showTagDialog(List<String> data, Context context) {
        // Created on first use and reused afterwards, so repeated calls show the same dialog with
        // new data.
        if (tagDialog == null) {
            tagDialog = new TagDialog(context);
        }
        tagDialog.show();
        tagDialog.setData(data);
    }
}
