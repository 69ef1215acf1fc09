/*
 * A LinearLayout that inflates tab_iv into itself and acts as a MagicIndicator pager indicator.
 * Page scroll and selection callbacks only log the position, and the navigator's position data is
 * stored in mPositionDataList.
 */
package sz.xinagdao.xiangdao.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.utils.LogUtil;

public class ImgPagerINdicator  extends LinearLayout implements IPagerIndicator {
    private List<PositionData> mPositionDataList;
    ImageView iv;
    public ImgPagerINdicator(Context context,AttributeSet attributeSet) {
        super(context,attributeSet);
        inflate(context, R.layout.tab_iv,this);
        iv= findViewById(R.id.iv);

    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        LogUtil.d("", "position "+position);
    }

    @Override
    public void onPageSelected(int position) {
        LogUtil.d("", "position2 "+position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // Keeps the reference handed over by the navigator; the list is not copied.
        mPositionDataList = dataList;
    }
}
