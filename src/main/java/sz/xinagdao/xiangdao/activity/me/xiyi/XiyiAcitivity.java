package sz.xinagdao.xiangdao.activity.me.xiyi;

import android.widget.ImageView;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;

/**
 * Shows a single static image under a title picked by the "type" extra.
 */
public class XiyiAcitivity extends MVPBaseActivity<XiyiContract.View, XiyiPresenter>  implements XiyiContract.View{
    ImageView iv;
    @Override
    public int getLayoutId() {
        return R.layout.activity_mark;
    }

    @Override
    public void initView() {
        // Default image for every type; only type 4 replaces it below.
        iv.setImageResource(R.drawable.xiyi);
        // A missing extra reads as 0; a value outside 0 to 4 leaves the action bar uninitialised.
        int type = getIntent().getIntExtra("type", 0);
        if(type == 0){
            initActionBar("服务协议","",null);
        }else if(type == 1){
            initActionBar("乡导隐私政策协议","",null);
        }else if(type == 2){
            initActionBar("版权声明","",null);
        }else if(type == 3){
            initActionBar("免责声明","",null);
        }else if(type == 4){
            initActionBar("权限设置帮助","",null);
            iv.setImageResource(R.drawable.help);
        }
    }

    @Override
    public String getTitleText() {
        return null;
    }
}
