/*
 * Draws a dashed line through the middle of the view, horizontally or vertically, with dash
 * length, gap, stroke width, color and orientation read from the DividerView styled attributes.
 * setBgColor changes only the line color and redraws.
 */
package sz.xinagdao.xiangdao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import sz.xinagdao.xiangdao.R;

/**
 * 分割线
 */
public class DividerView extends View {
    private Paint mPaint;
    /**
     * Values for orientation; onDraw treats any value other than ORIENTATION_HORIZONTAL as
     * vertical.
     */
    public static int ORIENTATION_VERTICAL =1;
    public static int ORIENTATION_HORIZONTAL=0;
    private int orientation;

    public DividerView(Context context) {
        this(context, null);
    }

    /**
     * Attributes are read by position in R.styleable.DividerView; defaults are 5px dashes, 5px
     * gaps, a 3px stroke, opaque black and horizontal.
     */
    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int segmentWidth,segmentGap,lineWidth,color;
        final TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DividerView, 0, 0);
        try {
            segmentWidth=array.getDimensionPixelSize(0, 5);
            segmentGap = array.getDimensionPixelSize(1, 5);
            lineWidth = array.getDimensionPixelSize(2, 3);
            color = array.getColor(3, 0xff000000);
            orientation=array.getInt(4,ORIENTATION_HORIZONTAL);
        } finally {
            array.recycle();
        }
        // 初始化Paint对象
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(lineWidth);
        // 设置虚线
        PathEffect effects = new DashPathEffect(new float[]{segmentWidth, segmentGap}, 0);
        mPaint.setPathEffect(effects);
    }

    public void setBgColor(int color){
        mPaint.setColor(color);
        invalidate();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // The line sits on the center of the cross axis; example: a height of 10 puts a horizontal
        // line at y 5.
        if (orientation==ORIENTATION_HORIZONTAL){
            float y=0.5f * getHeight();
            canvas.drawLine(0,y, getWidth(), y, mPaint);
        }else {
            float x=0.5f * getWidth();
            canvas.drawLine(x,0, x, getHeight(), mPaint);
        }
    }
}
