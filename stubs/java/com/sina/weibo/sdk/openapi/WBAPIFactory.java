// Stand-in for the Weibo SDK (served only as 11.x with another API and native libraries; a sign-in/share
// service that can't be had here): no Weibo app or account here, so authorize reports onCancel and
// shareMessage sends nothing.
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;

public class WBAPIFactory {
    public static IWBAPI createWBAPI(Context context) {
        return new IWBAPI() {
            @Override
            public void registerApp(Context context, AuthInfo authInfo) {
            }

            @Override
            public void authorize(WbAuthListener listener) {
                listener.onCancel();
            }

            @Override
            public void authorizeCallback(int requestCode, int resultCode, Intent data) {
            }

            // This stub ignores message and clientOnly, while the Weibo SDK opens its share
            // screen.
            @Override
            public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
            }
        };
    }
}
