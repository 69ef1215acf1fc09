/*
 * Supplies Album rows inflated from littlevideo_recyclerview_item2, starting from an empty list.
 */
package sz.xinagdao.xiangdao.view.douyin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Album;

public class LittleVideoAdapter2 extends BaseQuickAdapter<Album, BaseViewHolder> {


    public LittleVideoAdapter2() {
        super(R.layout.littlevideo_recyclerview_item2, new ArrayList());
    }

    /**
     * Binds nothing, so each row shows its layout unchanged whatever the Album holds.
     */
    @Override
    protected void convert(BaseViewHolder helper, Album item) {

    }
}
