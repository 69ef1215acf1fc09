/*
 * Tab title that fades its colour between the normal and selected values as the pager scrolls.
 */
package sz.xinagdao.xiangdao.view;

import android.content.Context;

import androidx.core.graphics.ColorUtils;

/**
 * A tab title whose colour blends between normal and selected while the pages scroll.
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // leavePercent 0 keeps the selected colour and 1 reaches the normal one; onEnter blends
        // the other way.
        setTextColor(ColorUtils.blendARGB(mSelectedColor, mNormalColor, leavePercent));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ColorUtils.blendARGB(mNormalColor, mSelectedColor, enterPercent));
    }

    /**
     * Empty, so the base class's instant colour switch does not replace the blended colour.
     */
    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }
}
