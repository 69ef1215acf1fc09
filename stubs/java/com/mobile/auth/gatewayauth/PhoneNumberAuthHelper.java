// Stand-in for Aliyun's one-click carrier login SDK (a carrier service that can't be had here): the
// environment is never available, so checkEnvAvailable and getLoginToken answer onTokenFailed with code
// 600008 (cellular network not on), posted to the main thread like the SDK's own callbacks; the app
// then closes its progress dialog and leaves the user on its own phone/password login screen.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {
    private static final String ENV_UNAVAILABLE = "{\"code\":\"600008\",\"msg\":\"one-click login is not available\"}";
    private static PhoneNumberAuthHelper instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TokenResultListener listener;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    /**
     * The key is ignored here; the real SDK needs it set before any check or token request.
     */
    public void setAuthSDKInfo(String secretInfo) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void checkEnvAvailable() {
        fail();
    }

    public void getLoginToken(Context context, int timeout) {
        fail();
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    private void fail() {
        handler.post(() -> {
            if (listener != null) listener.onTokenFailed(ENV_UNAVAILABLE);
        });
    }
}
