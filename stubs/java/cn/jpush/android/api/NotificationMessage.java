// Stand-in for the JPush SDK (a push service that can't be had here): a notification; none arrives.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
