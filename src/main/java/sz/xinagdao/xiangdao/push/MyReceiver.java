/*
 * Logs JPush broadcast intents by action and forwards custom messages to the app's foreground
 * screen. onReceive first dumps every extra through printBundle, then branches on the action
 * string. Only the custom-message branch does more than log: processCustomMessage sends a local
 * "MESSAGE_RECEIVED_ACTION" broadcast carrying the message text and any non-empty JSON extras, but
 * only while MainActivity.isForeground is true.
 */
package sz.xinagdao.xiangdao.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.helper.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import sz.xinagdao.xiangdao.MainActivity;
import sz.xinagdao.xiangdao.utils.LogUtil;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
    	// Any exception thrown while handling is caught and dropped, including the
    	// NullPointerException that a null extras bundle causes in printBundle. The receiver then
    	// simply returns.
    	try{
                Bundle bundle = intent.getExtras();
                 // printBundle runs before the dispatch, so every action is logged with its
                 // extras, including actions that reach the final unhandled branch.
                 LogUtil.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
                 
                 if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                     // The registration id is only logged here and is not stored.
                     String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                     LogUtil.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
                             
                 }else if("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) { 
                     LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
             processCustomMessage(context, bundle);
                   
                 } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                     LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                     // Bundle.getInt returns 0 when the key is absent, so a missing id logs as 0.
                     int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                     LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                         
                 } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                     LogUtil.d(TAG, "[MyReceiver] 用户点击打开了通知");
                         
                 } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                     // This defaults to false when the extra is missing.
                     boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                     LogUtil.d(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
                 } else {
                     LogUtil.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
                 }
        
    	}catch (Exception e){
    		
    	}

    }
    
    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // The loop writes one "\nkey:..., value:..." line for each key. The notification id is
        // read as an int and the connection flag as a boolean. The EXTRA string is expanded into
        // one line per inner JSON key, so {"a":"1","b":"2"} gives "[a - 1]" and "[b - 2]" lines.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if(key.equals("cn.jpush.android.EXTRA")){
                // A missing or empty EXTRA adds no line, and the loop moves on to the next key.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtil.d(TAG, "This message has no Extra data");
                    continue;
                }
                
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();
                    
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed EXTRA JSON adds no lines for that key, and the remaining keys are
                    // still printed.
                    Logger.e(TAG, "Get message extra JSON error!");
                }
                
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    //send msg to MainActivity
    private void processCustomMessage(Context context, Bundle bundle) {
        // When no foreground flag is set, the message is dropped without any broadcast.
        if (MainActivity.isForeground) {
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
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
            // LocalBroadcastManager delivers only to receivers registered in this app process.
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }


}
