/*
 * Supplies LookHouse.ResultBean rows inflated from littlevideo_recyclerview_item, starting from an
 * empty list.
 */
package sz.xinagdao.xiangdao.view.douyin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.LookHouse;

public class LittleVideoAdapter extends BaseQuickAdapter<LookHouse.ResultBean, BaseViewHolder> {


    public LittleVideoAdapter() {
        super(R.layout.littlevideo_recyclerview_item, new ArrayList());
    }

    /**
     * Binds nothing, so each row shows its layout as inflated whatever the item holds.
     */
    @Override
    protected void convert(BaseViewHolder helper, LookHouse.ResultBean item) {

    }
}
