// Stand-in for the JPush SDK (a push service that can't be had here): a notification, as the receiver gets it.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
