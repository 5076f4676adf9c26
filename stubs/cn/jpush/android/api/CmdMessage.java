// Stand-in for JPush's command result, which can't be had here; the app only logs it.
package cn.jpush.android.api;

public class CmdMessage {
}
