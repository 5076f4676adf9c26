// Stand-in for JPush's operation result, which can't be had here; the app only passes it on.
package cn.jpush.android.api;

public class JPushMessage {
}
