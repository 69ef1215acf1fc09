/*
 * Fills each order-message row directly from the model's getters, one text view per field; only
 * the creation time is passed through CommonUtil.getTime for formatting.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.OrderMsg;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

//订单消息列表的适配器
public class OrderMsgAdapter extends CommonAdapter<OrderMsg> {

    public OrderMsgAdapter(Context context, List<OrderMsg> mDatas) {
        super(context, mDatas, R.layout.item_order_msg);
    }

    @Override
    public void convert(ViewHolder holder, OrderMsg item, int position) {
        // Every view is set on each bind, so a recycled row never keeps text from the message it
        // showed before.
        holder.setText(R.id.tv_remark, item.getRemark())
                .setText(R.id.tv_houseName, item.getHouseName())
                .setText(R.id.tv_houseTypeName, item.getHouseTypeName())
                .setText(R.id.tv_rentDateStr, item.getRentDateStr())
                .setText(R.id.tv_personNumber, item.getPersonNumber())
                .setText(R.id.tv_reserveType, item.getReserveType())
                .setText(R.id.tv_createTime, CommonUtil.getTime(item.getCreateTime()));
    }
}
