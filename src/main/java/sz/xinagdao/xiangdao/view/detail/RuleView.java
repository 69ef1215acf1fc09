/*
 * Shows six rule entries and a local-news title for a tour. setData stores the tour and sets the
 * title. Tapping an entry opens TourRuleActivity with a type number from 1 to 6 and the matching
 * text from the stored tour. Taps before setData do nothing.
 */
package sz.xinagdao.xiangdao.view.detail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.tour.sightSpot.TourRuleActivity;
import sz.xinagdao.xiangdao.model.TourDTO;

public class RuleView extends LinearLayout {

    LinearLayout ll_rule_1,
            ll_rule_2,
            ll_rule_3,
            ll_rule_4,
            ll_rule_5,
            ll_rule_6;
    private Context context;
    /**
     * Set only by setData. The click listener returns early while it is still null.
     */
    private sz.xinagdao.xiangdao.model.TourDTO json;
    TextView tv_loc_new;

    public RuleView(Context context) {
        super(context);
        init(context);
    }

    public RuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_rule, this);
        this.context = context;
        tv_loc_new = findViewById(R.id.tv_loc_new);
        ll_rule_1 = findViewById(R.id.ll_rule_1);
        ll_rule_2 = findViewById(R.id.ll_rule_2);
        ll_rule_3 = findViewById(R.id.ll_rule_3);
        ll_rule_4 = findViewById(R.id.ll_rule_4);
        ll_rule_5 = findViewById(R.id.ll_rule_5);
        ll_rule_6 = findViewById(R.id.ll_rule_6);
        // listener is a field initializer, so it is already assigned before init runs inside the
        // constructor, and all six rows get the same listener.
        ll_rule_1.setOnClickListener(listener);
        ll_rule_2.setOnClickListener(listener);
        ll_rule_3.setOnClickListener(listener);
        ll_rule_4.setOnClickListener(listener);
        ll_rule_5.setOnClickListener(listener);
        ll_rule_6.setOnClickListener(listener);
    }

    /**
     * json must not be null. Any "省" and "自治区" suffix is cut from the province name. A null or
     * empty name is passed through unchanged before the title suffix is added.
     */
    public void setData(sz.xinagdao.xiangdao.model.TourDTO json){
        this.json = json;
        String title = json.getLocationProvinceName();
        title =  !TextUtils.isEmpty(title) ? title.replace("省","").replace("自治区",""):title;
        tv_loc_new.setText(title+"当地资讯");
    }

    private OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (json == null)
                return;
           Intent intent = new Intent(context, TourRuleActivity.class);
            // The switch picks the type number and content by the tapped row's id. Only row 6 also
            // sends the full, uncut province name under "province".
            switch (v.getId()) {
                case R.id.ll_rule_1:
                    intent.putExtra("type", 1);
                    intent.putExtra("content", json.getRemarkUpdateRule());
                    break;
                case R.id.ll_rule_2:
                    intent.putExtra("type", 2);
                    intent.putExtra("content", json.getRemarkBookingNotice());
                    break;
                case R.id.ll_rule_3:
                    intent.putExtra("type", 3);
                    intent.putExtra("content", json.getRemarkCaution());
                    break;
                case R.id.ll_rule_4:
                    intent.putExtra("type", 4);
                    intent.putExtra("content", json.getRemarkPersonRestrict());
                    break;
                case R.id.ll_rule_5:
                    intent.putExtra("type", 5);
                    intent.putExtra("content", json.getRemarkWarmReminder());
                    break;
                case R.id.ll_rule_6:
                    intent.putExtra("type", 6);
                    intent.putExtra("province", json.getLocationProvinceName());
                    intent.putExtra("content", json.getRemarkLocalNews());
                    break;
            }
            // Each of the six rows matches one case, so the intent always has a type and content
            // when it starts.
            context.startActivity(intent);
        }
    };
}
