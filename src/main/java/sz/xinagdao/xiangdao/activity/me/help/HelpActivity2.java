/*
 * Lists help topics and opens a detail screen for the chosen one. Each row click maps the row's id
 * to a numeric type and passes it as the "type" extra to HelpHowActivity. The call button opens
 * the phone dialer with a fixed number.
 */
package sz.xinagdao.xiangdao.activity.me.help;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;

public class HelpActivity2 extends MVPBaseActivity<HelpContract.View, HelpPresenter> implements HelpContract.View {

    /**
     * Holds the last chosen topic code; it starts at 0 and keeps its value between clicks.
     */
    private int type =0;
    @Override
    public void initView() {
        initActionBar("获得帮助","",null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help2 ;
    }
    /**
     * For example, tapping ll9 sets type to 9 and starts HelpHowActivity with extra type=9. Codes
     * 7, 8 and 10 are never produced.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll1:
                type =1;
                break;
            case R.id.ll2:
                type =2;
                break;
            case R.id.ll3:
                type=3;
                break;
            case R.id.ll4:
                type=4;
                break;
            case R.id.ll5:
                type=5;
                break;
            case R.id.ll6:
                type=6;
                break;
            case R.id.ll9:
                type=9;
                break;
            case R.id.ll11:
                type =11;
                break;
            case R.id.ll12:
                type=12;
                break;
            case R.id.ll13:
                type=13;
                break;
            case R.id.ll14:
                type=14;
                break;
        }
        Intent intent = new Intent(HelpActivity2.this, HelpHowActivity.class);
        intent.putExtra("type",type);
        startActivity(intent);

    }

    public void iv_call() {
        // ACTION_DIAL only fills in the dialer and does not place the call, so no call permission
        // is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:4001234567");
        intent.setData(data);
        startActivity(intent);
    }


    @Override
    public String getTitleText() {
        return null;
    }
}
