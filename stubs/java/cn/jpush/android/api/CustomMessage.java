package cn.jpush.android.api;

// Stand-in for the JPush SDK (a push service that can't be had here): a custom message; none arrives.
public class CustomMessage {
    public String message;
    public String extra;
}
