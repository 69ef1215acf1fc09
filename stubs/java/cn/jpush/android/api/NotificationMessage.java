package cn.jpush.android.api;

// Stand-in for the JPush SDK (a push service that can't be had here): a notification, as the receiver gets it.
public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
