// Stand-in for the Weibo SDK (served only as 11.x with another API and native libraries; a sign-in/share
// service that can't be had here).
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
