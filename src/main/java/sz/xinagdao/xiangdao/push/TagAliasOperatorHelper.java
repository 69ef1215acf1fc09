/*
 * A lazily created singleton. Each of its four callbacks writes one debug line with the operation
 * name and the JPushMessage, and none of them retries, stores or forwards the result.
 */
package sz.xinagdao.xiangdao.push;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

import sz.xinagdao.xiangdao.utils.LogUtil;

/**
 * Receives JPush's tag/alias/mobile-number operation results; they are only logged.
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "JIGUANG-TagAliasHelper";
    private static TagAliasOperatorHelper instance;

    /**
     * synchronized so that two threads calling at the same moment cannot each create their own
     * instance.
     */
    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // String concatenation calls JPushMessage.toString(), and a null message is logged as
        // "null" instead of throwing.
        LogUtil.d(TAG, "onTagOperatorResult " + jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.d(TAG, "onCheckTagOperatorResult " + jPushMessage);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.d(TAG, "onAliasOperatorResult " + jPushMessage);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.d(TAG, "onMobileNumberOperatorResult " + jPushMessage);
    }
}
