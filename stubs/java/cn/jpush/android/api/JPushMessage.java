// Stand-in for the JPush SDK (a push service that can't be had here): no push arrives, so this is only
// the type JPushMessageReceiver's hooks take.
package cn.jpush.android.api;

public class JPushMessage {
}
