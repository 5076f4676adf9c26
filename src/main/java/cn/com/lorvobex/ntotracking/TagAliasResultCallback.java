/*
 * Receives JPush's result for setting tags and alias. Code 0 is logged as success. Code 6002,
 * which the log reports as a timeout, schedules a retry through the launch activity's handler. Any
 * other code is logged as an error.
 */
package cn.com.lorvobex.ntotracking;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

import util.InputValidator;

class TagAliasResultCallback implements TagAliasCallback {
	final NTLanuchViewActivity activity;

	TagAliasResultCallback(NTLanuchViewActivity activity) {
		super();
		this.activity = activity;
	}

	public void gotResult(int code, String alias, Set tags) {
		switch (code) {
			case 0:
				Log.i(NTLanuchViewActivity.TAG, "Set tag and alias success");
				break;
			case 6002:
				// 延迟 60 秒来调用 Handler 设置别名
				Log.i(NTLanuchViewActivity.TAG, "Failed to set alias and tags due to timeout. Try again after 60s.");
				// A retry is queued only when a network is available; the message carries the same
				// tags to AliasHandler, which calls setTags again.
				if (InputValidator.isNetworkAvailable(activity.getApplicationContext())) {
					NTLanuchViewActivity.getHandler(activity).sendMessageDelayed(NTLanuchViewActivity.getHandler(activity).obtainMessage(NTLanuchViewActivity.MSG_SET_TAGS, tags), 60000);
				} else {
					Log.i(NTLanuchViewActivity.TAG, "No network");
				}
				break;
			default:
				Log.e(NTLanuchViewActivity.TAG, "Failed with errorCode = " + code);
		}
	}
}
