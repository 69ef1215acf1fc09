/*
 * Shows a block of text passed in the intent under "content" and sets the action bar title from an
 * integer "type" extra. Types 1 to 7 map to fixed titles, and type 6 puts the "province" extra
 * before a fixed suffix.
 */
package sz.xinagdao.xiangdao.activity.detail.tour.sightSpot;

import android.widget.TextView;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;

public class TourRuleActivity extends MVPBaseActivity<SightSpotContract.View, SightSpotPresenter> {
    TextView tv_content;
    @Override
    public void initView() {
        tv_content.setText(getIntent().getStringExtra("content"));
        int type=    getIntent().getIntExtra("type",0);
        // Any type outside 1 to 7, including the default 0 when the extra is absent, leaves the
        // title as this empty string.
        String title="";
        switch (type){
            case 1:
                title="退改规则";
                break;
            case 2:
                title="预定须知";
                break;
            case 3:
                title="出团提醒";
                break;
            case 4:
                title="人群限制";
                break;
            case 5:
                title="温馨提示";
                break;
            case 6:
                // A missing province extra is concatenated as the text null.
                title= getIntent().getStringExtra("province")+"当地资讯";
                break;
            case 7:
                title="退改规则";
                break;
            default:
                break;
        }
        initActionBar(title,"",null);
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_tour_rule;
    }

    @Override
    public String getTitleText() {
        return null;
    }
}
