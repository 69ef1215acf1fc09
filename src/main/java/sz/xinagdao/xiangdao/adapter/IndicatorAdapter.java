/*
 * Supplies tab titles and a line indicator to a MagicIndicator CommonNavigator, one title per
 * string in the list. The shared select index decides which title is bold and, unless noBig is
 * set, larger. Tapping a title stores its index, passes it to the subclass through backIndex, then
 * rebuilds the titles so the styling follows the tap. setSelect moves the selection from outside
 * without calling backIndex.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import sz.xinagdao.xiangdao.utils.IndicatorUtil;
import sz.xinagdao.xiangdao.view.ColorTransitionPagerTitleView;
import sz.xinagdao.xiangdao.view.SimplePagerTitleView;

public abstract class IndicatorAdapter extends CommonNavigatorAdapter {
    /**
     * When true, every title is 18sp whatever the selection; otherwise the selected title is 23sp
     * and the others are 19sp.
     */
    private boolean noBig = false;
    int     select = 0;
    private List<String>    list;
    private Context context;
    private ViewPager vp;
    public IndicatorAdapter(List<String> list, Context context,ViewPager vp){
        super();
        this.list = list;
        this.context = context;
        this.vp = vp;
    }
    public IndicatorAdapter(List<String> list, Context context){
        super();
        this.list = list;
        this.context = context;
    }
    public IndicatorAdapter(List<String> list, Context context,boolean noBig){
        super();
        this.list = list;
        this.context = context;
        this.noBig = noBig;
    }
    public void setSelect(int select){
        this.select = select;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // Normal and selected colors are both #222222, so the color transition shows no change.
        // Selection is marked only by weight and size.
        SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setNormalColor(Color.parseColor("#222222"));
        simplePagerTitleView.setSelectedColor(Color.parseColor("#222222"));
        if(select == index){
            simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if(!noBig){
            if(select == index){
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,23);
            }else {
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
            }
        }else {
            simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        }
        simplePagerTitleView.setText(list.get(index));
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // select is updated before notifyDataSetChanged so the rebuilt titles see the new
                // index. For example, tapping index 2 makes title 2 bold (23sp) and turns the
                // previous one normal (19sp).
                select = index;
                backIndex(index);
                notifyDataSetChanged();
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return IndicatorUtil.getLinePagerIndicator(context);
    }
    OnClickListener onClickListener;
    /**
     * Called with the tapped index on each title click, before the titles are rebuilt.
     */
    public abstract void backIndex(int index);
    public interface OnClickListener{
        void back(int index);
    }
    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }
}
