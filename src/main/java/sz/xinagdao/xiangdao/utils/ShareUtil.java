package sz.xinagdao.xiangdao.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.view.pop.PopShare;
import sz.xinagdao.xiangdao.wxapi.WXEntryActivity;

/**
 * Share buttons of the story screen: the item set by setData goes to WeChat (chat or Moments) as a
 * web page, to Weibo, or into an SMS draft. The link is HttpUtil.httpShare + the type's page +
 * id, the same link PopShare builds.
 */
public class ShareUtil {
    /**
     * Replaced by every initShareUtil call; both SDK clients are built from the activity passed
     * there.
     */
    private static ShareUtil shareUtil;
    private final IWXAPI wxApi;
    private final IWBAPI wbApi;
    private String title, content, url;
    /**
     * type and id only shape the link; see getLink.
     */
    private int type, id;

    private ShareUtil(Activity activity) {
        wxApi = WXAPIFactory.createWXAPI(activity, PopShare.appID);
        // The app id is registered here, before any send request goes through this client.
        wxApi.registerApp(PopShare.appID);
        wbApi = WBAPIFactory.createWBAPI(activity);
        wbApi.registerApp(activity, new AuthInfo(activity, HttpUtil.WB_APP_KEY, HttpUtil.REDIRECT_URL, "email"));
    }

    public static void initShareUtil(Activity activity) {
        shareUtil = new ShareUtil(activity);
    }

    /** Null until initShareUtil has run. */
    public static ShareUtil getShareUtil() {
        return shareUtil;
    }

    /** url is the cover image ("" for none); type 5 is a story. */
    public void setData(String title, String content, String url, int type, int id) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.type = type;
        this.id = id;
    }

    private String getLink() {
        // Stories get the H5 story page; other types get the id straight after httpShare. Type 5
        // with id 42 gives httpShare + "xdSojournH5/#/storyDetail?id=42"; type 3 with id 42 gives
        // httpShare + "42".
        return HttpUtil.httpShare + (type == 5 ? "xdSojournH5/#/storyDetail?id=" : "") + id;
    }

    /**
     * flag 0 shares to a chat, anything else to Moments. Without a cover the app icon is the
     * thumbnail; with one, the share is sent once the cover has loaded.
     */
    public void wechatShare(final int flag, Activity activity) {
        // The link is rebuilt from the current setData values on every share.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = getLink();
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        if (TextUtils.isEmpty(url)) {
            msg.thumbData = WXEntryActivity.bmpToByteArray(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon), true);
            sendWx(msg, flag);
        } else {
            // The share is sent only from the ready callback, after this method has returned.
            Glide.with(activity).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    msg.thumbData = CustomUtil.compressBitmapToData(resource, 64);
                    sendWx(msg, flag);
                }
            });
        }
    }

    private void sendWx(WXMediaMessage msg, int flag) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = CustomUtil.buildTransaction("webpage");
        req.message = msg;
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /** Text (title, content and link run together) plus the cover as the image. */
    public void shareWeiBo() {
        WeiboMultiMessage message = new WeiboMultiMessage();
        TextObject text = new TextObject();
        text.text = title + content + getLink();
        message.textObject = text;
        ImageObject image = new ImageObject();
        image.setImagePath(url);
        message.imageObject = image;
        wbApi.shareMessage(message, true);
    }

    /** Opens an SMS draft with the title, content and link; the user picks the recipient. */
    public void shareMsg(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        // The body starts with a newline, and content and link are joined with no space between
        // them.
        intent.putExtra("sms_body", "\n" + title + "\n" + content + getLink() + "  【乡导】");
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showToast(activity, "未找到短信应用");
        }
    }
}
