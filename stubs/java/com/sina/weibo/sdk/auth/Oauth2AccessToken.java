// Stand-in for the Weibo SDK (served only as 11.x with another API and native libraries; a sign-in/share
// service that can't be had here): never handed out, since authorization always reports cancel.
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
    /**
     * Nothing sets these fields, so both getters give null, while the Weibo SDK fills them when
     * authorization succeeds.
     */
    private String uid;
    private String accessToken;

    public String getUid() {
        return uid;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
