package cn.jpush.android.api;

// Stand-in for the JPush SDK (a push service that can't be had here): a custom message, as the receiver gets it.
public class CustomMessage {
    public String message;
    public String extra;
}
