/*
 * Draws a review table as a column of rows. Position 0 is the header, the last position is the
 * footer when the list has more than one row, and the rest are body rows. Each bind picks rounded
 * background shapes by row role, then recolors them and sets text colors and row height, so
 * recycled rows are fully restyled. Colors and heights are read once from resources in the
 * constructor.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Ping;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

//点评表格列表的适配器
public class PingAdapter extends CommonAdapter<Ping> {
    /**
     * Text colors for the header row and for every other row respectively.
     */
    private ColorStateList whiteColor, normalColor;
    float radius;
    int itemHeight;
    int topHeight;
    int bottomHeight;
    private List<Ping> mDatas;

    public PingAdapter(Context context, List<Ping> mDatas) {
        super(context, mDatas, R.layout.item_ping);
        whiteColor = context.getColorStateList(R.color.white);
        normalColor = context.getColorStateList(R.color.text_nor5);
        radius = context.getResources().getDimensionPixelOffset(R.dimen._9);
        // Pixel heights for the header, body and footer rows.
        topHeight = context.getResources().getDimensionPixelOffset(R.dimen._36);
        itemHeight = context.getResources().getDimensionPixelOffset(R.dimen._40);
        bottomHeight = context.getResources().getDimensionPixelOffset(R.dimen._44);
        this.mDatas = mDatas;
    }


    @Override
    public void convert(ViewHolder holder, Ping item, int position) {
        LinearLayout ll_bg = (LinearLayout) holder.getView(R.id.ll_bg);
        LinearLayout ll_bg_up = (LinearLayout) holder.getView(R.id.ll_bg_up);
        TextView tv_1 = (TextView) holder.getView(R.id.tv_1);
        TextView tv_2 = (TextView) holder.getView(R.id.tv_2);
        TextView tv_3 = (TextView) holder.getView(R.id.tv_3);
        // With a single row, position 0 is not treated as a footer and keeps the header shapes.
        if (mDatas.size() > 1 && mDatas.size() - 1 == position) {//底部
            ll_bg_up.setBackgroundResource(R.drawable.bg_red_9);
            ll_bg.setBackgroundResource(R.drawable.bg_red_9_bottom);

        } else{//上面的tab或者item 布局相同
            ll_bg_up.setBackgroundResource(R.drawable.bg_red_9_top);
            ll_bg.setBackgroundResource(R.drawable.bg_red_0);
        }
        // mutate gives this row's drawable its own state, so setColor below does not recolor other
        // rows that loaded the same shape resource. The casts require both background resources to
        // be shape drawables.
        GradientDrawable ll_bg_up_drawable = (GradientDrawable) ll_bg_up.getBackground().mutate();
        GradientDrawable ll_bg_drawable = (GradientDrawable) ll_bg.getBackground().mutate();

        if (position == 0) {//tab
            ll_bg_drawable.setColor(Color.parseColor("#ffffff"));
            ll_bg_up_drawable.setColor(Color.parseColor("#E54430"));

            tv_1.setTextColor(whiteColor);
            tv_2.setTextColor(whiteColor);
            tv_3.setTextColor(whiteColor);
        } else{
            tv_1.setTextColor(normalColor);
            tv_2.setTextColor(normalColor);
            tv_3.setTextColor(normalColor);
            // Row 1 has its own fill pair. From row 2 on, even and odd rows swap the two fills to
            // form stripes: rows 2 and 3 differ, while rows 2 and 4 match. The footer is colored
            // here too, taking the row-1 fills in a two-row list and otherwise the fills for its
            // parity.
            if (position == 1) {
                ll_bg_drawable.setColor(Color.parseColor("#E24A4D"));
                ll_bg_up_drawable.setColor(Color.parseColor("#FFEBEB"));
            } else{//中间item
                if (position % 2 == 0) {
                    ll_bg_drawable.setColor(Color.parseColor("#FFEBEB"));
                    ll_bg_up_drawable.setColor(Color.parseColor("#FFF6F7"));
                } else{
                    ll_bg_drawable.setColor(Color.parseColor("#FFF6F7"));
                    ll_bg_up_drawable.setColor(Color.parseColor("#FFEBEB"));
                }
            }

        }
        tv_1.setText(item.getName1());
        tv_2.setText(item.getName2());
        tv_3.setText(item.getName3());
        ViewGroup.LayoutParams layoutParams1 = ll_bg.getLayoutParams();
        // The footer shows only the first column and uses the bottom height. Header and body rows
        // restore the other two columns, which a recycled footer may have hidden.
        if (mDatas.size() > 1 && mDatas.size() - 1 == position) {//底部
            tv_2.setVisibility(View.GONE);
            tv_3.setVisibility(View.GONE);
            layoutParams1.height = bottomHeight;
            ll_bg.setLayoutParams(layoutParams1);//设置控件高度
        } else{
            tv_2.setVisibility(View.VISIBLE);
            tv_3.setVisibility(View.VISIBLE);
            if (position == 0) {//tab
                layoutParams1.height = topHeight;
                ll_bg.setLayoutParams(layoutParams1);//设置控件高度
            } else{//中间的item
                layoutParams1.height = itemHeight;
                ll_bg.setLayoutParams(layoutParams1);//设置控件高度
            }

        }

    }
}
