/*
 * Shows a bottom popup whose rows share one piece of content to a WeChat chat, the WeChat
 * timeline, Weibo or SMS, and also builds WeChat mini program cards. A caller first sets the text
 * through setData or one of the setPage-style methods, then calls show_ with a type and an id or
 * code. getType turns the type into a path that, joined to HttpUtil.httpShare and the id or code,
 * forms the link used by WeChat web page shares, Weibo text and SMS. The four detail-page helpers
 * send their card at once, while setPage, setMiniPro and setPageBill only fill the shared req
 * field once Glide delivers a thumbnail, and sharePage sends it later. Showing dims the host
 * Activity window and the dismiss listener restores it.
 */
package sz.xinagdao.xiangdao.view.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.utils.CustomUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.utils.ToastUtil;
import sz.xinagdao.xiangdao.wxapi.WXEntryActivity;

public class PopShare extends PopupWindow {
    /**
     * Weibo client, registered once in initWb during construction and used by sendMultiMessage.
     */
    private IWBAPI mWBAPI;
    /**
     * WeChat client, created and registered in the constructor; every WeChat send in this class
     * goes through it.
     */
    private IWXAPI wxApi;
    /**
     * Host context; backgroundAlpha casts it to Activity, so the popup must be built with an
     * Activity.
     */
    private Context context;
    private TextView tv_dismiss;
    /**
     * Rows wired in the constructor: ll_1 sends to a WeChat chat, ll_2 to the WeChat timeline,
     * ll_3 to Weibo and ll_4 to SMS.
     */
    private LinearLayout ll_1, ll_2, ll_3, ll_4,ll_0;
    /**
     * Set by show_; type selects the link prefix in getType and id is appended to it, except for
     * type 9, where code is appended instead.
     */
    private int id, type;
    /**
     * title, content and url come from setData or setPage; url is the thumbnail address, and an
     * empty one makes wechatShare fall back to the app icon.
     */
    private String title;
    private String content;
    private String url, code;
    public static final String appID = "YOUR_WECHAT_APP_ID";
    /**
     * Mini program path prefix, written by getType only for types 10 and 11 and read by
     * setMiniPro.
     */
    private String miniUrl;
    /**
     * Prepared WeChat request shared between setPage, setMiniPro and setPageBill, which fill it
     * once the thumbnail loads, and sharePage, which sends it; it stays null until the first
     * thumbnail arrives.
     */
    SendMessageToWX.Req req;

    /**
     * Stores the text and thumbnail URL read later by wechatShare, getTextObj, getImageObj and
     * shareMsg, so call it before the user taps a row.
     */
    public void setData(String title, String content, String url) {
        this.title = title;
        this.content = content;
        this.url = url;
    }

    /**
     * Inflates pop_share as a full-width, wrap-height, focusable popup, registers the WeChat and
     * Weibo clients, and wires each row so that it starts its share and then dismisses the popup.
     */
    public PopShare(View v, Context c) {
        super(LayoutInflater.from(c).inflate(R.layout.pop_share, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        context = c;
        setAnimationStyle(R.style.dialogWindowAnim);
        //初始化微信分享
        wxApi = WXAPIFactory.createWXAPI(c, appID);
        wxApi.registerApp("YOUR_WECHAT_REGISTER_APP_ID");

        //微博分享
        initWb(c);
        // A non-null background lets touching outside or pressing back close the focusable popup
        // on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        // Restores full window opacity whenever the popup closes, undoing the dimming done in
        // show_.
        setOnDismissListener(new poponDismissListener());
        tv_dismiss = view.findViewById(R.id.tv_dismiss);
        ll_1 = view.findViewById(R.id.ll_1);
        ll_2 = view.findViewById(R.id.ll_2);
        ll_3 = view.findViewById(R.id.ll_3);
        ll_4 = view.findViewById(R.id.ll_4);
        ll_0 = view.findViewById(R.id.ll_0);

        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 2, 10 and 11 send the mini program request prepared in req to a chat;
                // other types build a web page share from the link. Example: type 10 goes to
                // sharePage(0), while type 4 goes to wechatShare(0).
                if (type == 2 || type ==11 || type ==10) {
                    sharePage(0);
                } else
                    wechatShare(0);
                dismiss();
            }
        });
        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Always a web page share to the timeline whatever the type, so the prepared
                    // mini program request is not used by this row.
                    wechatShare(1);
                dismiss();
            }
        });
        ll_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeiBo();
                dismiss();
            }
        });
        ll_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMsg();
                dismiss();
            }
        });


    }

    /**
     * Builds a mini program card that opens the community house detail page for id and sends it
     * straight to a WeChat chat, without using the popup's own fields. With an empty url the
     * bundled icon becomes the thumbnail and the send happens synchronously; otherwise it happens
     * in the Glide callback after the image loads.
     */
    public void setPageHouseDetailpro(Context context, String url, final String title, int id, final String description) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = HttpUtil.miniprogramType;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = HttpUtil.minPro;     // 小程序原始id
        miniProgramObj.path = "/houseRelated/pages/communityHouseDetail/communityHouseDetail?id=" + id;            //小程序页面路径；
        final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = description;               // 小程序消息desc

        // TextUtils.isEmpty also covers null, so a missing image URL still produces a card with
        // the icon.
        if (TextUtils.isEmpty(url)) {
            msg.thumbData = WXEntryActivity.bmpToByteArray(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon), true);
            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = CustomUtil.buildTransaction("webpage");   // transaction字段用于唯一标识一个请求
            req.message = msg;
            req.scene = 0; // 0：会话
            wxApi.sendReq(req);
        } else
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .skipMemoryCache(true)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // msg is final so the anonymous target can fill in the thumbnail after
                            // the asynchronous load; the request is built only here, so if the
                            // load fails this callback does not run and nothing is sent.
                            msg.thumbData = CustomUtil.compressBitmapToData(resource, 64);// 64k
                            LogUtil.d("", " msg.thumbData size 1= " + msg.thumbData.length);
                            // 构造一个Req
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = CustomUtil.buildTransaction("webpage");   // transaction字段用于唯一标识一个请求
                            req.message = msg;
                            req.scene = 0; // 0：会话
                            wxApi.sendReq(req);
                        }
                    });
    }

    /**
     * Same flow as setPageHouseDetailpro, but the card opens the spare room detail page for id.
     */
    public void setPagespareRoompro(Context context, String url, final String title, int id, final String description) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = HttpUtil.miniprogramType;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = HttpUtil.minPro;     // 小程序原始id
        miniProgramObj.path = "/houseRelated/pages/spareRoomDetail/spareRoomDetail?id="+id;            //小程序页面路径；
        final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = description;               // 小程序消息desc

        if (TextUtils.isEmpty(url)) {
            msg.thumbData = WXEntryActivity.bmpToByteArray(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon), true);
            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = CustomUtil.buildTransaction("webpage");   // transaction字段用于唯一标识一个请求
            req.message = msg;
            req.scene = 0; // 0：会话
            wxApi.sendReq(req);
        } else
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .skipMemoryCache(true)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            msg.thumbData = CustomUtil.compressBitmapToData(resource, 64);// 64k
                            LogUtil.d("", " msg.thumbData size 1= " + msg.thumbData.length);
                            // 构造一个Req
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = CustomUtil.buildTransaction("webpage");   // transaction字段用于唯一标识一个请求
                            req.message = msg;
                            req.scene = 0; // 0：会话
                            wxApi.sendReq(req);
                        }
                    });
    }
    /**
     * Same flow as setPageHouseDetailpro, but the card opens the route detail page for id.
     */
    public void setPageTourmpro(Context context, String url, final String title,int id, final String description) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = HttpUtil.miniprogramType;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = HttpUtil.minPro;     // 小程序原始id
        miniProgramObj.path = "/travelRoute/pages/routeDetail/routeDetail?id="+id;            //小程序页面路径；
        final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = description;               // 小程序消息desc

        if (TextUtils.isEmpty(url)) {
            msg.thumbData = WXEntryActivity.bmpToByteArray(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon), true);
            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = CustomUtil.buildTransaction("webpage");   // transaction字段用于唯一标识一个请求
            req.message = msg;
            req.scene = 0; // 0：会话
            wxApi.sendReq(req);
        } else
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .skipMemoryCache(true)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            msg.thumbData = CustomUtil.compressBitmapToData(resource, 64);// 64k
                            LogUtil.d("", " msg.thumbData size 1= " + msg.thumbData.length);
                            // 构造一个Req
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = CustomUtil.buildTransaction("webpage");   // transaction字段用于唯一标识一个请求
                            req.message = msg;
                            req.scene = 0; // 0：会话
                            wxApi.sendReq(req);
                        }
                    });
    }
    /**
     * Same flow as setPageHouseDetailpro, but the card opens the vacation detail page for id.
     */
    public void setPageVactionMinpro(Context context, String url, final String title, int id, final String description) {

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = HttpUtil.miniprogramType;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = HttpUtil.minPro;     // 小程序原始id
        miniProgramObj.path ="/vacation/pages/vacationDetail/vacationDetail?id="+id;            //小程序页面路径；
        final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = description;               // 小程序消息desc

        if (TextUtils.isEmpty(url)) {
            msg.thumbData = WXEntryActivity.bmpToByteArray(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon), true);
            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = CustomUtil.buildTransaction("webpage");   // transaction字段用于唯一标识一个请求
            req.message = msg;
            req.scene = 0; // 0：会话
            wxApi.sendReq(req);
        } else
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .skipMemoryCache(true)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            msg.thumbData = CustomUtil.compressBitmapToData(resource, 64);// 64k
                            LogUtil.d("", " msg.thumbData size 1= " + msg.thumbData.length);
                            // 构造一个Req
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = CustomUtil.buildTransaction("webpage");   // transaction字段用于唯一标识一个请求
                            req.message = msg;
                            req.scene = 0; // 0：会话
                            wxApi.sendReq(req);
                        }
                    });
    }
    /**
     * Prepares, without sending, a mini program card for the article detail page of id, and copies
     * the title, description and url into the fields used by the other channels. req is assigned
     * only once Glide delivers the thumbnail, so tapping ll_1 before then shows the retry toast
     * from sharePage.
     */
    public void setPage(Context c, String url, final String title, int id, final String description) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = HttpUtil.miniprogramType;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = HttpUtil.minPro;     // 小程序原始id
        miniProgramObj.path = "/home/pages/articleDetail/articleDetail?id=" + id;            //小程序页面路径；
        final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = description;               // 小程序消息desc

        // No empty-url fallback here: the request depends entirely on the image load.
        Glide.with(c)
                .asBitmap()
                .load(url)
                .skipMemoryCache(true)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        msg.thumbData = CustomUtil.compressBitmapToData(resource, 64);// 64k
                        // No scene is set at this point; sharePage sets it just before sending.
                        req = new SendMessageToWX.Req();
                        req.transaction = CustomUtil.buildTransaction("webpage");   // transaction字段用于唯一标识一个请求
                        req.message = msg;
                    }
                });

            // Runs immediately, before the thumbnail callback, so SMS, Weibo and timeline shares
            // see the new text even while req is still pending.
            this.title = title;
            content = description;
            this.url = url;

    }

    /**
     * Prepares a mini program card whose path is miniUrl plus id, with a fixed description.
     * getType(type) is called only for its side effect of assigning miniUrl, so type must already
     * be 10 or 11, normally set through show_, when this runs; with another type the prefix left
     * by an earlier call stays. Example: type 11 and id 5 give the hotel detail path ending in
     * id=5.
     */
    public void setMiniPro(Context c, String url, final String title, int id) {
        getType(type);
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = HttpUtil.miniprogramType;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = HttpUtil.minPro;     // 小程序原始id
        miniProgramObj.path = miniUrl + id;            //小程序页面路径；
        LogUtil.d("", "   miniProgramObj.path  = "+miniProgramObj.path);
        final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = "小程序消息Desc";               // 小程序消息desc

                        Glide.with(c)
                .asBitmap()
                .load(url)
                .skipMemoryCache(true)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        msg.thumbData = CustomUtil.compressBitmapToData(resource, 64);// 64k
                    LogUtil.d("", " msg.thumbData size 1= "+msg.thumbData.length);
                        req = new SendMessageToWX.Req();
                        req.transaction = CustomUtil.buildTransaction("webpage");   // transaction字段用于唯一标识一个请求
                        req.message = msg;
                }
                    });

        // Only the title is copied to the fields; content and url keep their earlier values for
        // the other channels.
        this.title = title;

    }
    /**
     * Prepares a card that opens the bind phone page with bindingCode as its query value and a
     * fixed description; like setPage, it fills req only after the thumbnail loads and leaves
     * sending to sharePage.
     */
    public void setPageBill(Context c, String url, final String title,String bindingCode) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = HttpUtil.miniprogramType;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = HttpUtil.minPro;     // 小程序原始id
        miniProgramObj.path = "/personCenter/pages/bindPhone/bindPhone?bindingCode="+bindingCode;            //小程序页面路径；
        LogUtil.d("", "path = "+miniProgramObj.path);
        final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = "让您回归大自然，乐享过冬休闲";               // 小程序消息desc

        Glide.with(c)
                .asBitmap()
                .load(url)
                .skipMemoryCache(true)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        msg.thumbData = CustomUtil.compressBitmapToData(resource, 64);// 64k
                        LogUtil.d("", " msg.thumbData size 1= "+msg.thumbData.length);
                        req = new SendMessageToWX.Req();
                        req.transaction = CustomUtil.buildTransaction("webpage");   // transaction字段用于唯一标识一个请求
                        req.message = msg;
                }
                    });

        this.title = title;

    }

    /**
     * Sends the bitmap itself as an image message to a WeChat chat at once, using the current time
     * in milliseconds as the transaction string.
     */
    public void wxshareImg(Bitmap bitmap) {
        WXWebpageObject wp = new WXWebpageObject();
        WXImageObject wxImageObject = new WXImageObject(bitmap);
        WXMediaMessage wxmediamessage = new WXMediaMessage();
        wxmediamessage.mediaObject = wxImageObject;
        Req req = new Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = wxmediamessage;
        req.scene = 0; // 0：会话
        wxApi.sendReq(req);
    }
    //scence: 0 分享给微信好友，其他值分享到朋友圈
    private void sharePage(int scence) {
        // Sends whichever request setPage, setMiniPro or setPageBill prepared last, after setting
        // its scene: 0 picks a chat, any other value the timeline. The same object is reused, so a
        // second tap resends the same card; while req is still null, a toast asks the user to try
        // again.
        if (req!=null) {
            req.scene = scence == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            wxApi.sendReq(req);
        }
        else
            ToastUtil.showToast(context,"正在加载，请稍后再试");
    }

    /**
     * Only warns: userId is read with default 0, so a missing entry counts as logged out, and the
     * method returns normally either way.
     */
    public void showLogin() {
        int userId = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);
        if (userId == 0) ToastUtil.showToast(context, "请先登录");
    }


    /**************************
     * 分享短信
     **********************************/
    public void shareMsg() {
        // ACTION_SENDTO with an empty smsto: address opens an SMS composer with no recipient
        // filled in.
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        // The body is a newline, the title, a newline, the content, the share link and a fixed
        // suffix. Example: type 4 and id 12 append HttpUtil.httpShare followed by
        // h5/community_detail.html?id=12.
        intent.putExtra("sms_body", "\n" + title + "\n" + content + HttpUtil.httpShare + getType(type) + (type == 9 ? code : id) + "  【乡导】");
        context.startActivity(intent);

    }


    //  ****************微信分享*******************

    /**
     * 分享码
     * @param view3
     * @param type
     * @param code
     */
    public void show_(View view3, int type, String code) {
        // This overload does not show the popup: it stores code and type and immediately sends the
        // prepared req to a chat, so a setPage, setMiniPro or setPageBill thumbnail must already
        // have loaded, or only the retry toast appears.
        this.code = code;
        this.type = type;
        sharePage(0);
    }

    /**
     * Stores the id and type used by every link builder, dims the host window to 0.7 alpha and
     * shows the popup at the bottom of the window that holds view3.
     */
    public void show_(View view3, int type, int id) {
        this.id = id;
        this.type = type;
        backgroundAlpha(0.7f);
        showAtLocation(view3, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shares a web page link built from type and id or code; flag 0 targets a chat, anything else
     * the timeline. The thumbnail is the app icon when url is empty; otherwise Glide loads it and
     * the request is sent from the callback, which captures flag, so flag must stay effectively
     * final.
     */
    private void wechatShare(int flag) {
        WXWebpageObject webpage = new WXWebpageObject();
        // Type 9 appends code instead of id; a type with no case in getType yields an empty
        // prefix, so the link becomes httpShare followed directly by the id.
        webpage.webpageUrl = HttpUtil.httpShare + getType(type) + (type == 9 ? code : id);
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        if (TextUtils.isEmpty(url)) {
            msg.thumbData = WXEntryActivity.bmpToByteArray(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon), true);
            Req req = new Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            wxApi.sendReq(req);
        } else {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .skipMemoryCache(true)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            msg.thumbData = CustomUtil.compressBitmapToData(resource, 64);// 64k
                            Req req = new Req();
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                            wxApi.sendReq(req);
                        }
                    });
        }
    }

    /**
     * Changes the alpha of the whole host Activity window: 0.7 while shown and 1 after dismissal.
     * The cast throws ClassCastException when context is not an Activity.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * Maps a type to the path placed between HttpUtil.httpShare and the id or code, returning an
     * empty string for types without a case such as 3. Types 10 and 11 also set miniUrl, which
     * setMiniPro depends on, so this is not a pure lookup.
     */
    private String getType(int type) {
        String tp = "";
        switch (type) {
            case 1:
                tp = "h5/video.html?id=";
                break;
            case 2:
                tp = "xdSojournH5/#/articleDetail?id=";
                break;
            case 4:
                tp = "h5/community_detail.html?id=";
                break;
            case 5:
                tp = "xdSojournH5/#/storyDetail?id=";
                break;
            case 6:
                tp = "xdSojournH5/#/expRoomDetail?id=";
                break;
            case 7:
                tp = "h5/tuan_group.html?id=";
                break;
            case 8:
                tp = "h5/tuan.html?id=";
                break;
            case 9:
                tp = "h5/profit_user?code=";
                break;
            case 10://分享房源
                tp = "xdSojournWeb/#/houseRelated/pages/communityDetail/communityDetail?id=";
                miniUrl ="/houseRelated/pages/communityDetail/communityDetail?id=";
                break;
            case 11://11 酒店分享
                tp = "xdSojournWeb/#/houseRelated/pages/hotelDetail/hotelDetail?id=";
                miniUrl ="/houseRelated/pages/hotelDetail/hotelDetail?id=";
                break;
        }
        return tp;
    }

    /******************************
     * 微博分享
     ********************************/
    private void initWb(Context context) {
        //对appKey,redirectURL,scope参数进行设置
        AuthInfo authInfo = new AuthInfo(context, HttpUtil.WB_APP_KEY, HttpUtil.REDIRECT_URL, "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog" + ",invitation_write");
        // 创建微博分享接口实例
        mWBAPI = WBAPIFactory.createWBAPI(context);
        // Registers with the app key, redirect URL and scopes from the AuthInfo above; it runs
        // once from the constructor, before any Weibo share can happen.
        mWBAPI.registerApp(context, authInfo);
    }

    /**
     * Always requests both a text part and an image part.
     */
    private void shareWeiBo() {
        sendMultiMessage(true, true); // 同时分享多条消息


    }

    /**
     * 同时分享多条消息。
     *
     * @param hasText  分享的内容是否有文本
     * @param hasImage 分享的内容是否有图片
     */
    private void sendMultiMessage(boolean hasText, boolean hasImage) {
        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // The flags let a caller leave out either part; shareWeiBo passes true for both.
        if (hasText) {
            weiboMessage.textObject = getTextObj();
        }

        if (hasImage) {
            weiboMessage.imageObject = getImageObj();
        }
        // 2. 发送请求消息到微博，唤起微博分享界面
        mWBAPI.shareMessage(weiboMessage, true);
    }

    /**
     * 获取分享的文本内容。
     *
     * @return 分享的文本内容。
     */
    private TextObject getTextObj() {
        TextObject textObject = new TextObject();
        // Title, content and link are joined with no separator, and type 9 again swaps code for
        // id.
        textObject.text = title + content +  HttpUtil.httpShare + getType(type) + (type == 9 ? code : id);
        return textObject;
    }

    /**
     * 获取分享的图片内容。
     *
     * @return 分享的图片内容。
     */
    private ImageObject getImageObj() {
        ImageObject imageObject = new ImageObject();
        // The image is given as a path set to url, the same value the WeChat shares use as the
        // thumbnail address.
        imageObject.setImagePath(url);
        return imageObject;
    }


    /**
     * Inner class so it can call backgroundAlpha on the outer popup; attached in the constructor.
     */
    class poponDismissListener implements OnDismissListener

    {
        @Override
        public void onDismiss() {
            // Runs on every dismissal, whether from a row tap, the cancel text or an outside
            // touch, so the window never stays dimmed.
            backgroundAlpha(1f);
        }
    }
}
