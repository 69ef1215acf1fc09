/*
 * Shows its text cut to a set number of lines with a trailing "...展开" tap target, and shows the
 * whole text once that target is tapped. Text set from outside is kept in fullText. The displayed
 * spannable is rebuilt in onDraw whenever isDrawed is false, measured with a StaticLayout that
 * matches the view's width, paint and line spacing. The rebuild goes back through setText with
 * isInner raised, so the stored full text is not replaced by the truncated version. Tapping the
 * span flips isFold, forces a rebuild and reports the new state to the listener.
 */
package sz.xinagdao.xiangdao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import sz.xinagdao.xiangdao.R;

/**
 * 点击展开全文和收起功能的 TextView
 */
public class FolderTextDouView extends AppCompatTextView {

    private static final String FOLD_TEXT = "";
    /**
     * Appended together with UNFOLD_TEXT to the truncated text; tailorText measures the text with
     * both included so the suffix fits inside the fold lines.
     */
    private static final String ELLIPSIS = "...";

    private static final String UNFOLD_TEXT = "展开";
    //默认折叠
    private boolean isFold = false;
    private int foldLine;
    private String fullText;
    private onFoldListner foldListner;
    /**
     * False marks the displayed text as stale; onDraw rebuilds it once and then sets this to true,
     * so later redraws reuse the spannable.
     */
    private boolean isDrawed = false;

    public FolderTextDouView(Context context) {
        this(context, null);
    }

    public FolderTextDouView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FolderTextDouView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取最大行数，获取不了就默认为1行
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FolderTextView);
        // Reads the first attribute of the FolderTextView styleable as the fold line count,
        // defaulting to 1 when it is not set.
        foldLine = a.getInt(0, 1);
        a.recycle();
    }

    /**
     * Raised only while the view sets its own rebuilt text, and cleared at the end of onDraw.
     */
    private boolean isInner = false;

    //这里是设置内部的点击事件的时候的回调，如果isInner = true ，就表示是内部的回调
    private void setUpdateText(CharSequence text) {
        isInner = true;
        setText(text);
    }

    //这个是没有设置内部回调的时候调用的方法，也就是我们平时项目中调用的
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Only outside calls replace fullText and mark the text stale; inner calls pass through so
        // the truncated spannable does not overwrite the source text, except while fullText is
        // still empty.
        if (TextUtils.isEmpty(fullText) || !isInner) {
            isDrawed = false;
            fullText = text == null ? "" : String.valueOf(text);
        }
        super.setText(text, type);
    }

    private float mSpacingMult = 1.0f;
    private float mSpacingAdd = 0.0f;

    @Override
    public void setLineSpacing(float add, float mult) {
        // Kept so makeTextLayout measures with the same spacing the view renders with; otherwise
        // the measured line count could differ from what is drawn.
        this.mSpacingAdd = add;
        this.mSpacingMult = mult;
        super.setLineSpacing(add, mult);
    }

    /**
     * @Description: 获取这个view最大能显示的行数
     */
    public int getFoldLine() {
        return foldLine;
    }

    /**
     * @Description: 设置这个view最大能显示的行数
     */
    public void setFoldLine(int max) {
        this.foldLine = max;
    }

    private Layout makeTextLayout(String content) {
        // getWidth is zero before layout, so measuring is done during onDraw rather than in
        // setText.
        int textWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        return new StaticLayout(content, getPaint(), textWidth, Layout.Alignment.ALIGN_NORMAL, mSpacingMult,
                mSpacingAdd, false);
    }

    //ClickableSpan 点击文本时触发
    ClickableSpan clickSpan = new ClickableSpan() {

        @Override
        public void onClick(View widget) {
            // isFold true means the whole text is shown; each tap flips it, and invalidate makes
            // the next onDraw rebuild the text for the new state.
            isFold = !isFold;
            isDrawed = false;
            invalidate();
            if (foldListner != null) {
                foldListner.backFlod(isFold);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The tap target is drawn in white bold instead of the default link color.
            ds.setColor(Color.parseColor("#ffffff"));
            ds.setFakeBoldText(true);
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isDrawed) {
            resetText();
        }
        super.onDraw(canvas);
        isDrawed = true;
        // Resets isInner after resetText's own setText call has been handled.
        isInner = false;
    }

    /**
     * 根据折叠状态重新设置文本
     */
    private void resetText() {
        String text = fullText;
        SpannableString tmp;
        if (isFold) {
            tmp = createUnFoldSpan(text);
        } else {
            tmp = createFoldSpan(text);
        }
        setUpdateText(tmp);
        // LinkMovementMethod delivers touches to clickSpan; without it the span would not react to
        // taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 未折叠状态下创建高亮部分
     */
    private SpannableString createUnFoldSpan(String text) {
        // The click and underline spans are placed at the end of the text.
        text += FOLD_TEXT;
        int start = text.length() - 0;
        int end = text.length();
        SpannableString spannable = new SpannableString(text);
        //给文本添加点击事件
        spannable.setSpan(clickSpan, start, end, 0);
        spannable.setSpan(new UnderlineSpan(), start, end, 0);
        return spannable;
    }

    /**
     * 折叠状态下创建高亮部分
     */
    private SpannableString createFoldSpan(String text) {
        // Text that already fits within foldLine lines is shown unchanged, with no tap target.
        if (makeTextLayout(text).getLineCount() <= getFoldLine()) {
            return new SpannableString(text);
        }
        text = tailorText(text);//需要让高亮文字保持在折叠行的最尾处
        // tailorText returns text ending in "...展开", so the last UNFOLD_TEXT.length characters
        // become the tap target.
        int start = text.length() - UNFOLD_TEXT.length();
        int end = text.length();
        SpannableString spannable = new SpannableString(text);
        //给文本添加点击事件
        spannable.setSpan(clickSpan, start, end, 0);
        spannable.setSpan(new UnderlineSpan(), start, end, 0);
        return spannable;
    }

    /**
     * 递归缩减字符串，
     */
    private String tailorText(String text) {
        String content = text + ELLIPSIS + UNFOLD_TEXT;//在原文后拼接 "...展开"，再测量
        Layout layout = makeTextLayout(content);
        if (layout.getLineCount() > getFoldLine()) {
            //如果超过折叠行数
            int lastCharIndex = layout.getLineEnd(getFoldLine());
            if (text.length() < lastCharIndex) {//如果发现 lastCharIndex 大于text原长度，那么就取原文本长度
                lastCharIndex = text.length();
            }
            int times = lastCharIndex - 1;
            return tailorText(text.substring(0, times));
        } else {
            return content;
        }
    }

    //重置默认
    public void setNOFold() {
        // Returns to the truncated form on the next draw, without calling the listener.
        isFold = false;
        isDrawed = false;
        invalidate();
    }

    public interface onFoldListner {
        void backFlod(boolean isFold);
    }

    /**
     * The listener is called after each tap with the new isFold value.
     */
    public void setFoldListner(onFoldListner foldListner) {
        this.foldListner = foldListner;
    }
}
