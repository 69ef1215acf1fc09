/*
 * A small row view made of a one-character category badge, a note text, a detail link that can be
 * shown, and a bottom view that can be hidden. Callers fill it through simple setters, and
 * setLiveType picks one of four badge styles.
 */
package sz.xinagdao.xiangdao.activity.detail.vacation.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;

public class LiveView extends LinearLayout {

    TextView tv_live, tv_live_note, tv_detail;
    View v_bottom;
    private Context context;

    public LiveView(Context context) {
        super(context);

        inflate(context, R.layout.live_view, this);
        this.context = context;

        tv_live = (TextView) findViewById(R.id.tv_live);
        tv_live_note = (TextView) findViewById(R.id.tv_live_note);
        tv_detail = findViewById(R.id.tv_detail);

        v_bottom = findViewById(R.id.v_bottom);

        // Defaults the badge to type 1, so the view is complete before any caller sets a type.
        setLiveType(1);
    }

    public void setContent(String content) {
        tv_live_note.setText(content);
    }

    /**
     * Only shows tv_detail; nothing in this class hides it again.
     */
    public void setDetailVISIBLE() {
        tv_detail.setVisibility(VISIBLE);
    }

    /**
     * Only hides v_bottom; nothing in this class shows it again.
     */
    public void setVBottomGone() {
        v_bottom.setVisibility(GONE);
    }

    /**
     * Each type sets the background, text colour and character together. Values outside 1 to 4
     * leave the badge as it was.
     */
    public void setLiveType(int type) {//1住 2吃 3养 4玩

        switch (type) {
            case 1:
                tv_live.setBackgroundResource(R.drawable.bg_over1);
                tv_live.setTextColor(Color.parseColor("#F96C51"));
                tv_live.setText("住");
                break;
            case 2:
                tv_live.setBackgroundResource(R.drawable.bg_over2);
                tv_live.setTextColor(Color.parseColor("#AC92EB"));
                tv_live.setText("吃");
                break;
            case 3:
                tv_live.setBackgroundResource(R.drawable.bg_over3);
                tv_live.setTextColor(Color.parseColor("#F5BA45"));
                tv_live.setText("养");
                break;
            case 4:
                tv_live.setBackgroundResource(R.drawable.bg_over4);
                tv_live.setTextColor(Color.parseColor("#EB87BF"));
                tv_live.setText("玩");
                break;
        }
    }

}
