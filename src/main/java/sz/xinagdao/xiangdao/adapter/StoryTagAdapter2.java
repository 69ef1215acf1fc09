/*
 * Styles string tags in item_store_tag with a four-step color rotation by position, or, after
 * setGray(true), recolors the existing background to R.color.bg3 with gray text. The context is
 * kept for that color lookup.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

/**
 * 标签适配器，可切换为灰色样式
 */
public class StoryTagAdapter2 extends CommonAdapter<String> {
    private Context context;
    private boolean gray = false;

    public StoryTagAdapter2(Context context, List<String> mDatas) {
        super(context, mDatas, R.layout.item_store_tag);
        this.context = context;
    }

    /**
     * Does not refresh the list, so the new mode shows only on the next bind; set it before
     * attaching the adapter or refresh afterwards.
     */
    public void setGray(boolean gray) {
        this.gray = gray;
    }

    @Override
    public void convert(ViewHolder holder, String item, int position) {
        TextView tv = holder.getView(R.id.tv);
        tv.setText(item);

        if (!gray) {
            // Same rotation as StoryTagAdapter with its own palette: positions 2 and 6 give
            // #F9B95A on bg_story_2.
            int i = position % 4;
            if (i == 1) {
                tv.setTextColor(Color.parseColor("#29ABE3"));
                tv.setBackgroundResource(R.drawable.bg_story_3);
            } else if (i == 2) {
                tv.setTextColor(Color.parseColor("#F9B95A"));
                tv.setBackgroundResource(R.drawable.bg_story_2);
            } else if (i == 3) {
                tv.setTextColor(Color.parseColor("#F37E7C"));
                tv.setBackgroundResource(R.drawable.bg_story_1);
            } else {
                tv.setTextColor(Color.parseColor("#F18B53"));
                tv.setBackgroundResource(R.drawable.bg_story_4);
            }
        } else {
            // Keeps the current background instead of setting a new one, so it must be a
            // GradientDrawable or the cast throws; mutate() stops the new fill from changing other
            // views that share the drawable.
            GradientDrawable drawable = (GradientDrawable) tv.getBackground().mutate();
            drawable.setColor(context.getResources().getColor(R.color.bg3));
            tv.setTextColor(Color.parseColor("#666666"));
        }
    }
}
