/*
 * Binds each string to a tag TextView in item_store_tag and styles it either with one fixed gray
 * look or with a text color and background chosen by the item's position. Without grayBig the
 * style repeats every four positions, so neighbouring tags differ in color.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

/**
 * 标签适配器，按位置轮换颜色
 */
public class StoryTagAdapter extends CommonAdapter<String> {
    /**
     * When true, convert skips the rotation and gives every tag #666666 text on bg_gray_3; only
     * the three-argument constructor sets it.
     */
    private boolean grayBig = false;

    public StoryTagAdapter(Context context, List<String> mDatas) {
        super(context, mDatas, R.layout.item_store_tag);

    }

    public StoryTagAdapter(Context context, List<String> mDatas, boolean grayBig) {
        super(context, mDatas, R.layout.item_store_tag);
        this.grayBig = grayBig;
    }

    @Override
    public void convert(ViewHolder holder, String item, int position) {
        TextView tv = holder.getView(R.id.tv);
        tv.setText(item);

        if (grayBig) {
            tv.setTextColor(Color.parseColor("#666666"));
            tv.setBackgroundResource(R.drawable.bg_gray_3);
        } else {
            // The remainder picks the style: positions 1, 5 and 9 get #F3BA5B on bg_story_2, while
            // 0, 4 and 8 fall to the final else.
            int i = position % 4;
            LogUtil.d("", "i= " + i);
            if (i == 1) {
                tv.setTextColor(Color.parseColor("#F3BA5B"));
                tv.setBackgroundResource(R.drawable.bg_story_2);
            } else if (i == 2) {
                tv.setTextColor(Color.parseColor("#5394F1"));
                tv.setBackgroundResource(R.drawable.bg_story_3);
            } else if (i == 3) {
                tv.setTextColor(Color.parseColor("#E17166"));
                tv.setBackgroundResource(R.drawable.bg_story_1);
            } else {
                tv.setTextColor(Color.parseColor("#F18B53"));
                tv.setBackgroundResource(R.drawable.bg_story_4);
            }
        }
    }
}
