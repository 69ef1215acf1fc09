package sz.xinagdao.xiangdao.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;

/**
 * One row of an order summary: a title on the left (with an optional grey note after it) and a
 * value on the right.
 */
public class OderMsgView extends LinearLayout {
    TextView tv_msg_title;
    TextView tv_msg_title2;
    TextView tv_msg_content;

    public OderMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_oder_msg, this);
        tv_msg_title = findViewById(R.id.tv_msg_title);
        tv_msg_title2 = findViewById(R.id.tv_msg_title2);
        tv_msg_content = findViewById(R.id.tv_msg_content);
    }

    /**
     * Sets text only; colours, typeface and the title2 visibility set by other calls are kept.
     */
    public void setData(String title, String content) {
        tv_msg_title.setText(title);
        tv_msg_content.setText(content);
    }

    /** bold: title and value in bold. */
    public void setData2(String title, String content, boolean bold) {
        setData(title, content);
        Typeface face = bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
        tv_msg_title.setTypeface(face);
        tv_msg_content.setTypeface(face);
    }

    public void setData2(String title, String content) {
        setData2(title, content, false);
    }

    /** red: value in red, as for amounts to pay. */
    public void setData3(String title, String content, boolean red) {
        setData(title, content);
        // Resets the title colour too, since the same view may have been coloured by setTitleColor
        // before.
        tv_msg_title.setTextColor(Color.parseColor("#333333"));
        tv_msg_content.setTextColor(Color.parseColor(red ? "#F24B4B" : "#333333"));
    }

    public void setData3(String title, String content) {
        setData3(title, content, true);
    }

    /** ratio: the share (%) the value is of the whole, shown after the title. */
    public void setData4(String title, String content, double ratio) {
        setData(title, content);
        // A double prints as "12.0", so whole numbers lose their ".0" here: 12.0 gives "(12%)"
        // while 12.5 stays "(12.5%)".
        setShowTitle2(("(" + ratio + "%)").replace(".0%", "%"));
    }

    /** unitPrice: the price per unit the value is made of (already part of the title). */
    public void setData5(String title, String content, String unitPrice) {
        setData(title, content);
    }

    /**
     * Only ever shows title2. Once shown, nothing here hides it again.
     */
    public void setShowTitle2(String text) {
        tv_msg_title2.setText(text);
        tv_msg_title2.setVisibility(VISIBLE);
    }

    /**
     * color must be a string Color.parseColor accepts, such as "#RRGGBB"; anything else throws
     * IllegalArgumentException.
     */
    public void setTitleColor(String color) {
        tv_msg_title.setTextColor(Color.parseColor(color));
    }

    public void setContentColor(String color) {
        tv_msg_content.setTextColor(Color.parseColor(color));
    }
}
