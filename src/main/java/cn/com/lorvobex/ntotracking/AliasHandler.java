/*
 * Handles messages for the launch activity: MSG_SET_TAGS registers tags with JPush, and any other
 * message code is only logged.
 */
package cn.com.lorvobex.ntotracking;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

class AliasHandler extends Handler {
	final NTLanuchViewActivity activity;

	AliasHandler(NTLanuchViewActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case NTLanuchViewActivity.MSG_SET_TAGS:
				Log.d(NTLanuchViewActivity.TAG, "Set tags in handler.");
				// msg.obj must hold a Set of strings, because it is cast unchecked;
				// TagAliasResultCallback posts its tags back here to retry.
				JPushInterface.setTags(activity.getApplicationContext(), (Set<String>) msg.obj, NTLanuchViewActivity.getTagAliasCallback(activity));
				break;
			default:
				Log.i(NTLanuchViewActivity.TAG, "Unhandled msg - " + msg.what);
		}
	}
}
