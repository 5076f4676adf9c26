/*
 * Decides where the app goes at launch. It reads the saved gesture password, username and password
 * from the launch activity's preferences. With a gesture password it opens the offline screen,
 * with a saved username and password it logs in automatically, and otherwise it opens the login
 * screen. Each screen change finishes the launch activity.
 */
package cn.com.lorvobex.ntotracking;

import android.content.Intent;

import logging.Logger;

class StartupRunnable implements Runnable {
	final NTLanuchViewActivity activity;

	StartupRunnable(NTLanuchViewActivity ntLanuchViewActivity) {
		super();
		activity = ntLanuchViewActivity;
	}

	public void run() {
		Logger.getInstance().record(activity.getPackageName() + ".app_version", "1");

		// The value is reset first, so when there are no preferences the gesture password is empty
		// and not left over from before.
		NTLanuchViewActivity.setGesturePassword(activity, "");

		if (NTLanuchViewActivity.getPreferences(activity) != null) {
			NTLanuchViewActivity.setGesturePassword(activity, NTLanuchViewActivity.getPreferences(activity).getString(activity.getPackageName() + ".app_gesturepassword", ""));
			NTLanuchViewActivity.setUsername(activity, NTLanuchViewActivity.getPreferences(activity).getString(activity.getPackageName() + ".app_username", ""));
			NTLanuchViewActivity.setPassword(activity, NTLanuchViewActivity.getPreferences(activity).getString(activity.getPackageName() + ".app_password", ""));

			// The gesture password is checked first, so saved credentials are not used while one
			// is set.
			if (NTLanuchViewActivity.getGesturePassword(activity).length() > 0) //Has Gesture Password
			{
				Intent t = new Intent(activity, NTOffLineViewActivity.class);
				activity.startActivity(t);
				activity.finish();
			} else if (NTLanuchViewActivity.getUsername(activity).length() > 0 && NTLanuchViewActivity.getPassword(activity).length() > 0) {
				if (NTLanuchViewActivity.getGesturePassword(activity).length() <= 0) {
					NTLanuchViewActivity.autoLogin(activity);
				} else {
					Intent t = new Intent(activity, NTLoginViewActivity.class);
					activity.startActivity(t);
					activity.finish();
				}
			} else {
				Intent t = new Intent(activity, NTLoginViewActivity.class);
				activity.startActivity(t);
				activity.finish();
			}
		} else {
			Intent t = new Intent(activity, NTLoginViewActivity.class);
			activity.startActivity(t);

			activity.finish();
		}
	}
}
