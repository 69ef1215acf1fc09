/*
 * Builds a MagicIndicator pager indicator that draws a short bar under the current tab and slides
 * it toward the next tab as the pager scrolls. The navigator hands over tab positions through
 * onPositionDataProvide. Each onPageScrolled then stores the page and scroll fraction and triggers
 * a redraw, and onDraw places the bar between the two tab centres. Nothing is drawn until
 * positions arrive.
 */
package sz.xinagdao.xiangdao.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

import sz.xinagdao.xiangdao.R;

public class IndicatorUtil {

    /**
     * A short rounded line in the logo colour under the selected title, 16dp by 3dp, sliding
     * with the page scroll.
     */
    public static IPagerIndicator getLinePagerIndicator(Context context) {
        return new LineIndicator(context);
    }

    private static class LineIndicator extends View implements IPagerIndicator {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        /**
         * In pixels, fixed at construction from the screen density.
         */
        private final float lineWidth, lineHeight;
        private List<PositionData> positions;
        private int position;
        private float offset;

        LineIndicator(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            lineWidth = 16 * density;
            lineHeight = 3 * density;
            paint.setColor(context.getResources().getColor(R.color.logo));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (positions == null || positions.isEmpty()) return;
            // Both indices are clamped to the last tab, so on the last page next equals cur and
            // the bar stays put.
            PositionData cur = positions.get(Math.min(position, positions.size() - 1));
            PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
            float c1 = (cur.mLeft + cur.mRight) / 2f, c2 = (next.mLeft + next.mRight) / 2f;
            // Tab centres at 50 and 150 with offset 0.25 give a centre of 75.
            float center = c1 + (c2 - c1) * offset;
            // The bar sits flush with the bottom edge of the view.
            rect.set(center - lineWidth / 2, getHeight() - lineHeight, center + lineWidth / 2, getHeight());
            // A corner radius of half the height gives fully round ends.
            canvas.drawRoundRect(rect, lineHeight / 2, lineHeight / 2, paint);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            this.position = position;
            this.offset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPositionDataProvide(List<PositionData> dataList) {
            positions = dataList;
        }
    }
}
