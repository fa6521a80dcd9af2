// Stand-in for JPush's NotificationMessage (cn.jpush.android.api): a notification handed to
// JPushMessageReceiver. The push service is a server that is not here; JPushMessageReceiver fills
// this from the broadcast's extras.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
