/*
 * Logs broadcasts for MainActivity and does nothing else. It records every action, notes
 * permission-check and network errors, and for a message-received action logs the message with any
 * extras. It never uses the activity it holds.
 */
package cn.com.lorvobex.ntotracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import util.InputValidator;

public class SDKReceiver extends
		BroadcastReceiver {

	final MainActivity activity;

	
	public SDKReceiver(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		
		Log.d("SDKReceiver", "Action: " + action);
		
		// The filter admits only these two actions, so action is non-null here.
		if (action.equals("permission check error")) {
			
			Log.i("SDKReceiver", "key Error! Please chenking AndroidManifest.xml Checking key Setting");
		} else if (action.equals("network error")) {

			Log.i("SDKReceiver","Error Network");
		} 
		

		// Logs the message together with its extras. The extras line is left out when extras is
		// empty.
		if ("cn.com.lorvobex.ntotracking.MESSAGE_RECEIVED_ACTION".equals(intent.getAction()) ){
			// Either extra may be missing; a missing message is logged as "null".
			String messge = intent.getStringExtra("message");
			String extras = intent.getStringExtra("extras");
			StringBuilder showMsg = new StringBuilder();
			showMsg.append("message : " + messge + "\n");
			if (!InputValidator.isEmpty(extras)) {
				showMsg.append("extras : " + extras + "\n");
			}
			Log.i("SDKReceiver",showMsg.toString());
		} 
	}

}
