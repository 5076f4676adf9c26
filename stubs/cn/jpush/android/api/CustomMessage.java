// Stand-in for JPush's custom message, which can't be had here; written from its callers.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
}
