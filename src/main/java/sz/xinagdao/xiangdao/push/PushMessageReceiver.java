/*
 * Handles JPush SDK callbacks by overriding JPushMessageReceiver. An arriving notification, and a
 * custom message received while MainActivity.isForeground is true, are each turned into a Message
 * record. Their JSON extras are read field by field and numeric strings are converted to ints,
 * with 0 as the fallback. The record is saved through the lazily obtained db and then posted on
 * RxBus. A tapped notification opens a screen chosen by the bizType in its extras. Tag, alias and
 * mobile-number results go to TagAliasOperatorHelper before the superclass call, and the remaining
 * callbacks only log.
 */
package sz.xinagdao.xiangdao.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.litesuits.orm.db.DataBase;

import org.json.JSONException;
import org.json.JSONObject;

import sz.xinagdao.xiangdao.MainActivity;
import sz.xinagdao.xiangdao.activity.detail.housing.DetailActivity;
import sz.xinagdao.xiangdao.activity.detail.page.PageActivity;
import sz.xinagdao.xiangdao.activity.detail.story.StoryActivity;
import sz.xinagdao.xiangdao.activity.me.manager.ManagerActivity;
import sz.xinagdao.xiangdao.activity.me.question.questiondetail.QuestionDetailActivity;
import sz.xinagdao.xiangdao.app.App;
import sz.xinagdao.xiangdao.model.Message;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;

/**
 * 自定义接收器
 */
public class PushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";
    /**
     * Filled from App.dbInstance on first use in onNotifyMessageArrived or processCustomMessage,
     * then reused by later calls on this receiver instance.
     */
    private DataBase db;

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        LogUtil.d(TAG, "[onMessage] " + customMessage);
        // Logging is the only thing done before processCustomMessage applies the foreground check.
        processCustomMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        LogUtil.d(TAG, "[onNotifyMessageOpened] " + message);
        //通知栏点击
        try {
            String extras = message.notificationExtras;
            JSONObject jsonObject = new JSONObject(extras);
            // getInt throws when bizId is absent or not a number, and the catch below then leaves
            // every screen unopened. An absent bizType becomes 0 through optInt, which matches no
            // branch.
            int id = jsonObject.getInt("bizId");
            int type = jsonObject.optInt("bizType");
            String detailId = jsonObject.optString("detailId");
            // Routing by bizType: 2 opens PageActivity, 3 opens nothing, 4 opens ManagerActivity
            // or DetailActivity, 5 opens StoryActivity and 44 opens QuestionDetailActivity. Any
            // other value opens nothing.
            if(type == 2){
                Intent intent = new Intent(context, PageActivity.class);
                intent.putExtra("id", id);
                // FLAG_ACTIVITY_NEW_TASK is needed because the context here is not an Activity.
                // CLEAR_TOP removes screens above an existing instance of the target.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }else if(type == 3){
                //不跳转
            }else if(type == 4){
                // detailType 7 opens the manager screen with no id. Any other detailType,
                // including an absent one read as 0, opens the detail screen for bizId.
                if (jsonObject.optInt("detailType") == 7) {
                    Intent intent = new Intent(context, ManagerActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("id", id);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            }else if(type == 5){
                Intent intent = new Intent(context, StoryActivity.class);
                intent.putExtra("id", id);
                // A non-empty detailId such as "12" becomes commentId 12 with comment=true. A
                // non-numeric detailId throws NumberFormatException, which is caught, so no screen
                // starts.
                if(!TextUtils.isEmpty(detailId)) {
                    intent.putExtra("commentId", Integer.parseInt(detailId));
                    intent.putExtra("comment", true);
                }
                // Story screens opened from a notification always get isplay=false.
                intent.putExtra("isplay", false);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }else if(type == 44){
                Intent intent = new Intent(context, QuestionDetailActivity.class);
                // This screen receives the id under the "bizId" key rather than "id".
                intent.putExtra("bizId", id);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        LogUtil.d(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // The action extra names which notification button was pressed. The three known values are
        // only logged.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        if (nActionExtra == null) {
            LogUtil.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        if (nActionExtra.equals("my_extra1")) {
            LogUtil.d(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            LogUtil.d(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            LogUtil.d(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            LogUtil.d(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    // 直接收到jpush的通知消息
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        LogUtil.d(TAG, "[onNotifyMessageArrived] " + message);
        // The notification title and content become the Message's two constructor arguments.
        String title = message.notificationTitle;
        String content = message.notificationContent;
        String extras = message.notificationExtras;

        if(db==null){
            db=App.dbInstance(context);
        }
        try {
            Message liteOrmTest = new Message(title, content);
            // Extras that are not a JSON object make this constructor throw, so nothing is saved
            // or posted.
            JSONObject jsonObject = new JSONObject(extras);
            // optString returns "" for absent keys, so each string field is stored as "" when
            // missing.
            String bizId = jsonObject.optString("bizId");
            String bizType = jsonObject.optString("bizType");
            String bizCover = jsonObject.optString("bizCover");
            String type = jsonObject.optString("type");
            String bizTitle = jsonObject.optString("bizTitle");
            String detailAvatar = jsonObject.optString("detailAvatar");
            String detailId = jsonObject.optString("detailId");
            String detailImgs = jsonObject.optString("detailImgs");
            String detailNickName = jsonObject.optString("detailNickName");
            String detailTitle = jsonObject.optString("detailTitle");
            String detailUserId = jsonObject.optString("detailUserId");
            String detailType = jsonObject.optString("detailType");
            // Each numeric field is parsed only when it is non-empty and passes
            // CommonUtil.isNumStr, and otherwise stays 0. For example bizType "4" gives 4, while
            // "" or "abc" gives 0.
            int mBizId = 0;
            if (!TextUtils.isEmpty(bizId) && CommonUtil.isNumStr(bizId)) {
                mBizId = Integer.parseInt(bizId);
            }
            int mBizType = 0;
            if (!TextUtils.isEmpty(bizType) && CommonUtil.isNumStr(bizType)) {
                mBizType = Integer.parseInt(bizType);
            }

            int mDetailType = 0;
            if (!TextUtils.isEmpty(detailType) && CommonUtil.isNumStr(detailType)) {
                mDetailType = Integer.parseInt(detailType);
            }
            int mType = 0;
            if (!TextUtils.isEmpty(type) && CommonUtil.isNumStr(type)) {
                mType = Integer.parseInt(type);
            }
            // This value comes from detailUserId and is stored as the detail user id. detailId
            // itself is kept as the raw string.
            int mdetailId = 0;
            if (!TextUtils.isEmpty(detailUserId) && CommonUtil.isNumStr(detailUserId)) {
                mdetailId = Integer.parseInt(detailUserId);
            }

            LogUtil.d("", "收到消息");
            liteOrmTest.setBizId(mBizId);
            liteOrmTest.setBizType(mBizType);
            liteOrmTest.setBizCover(bizCover);
            liteOrmTest.setType(mType);
            liteOrmTest.setBizTitle(bizTitle);
            liteOrmTest.setDetailAvatar(detailAvatar);
            liteOrmTest.setDetailId(detailId);
            liteOrmTest.setDetailImgs(detailImgs);
            liteOrmTest.setDetailNickName(detailNickName);
            liteOrmTest.setDetailTitle(detailTitle);
            liteOrmTest.setDetailUserId(mdetailId);
            liteOrmTest.setDetailType(mDetailType);
            // Every record saved here gets the same fixed msg value.
            liteOrmTest.setMsg("xiaoxi");
            // The record is written to db before it is posted on RxBus. An exception from save
            // therefore skips the post.
            db.save(liteOrmTest);
            RxBus.get().post(liteOrmTest);
            LogUtil.d("", "发送消息");
        }catch (Exception e){
            // Any failure in parsing, saving or posting is logged, and the notification itself is
            // not affected.
            e.printStackTrace();
            LogUtil.d("", "消息 Exception " + e.toString());
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        LogUtil.d(TAG, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        LogUtil.d(TAG, "[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        LogUtil.d(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        LogUtil.d(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The helper sees each result before the superclass handler runs. The three other operator
        // callbacks below follow the same order.
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    //send msg to MainActivity
    private void processCustomMessage(Context context, CustomMessage customMessage) {
        // When the foreground flag is not set, the custom message is neither broadcast nor saved.
        if (MainActivity.isForeground) {
            String message = customMessage.message;
            String extras = customMessage.extra;
            LogUtil.d("", "message " + message);
            LogUtil.d("", "extras " + extras);
            Intent msgIntent = new Intent("MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", message);
            // Extras are attached only if they parse as a JSON object with at least one key. Thus
            // "{}" or invalid JSON sends the intent with "message" only.
            if (!ExampleUtil.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    if (extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {

                }
            }
            // The broadcast goes out before the record is parsed and saved. A failure in the block
            // below therefore does not stop it.
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
            if(db==null){
                db=App.dbInstance(context);
            }
            try {
                // Here the message text becomes the Message title and the content is empty, unlike
                // notification records, which carry both title and content.
                Message liteOrmTest = new Message(message, "");
                // The extras are parsed again in full. Extras that failed the JSON check above
                // throw here, so the message is broadcast but not saved.
                JSONObject jsonObject = new JSONObject(extras);
                String bizId = jsonObject.optString("bizId");
                String bizType = jsonObject.optString("bizType");
                String bizCover = jsonObject.optString("bizCover");
                String type = jsonObject.optString("type");
                String bizTitle = jsonObject.optString("bizTitle");
                String detailAvatar = jsonObject.optString("detailAvatar");
                String detailId = jsonObject.optString("detailId");
                String detailImgs = jsonObject.optString("detailImgs");
                String detailNickName = jsonObject.optString("detailNickName");
                String detailTitle = jsonObject.optString("detailTitle");
                String detailUserId = jsonObject.optString("detailUserId");
                String detailType = jsonObject.optString("detailType");
                // The same int conversion as in onNotifyMessageArrived applies: a field is parsed
                // only when non-empty and accepted by CommonUtil.isNumStr, and otherwise stays 0.
                int mBizId = 0;
                if (!TextUtils.isEmpty(bizId) && CommonUtil.isNumStr(bizId)) {
                    mBizId = Integer.parseInt(bizId);
                }
                int mBizType = 0;
                if (!TextUtils.isEmpty(bizType) && CommonUtil.isNumStr(bizType)) {
                    mBizType = Integer.parseInt(bizType);
                }

                int mDetailType = 0;
                if (!TextUtils.isEmpty(detailType) && CommonUtil.isNumStr(detailType)) {
                    mDetailType = Integer.parseInt(detailType);
                }
                int mType = 0;
                if (!TextUtils.isEmpty(type) && CommonUtil.isNumStr(type)) {
                    mType = Integer.parseInt(type);
                }
                int mdetailId = 0;
                if (!TextUtils.isEmpty(detailUserId) && CommonUtil.isNumStr(detailUserId)) {
                    mdetailId = Integer.parseInt(detailUserId);
                }

                LogUtil.d("", "收到消息");
                liteOrmTest.setBizId(mBizId);
                liteOrmTest.setBizType(mBizType);
                liteOrmTest.setBizCover(bizCover);
                liteOrmTest.setType(mType);
                liteOrmTest.setBizTitle(bizTitle);
                liteOrmTest.setDetailAvatar(detailAvatar);
                liteOrmTest.setDetailId(detailId);
                liteOrmTest.setDetailImgs(detailImgs);
                liteOrmTest.setDetailNickName(detailNickName);
                liteOrmTest.setDetailTitle(detailTitle);
                liteOrmTest.setDetailUserId(mdetailId);
                liteOrmTest.setDetailType(mDetailType);
                liteOrmTest.setMsg("xiaoxi");
                // Saving happens before posting, as in onNotifyMessageArrived, so a failed save
                // also skips the RxBus post.
                db.save(liteOrmTest);
                RxBus.get().post(liteOrmTest);
                LogUtil.d("", "发送消息");
            }catch (Exception e){
                e.printStackTrace();
                LogUtil.d("", "消息 Exception " + e.toString());
            }

        }
    }


    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // The superclass runs first, and this override then only logs whether notifications are on
        // and the source code.
        super.onNotificationSettingsCheck(context, isOn, source);
        LogUtil.d(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

}
