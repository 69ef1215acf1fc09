// Stand-in for Aliyun's one-click carrier login SDK (a carrier service that can't be had here): the
// JSON result handed to TokenResultListener.
package com.mobile.auth.gatewayauth.model;

import com.google.gson.Gson;

public class TokenRet {
    private String code;
    private String msg;
    private String requestId;
    private String token;

    public static TokenRet fromJson(String json) {
        return new Gson().fromJson(json, TokenRet.class);
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }

    public String getRequestId() {
        return requestId;
    }
}
