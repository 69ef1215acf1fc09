// Stand-in for Aliyun's one-click carrier login SDK (a carrier service that can't be had here).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
