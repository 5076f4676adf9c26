/*
 * Handles a dialog button by opening NTSettingGestureCreateActivity on top of MainActivity,
 * whichever button was pressed; MainActivity is not finished.
 */
package cn.com.lorvobex.ntotracking;

import android.content.DialogInterface;
import android.content.Intent;

import cn.com.lorvobex.ntotracking.SettingView.NTSettingGestureCreateActivity;

class GestureSetupClickListener implements DialogInterface.OnClickListener{

	final private MainActivity activity;

	GestureSetupClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent=new Intent(activity, NTSettingGestureCreateActivity.class);
		activity.startActivity(intent);
	}
}
