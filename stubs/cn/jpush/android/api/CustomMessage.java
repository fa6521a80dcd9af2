// Stand-in for JPush's CustomMessage (cn.jpush.android.api): a custom (in-app) message handed to
// JPushMessageReceiver. The push service is a server that is not here; JPushMessageReceiver fills
// this from the broadcast's extras.
package cn.jpush.android.api;

public class CustomMessage {
    public String title;
    public String message;
    public String extra;
}
