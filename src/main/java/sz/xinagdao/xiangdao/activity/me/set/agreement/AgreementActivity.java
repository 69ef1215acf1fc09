/*
 * Lists the site agreements and opens one screen per row, with the binder routing clicks to ll_1
 * through ll_4. Two rows open HelpHowActivity with type 17 or 19, one opens WebActivity with type
 * 1 and the HttpUtil.AGREEMENT url, and one opens XiyiAcitivity with type 2. No result is awaited;
 * each row simply starts its screen.
 */
package sz.xinagdao.xiangdao.activity.me.set.agreement;

import android.content.Intent;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.me.help.HelpHowActivity;
import sz.xinagdao.xiangdao.activity.me.xiyi.XiyiAcitivity;
import sz.xinagdao.xiangdao.activity.util.WebActivity;
import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;

public class AgreementActivity extends MVPBaseActivity<AgreementContract.View, AgreementPresenter> implements AgreementContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initView() {
        initActionBar("网站协议",0,null);
    }

    public void ll_1(){
        Intent intent = new Intent(AgreementActivity.this,HelpHowActivity.class);
        intent.putExtra("type",17);
        startActivity(intent);
    }

    public void ll_2(){
        Intent intent = new Intent(AgreementActivity.this, WebActivity.class);
        intent.putExtra("type",1);
        intent.putExtra("url",HttpUtil.AGREEMENT);
        startActivity(intent);
    }

    public void ll_3(){
        Intent intent = new Intent(AgreementActivity.this, XiyiAcitivity.class);
        intent.putExtra("type",2);
        startActivity(intent);
    }

    public void ll_4(){
        Intent intent = new Intent(AgreementActivity.this,HelpHowActivity.class);
        intent.putExtra("type",19);
        startActivity(intent);
    }

}
