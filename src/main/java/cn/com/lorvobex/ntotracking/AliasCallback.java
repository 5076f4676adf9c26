/*
 * Receives the result of a push alias and tag registration. Success resumes push delivery, code
 * 6002 (logged as a timeout) schedules a new attempt through MainActivity's handler if the network
 * is up, and any other code is only logged.
 */
package cn.com.lorvobex.ntotracking;

import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

import util.InputValidator;

class AliasCallback implements TagAliasCallback{

	final private MainActivity activity;

	AliasCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void gotResult(int code, String alias, Set tags) {
		String logs ;
		switch (code) {
		case 0:
			logs = "Set tag and alias success";
			Log.i(MainActivity.TAG, logs);
			//分配成功，继续推送服务
			JPushInterface.resumePush(activity);
			break;

		case 6002:
			logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
			Log.i(MainActivity.TAG, logs);
			if(InputValidator.isNetworkAvailable(activity.getApplicationContext())) {
				// The retry posts MSG_SET_TAGS carrying the same alias with a 60,000 ms delay, and
				// PushMessageHandler then calls setAlias with it again.
				MainActivity.getHandler(activity).sendMessageDelayed(MainActivity.getHandler(activity).obtainMessage(MainActivity.MSG_SET_TAGS, alias), 1000 * 60);
			}else{
				Log.i(MainActivity.TAG, "No network");
			}
			break;

		default:
			logs = "Failed with errorCode = " + code;
			Log.e(MainActivity.TAG, logs);
		}
	}
}
