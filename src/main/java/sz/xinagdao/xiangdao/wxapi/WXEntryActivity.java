package sz.xinagdao.xiangdao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.utils.RxBus;

/**
 * WeChat's login/share callback. A successful login hands its code to the login screens as the
 * RxBus message "loginCode" (code in id); then the screen closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // False means the intent held no WeChat callback, so the screen closes at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Set first, so getIntent() returns this callback rather than the one the activity was
        // created with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // The cast to SendAuth.Resp is only reached for COMMAND_SENDAUTH. Shares, cancels and
        // errors post nothing and just close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            RxBus.get().post(new Msg("loginCode", ((SendAuth.Resp) resp).code));
        }
        finish();
    }

    /**
     * PNG bytes of the bitmap, used as a share thumbnail; the bitmap is recycled if asked.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // The bitmap is recycled only after compress has written its bytes. The caller must
            // not use it afterwards.
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
