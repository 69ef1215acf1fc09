/*
 * A collapsible text block with a name label, a body text and a toggle link. setName and
 * setContent fill the labels. A tap on the link flips the body between five lines and an
 * effectively unlimited count, hiding the overlay view while expanded and showing it again on
 * collapse. The toggle works only for a logged-in user: when the stored userId is 0, the tap asks
 * the hosting VicationDetailActivity to show its login instead.
 */
package sz.xinagdao.xiangdao.view.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.vacation.detail.VicationDetailActivity;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;

public class TextMoreView extends LinearLayout {
    private Context context;
    private TextView tv_more_name;
    private TextView tv_more_content;
    private TextView tv_more_web;
    private View more_trans;
    /**
     * True while the body is expanded; it starts false, so the first permitted tap expands.
     */
    private boolean expend = false;

    public TextMoreView(Context context) {
        super(context);
       extracted(context);
    }

    public TextMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        extracted(context);
    }

     private void extracted(final Context context) {

         inflate(context, R.layout.text_more_view, this);
         this.context = context;
         tv_more_name = findViewById(R.id.tv_more_name);
         tv_more_content = findViewById(R.id.tv_more_content);
         tv_more_web = findViewById(R.id.tv_more_web);
         more_trans = findViewById(R.id.more_trans);
         tv_more_web.setOnClickListener(new OnClickListener() {
             @Override
             public void onClick(View v) {
                 // A userId of 0, which is also the default returned when none is stored, means
                 // not logged in. The context is cast to VicationDetailActivity here, so this view
                 // must be hosted by that activity.
                 if(    SharedPreferencesUtil.getSpUtil().getInt("userId",0)==0){
                     ((VicationDetailActivity)context).showLogin();
                     return;
                 }
                 if (!expend) {
                     expend = true;
                     tv_more_web.setText("收起购买必读");
                     // 99999 lines acts as no limit, so any length of text shows in full.
                     tv_more_content.setMaxLines(99999);
                     more_trans.setVisibility(GONE);
                 } else {
                     expend = false;
                     tv_more_web.setText("查看全部购买必读");
                     tv_more_content.setMaxLines(5);
                     more_trans.setVisibility(VISIBLE);

                 }
             }
         });


    }

    public void setName(String name) {
        tv_more_name.setText(name);
    }

    public void setContent(String content) {
        tv_more_content.setText(content);
    }
}
