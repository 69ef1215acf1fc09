/*
 * Opens a WeChat mini program's index page, release build, by creating a WeChat API client and
 * sending it a launch request.
 */
package sz.xinagdao.xiangdao.utils

import android.content.Context

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WxHelper {
    /**
     * Each call builds a new client and request from the given context, so no state is kept
     * between launches.
     */
    fun openWx(context: Context) {
        // APP_ID换成自己的APP_ID
        val iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID")
        val req = WXLaunchMiniProgram.Req()
        req.userName = "YOUR_MINI_PROGRAM_ID" // 填小程序原始id
        req.path = "pages/index/index"                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE// 可选打开 开发版，体验版和正式版
        iwxapi.sendReq(req)
    }
}
