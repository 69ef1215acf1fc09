/*
 * Binds a list of image URL strings, loading each into the row's iv view of item_img2 through the
 * holder's Glide helper.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class ImagAdapter extends CommonAdapter<String> {
    public ImagAdapter(Context context, List<String> mDatas) {
        super(context, mDatas, R.layout.item_img2);
    }

    @Override
    public void convert(ViewHolder holder, String s, int postion) {
        holder.setImagByGlide(R.id.iv, s);
    }
}
