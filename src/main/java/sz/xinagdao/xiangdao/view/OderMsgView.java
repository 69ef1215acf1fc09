package sz.xinagdao.xiangdao.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of an order summary: a title on the left (with an optional grey note after it) and a
 * value on the right. Its text views are made here, so the layout needs only this view as root.
 */
public class OderMsgView extends LinearLayout {
    private final TextView tvTitle;
    private final TextView tvTitle2;
    private final TextView tvContent;

    public OderMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        tvTitle = text(0xff666666);
        tvTitle2 = text(0xff999999);
        tvTitle2.setVisibility(GONE);
        addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(tvTitle2, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        tvContent = text(0xff333333);
        tvContent.setGravity(Gravity.END);
        addView(tvContent, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    private TextView text(int color) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(14);
        tv.setTextColor(color);
        return tv;
    }

    public void setData(String title, String content) {
        tvTitle.setText(title);
        tvContent.setText(content);
    }

    /** bold: title and value in bold. */
    public void setData2(String title, String content, boolean bold) {
        setData(title, content);
        Typeface face = bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
        tvTitle.setTypeface(face);
        tvContent.setTypeface(face);
    }

    public void setData2(String title, String content) {
        setData2(title, content, false);
    }

    /** red: value in red, as for amounts to pay. */
    public void setData3(String title, String content, boolean red) {
        setData(title, content);
        tvTitle.setTextColor(0xff333333);
        tvContent.setTextColor(red ? 0xffF24B4B : 0xff333333);
    }

    public void setData3(String title, String content) {
        setData3(title, content, true);
    }

    /** ratio: the share (%) the value is of the whole, shown after the title. */
    public void setData4(String title, String content, double ratio) {
        setData(title, content);
        setShowTitle2(("(" + ratio + "%)").replace(".0%", "%"));
    }

    /** unitPrice: the price per unit the value is made of (already part of the title). */
    public void setData5(String title, String content, String unitPrice) {
        setData(title, content);
    }

    public void setShowTitle2(String text) {
        tvTitle2.setText(text);
        tvTitle2.setVisibility(VISIBLE);
    }

    public void setTitleColor(String color) {
        tvTitle.setTextColor(Color.parseColor(color));
    }

    public void setContentColor(String color) {
        tvContent.setTextColor(Color.parseColor(color));
    }
}
