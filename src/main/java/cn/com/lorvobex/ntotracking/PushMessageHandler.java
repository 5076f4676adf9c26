/*
 * Handles messages posted to MainActivity's handler. MSG_SET_TAGS carries an alias in obj and
 * registers it with JPushInterface again, as AliasCallback schedules after a timeout.
 */
package cn.com.lorvobex.ntotracking;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

class PushMessageHandler extends Handler {
	final private MainActivity activity;

	PushMessageHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case MainActivity.MSG_SET_TAGS:
			try{
				Log.d(MainActivity.TAG, "Set tags in handler.");
				// Any exception, including one from a null obj, is swallowed, so a failed attempt
				// leaves no log.
				JPushInterface.setAlias(activity.getApplicationContext(), 0, msg.obj.toString());
			}catch(Exception e)	{
			}
			break;
		default:
			Log.i(MainActivity.TAG, "Unhandled msg - " + msg.what);
		}
	}
}
