/*
 * Binds each string as a tag in item_store_tag2 with white text on bg_white_3_soft, the same for
 * every position, with no mode or color rotation.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

/**
 * 白色标签适配器
 */
public class StoryTagAdapter3 extends CommonAdapter<String> {

    public StoryTagAdapter3(Context context, List<String> mDatas) {
        super(context, mDatas, R.layout.item_store_tag2);
    }

    @Override
    public void convert(ViewHolder holder, String item, int position) {
        TextView tv = holder.getView(R.id.tv);
        tv.setText(item);
        tv.setTextColor(Color.parseColor("#ffffff"));
        tv.setBackgroundResource(R.drawable.bg_white_3_soft);
    }
}
