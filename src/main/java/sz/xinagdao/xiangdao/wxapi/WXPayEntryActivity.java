/*
 * Takes the WeChat pay result from the intent that WeChat sends, in onCreate or, when the activity
 * is reused, in onNewIntent. Both pass the intent to IWXAPI.handleIntent, which calls back onResp.
 * onResp relays the result on RxBus and closes the screen.
 */
package sz.xinagdao.xiangdao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.utils.RxBus;

/**
 * WeChat's pay callback: posts the RxBus message "wxpay" with bizId 1 on success and 0 otherwise
 * (PayActivity shows its success dialog or closes), then closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent returns false when it cannot handle the intent; no callback will come then,
        // so the screen closes at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent() in step with the callback being handled,
        // instead of the one that first launched the screen.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are relayed; any other type just closes. Every errCode other than
        // ERR_OK, a cancel included, posts 0.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            RxBus.get().post(new Msg("wxpay", resp.errCode == BaseResp.ErrCode.ERR_OK ? 1 : 0));
        }
        finish();
    }
}
