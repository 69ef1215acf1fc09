// Stand-in for the Weibo SDK (served only as 11.x with another API and native libraries; a sign-in/share
// service that can't be had here).
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    /**
     * This stub drops every argument, while the Weibo SDK keeps them for authorization.
     */
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
