/*
 * Title-and-body text block that hides itself when its body is empty. setSubText turns a packed
 * string of titled sections into HTML. Each title is bolded and each section's text is escaped
 * before the HTML is parsed into the TextView.
 */
package sz.xinagdao.xiangdao.view.detail;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.utils.LogUtil;

public class TextDetilView extends LinearLayout {
    private TextView tv_td_name;
    private TextView tv_td_content;
    private Context context;

    public TextDetilView(Context context) {
        super(context);
        extracted(context);
    }

    public TextDetilView(Context context, AttributeSet attrs) {
        super(context, attrs);
        extracted(context);
    }

    private void extracted(Context context) {
        inflate(context, R.layout.text_detail_view, this);
        this.context = context;
        tv_td_name = findViewById(R.id.tv_td_name);
        tv_td_content = findViewById(R.id.tv_td_content);
    }

    public void setName(String name) {
        tv_td_name.setText(name);
    }

    /**
     * An empty or null body hides the whole view. Any non-empty body makes it visible again.
     */
    public void setContent(String content) {
        setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
        tv_td_content.setText(content);
    }

    /**
     * Visibility is set before the null check, so a null input hides the view and leaves the old
     * text in place.
     */
    public void setSubText(String content) {
        setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
        String str = content;
        if (str == null) {
            return;
        }
        // sections are separated by "@@@@@", each section is "title#####body"
        String[] content_text = str.split("@@@@@");
        StringBuilder sb_hotSell = new StringBuilder();
        if (content_text != null && content_text.length > 0) {
            // A section that does not split into exactly two parts is skipped. For example,
            // "A#####x@@@@@B#####y" gives "<b>A</b><br/>x<br/><br/><b>B</b><br/>y", with the blank
            // line placed after every section except the last index.
            for (int i = 0; i < content_text.length; i++) {
                String[] textArr = content_text[i].split("#####");

                if (textArr != null && textArr.length == 2) {
                    sb_hotSell.append("<b>" + parseStringToHtml(textArr[0]) + "</b><br/>");
                    sb_hotSell.append(parseStringToHtml(textArr[1]));
                    LogUtil.d("", "TextUtils.htmlEncode(textArr[1] =" + parseStringToHtml(textArr[1]));
                    if (i != content_text.length-1){
                        sb_hotSell.append("<br/><br/>");
                    }
                }
            }
        }
        tv_td_content.setText(Html.fromHtml(sb_hotSell.toString()));
    }

    /**
     * Escapes text so Html.fromHtml shows it literally. Empty or null input is returned as is. For
     * example, "a < b" becomes "a&nbsp;&lt;&nbsp;b".
     */
    public String parseStringToHtml(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return msg;
        }
        // The ampersand is replaced first. If it came later, the entities made by the later
        // replacements would be escaped a second time.
        String ret = msg.replaceAll("&", "&amp;");
        ret = ret.replaceAll(" ", "&nbsp;");
        ret = ret.replaceAll("\"", "&quot;");
        ret = ret.replaceAll("'", "&#039;");
        ret = ret.replaceAll("/", "&#047;");
        ret = ret.replaceAll("\"", "&#034;");
        ret = ret.replaceAll("<", "&lt;");
        ret = ret.replaceAll(">", "&gt;");
        // Newlines become <br/> after the angle brackets are escaped, so these tags survive while
        // tags typed in the input do not.
        ret = ret.replaceAll("\n", "<br/>");
        return ret;
    }
}
