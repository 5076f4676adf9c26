/*
 * Runs the gesture unlock screen. onCreate reads the saved gesture code from the shared remember
 * preferences and gives LoginCheckCallback a LocusPassWordView set to a four-point minimum. That
 * callback and the logout listener reach this activity's retry count, credentials, loading dialog
 * and countdown text through the static accessors. AppState wraps AppShare so login code can write
 * session fields under their server names.
 */
package cn.com.lorvobex.ntotracking;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotracking.SettingView.LocusPassWordView;
import cn.com.lorvobex.ntotrackingv2.R;

/**
 * Gesture unlock, shown at start when a gesture password is saved. The right pattern logs in with
 * the saved credentials (LoginCheckCallback, LoginTask); five wrong ones clear the saved login.
 */
public class NTOffLineViewActivity extends BaseActivity {

	private AppState appState;

	private SharedPreferences preferences = null;
	private SharedPreferences.Editor editor = null;

	/**
	 * Read once in onCreate, so a gesture changed later is not seen until the activity is created
	 * again. It is empty when none is stored.
	 */
	private String checkCode = "";
	private String username = "";
	private String password = "";
	/**
	 * Kept only in memory, so it starts at zero each time the activity is created.
	 */
	private int retryCount = 0;

	private LocusPassWordView passwordView;
	private TextView countdownView;
	private ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.nt_offlineview);

		appState = new AppState((AppShare) getApplicationContext());
		preferences = getApplicationContext().getSharedPreferences(getPackageName()
				+ ".APP_REMENBER", Context.MODE_PRIVATE);
		editor = preferences.edit();
		checkCode = preferences.getString(getPackageName() + ".app_gesturepassword", "");

		loadingDialog = new ProgressDialog(this);
		countdownView = (TextView) findViewById(R.id.countdownText);

		passwordView = (LocusPassWordView) findViewById(R.id.gesturePasswordView);
		passwordView.setMinPoints(4);
		passwordView.setOnPatternListener(new LoginCheckCallback(this));

		((Button) findViewById(R.id.gestureLogoutButton)).setOnClickListener(new LogoutClickListener(this));
	}

	/**
	 * These static accessors let LoginCheckCallback, LogoutClickListener and the login task read
	 * and change the private fields.
	 */
	static AppState getAppState(NTOffLineViewActivity a) {
		return a.appState;
	}

	static SharedPreferences getPreferences(NTOffLineViewActivity a) {
		return a.preferences;
	}

	static SharedPreferences.Editor getEditor(NTOffLineViewActivity a) {
		return a.editor;
	}

	static String getCheckCode(NTOffLineViewActivity a) {
		return a.checkCode;
	}

	static String getUsername(NTOffLineViewActivity a) {
		return a.username;
	}

	static void setUsername(NTOffLineViewActivity a, String username) {
		a.username = username;
	}

	static String getPassword(NTOffLineViewActivity a) {
		return a.password;
	}

	static void setPassword(NTOffLineViewActivity a, String password) {
		a.password = password;
	}

	static int getRetryCount(NTOffLineViewActivity a) {
		return a.retryCount;
	}

	static void setRetryCount(NTOffLineViewActivity a, int retryCount) {
		a.retryCount = retryCount;
	}

	static ProgressDialog getLoadingDialog(NTOffLineViewActivity a) {
		return a.loadingDialog;
	}

	static TextView getCountdownView(NTOffLineViewActivity a) {
		return a.countdownView;
	}

	static LocusPassWordView getPasswordView(NTOffLineViewActivity a) {
		return a.passwordView;
	}

	/**
	 * The session in AppShare under the names LoginTask and the gesture listeners use: the server
	 * userid is kept as channel, the typed login as userId, usertype as user token, groupid as user
	 * type, groupname as user email and groupcode as city, as AutoLoginTask stores them.
	 */
	static class AppState {
		private final AppShare appShare;

		AppState(AppShare appShare) {
			this.appShare = appShare;
		}

		/**
		 * Each setter forwards straight to one AppShare setter and keeps nothing itself, so the
		 * values live as long as the application object.
		 */
		void setUserId(int userId) { appShare.setChannel(userId); }
		void setUsername(String username) { appShare.setUserId(username); }
		void setNickname(String nickname) { appShare.setUserName(nickname); }
		void setUserType(String userType) { appShare.setUserToken(userType); }
		void setGroupId(int groupId) { appShare.setUserType(groupId); }
		void setGroupName(String groupName) { appShare.setUserEmail(groupName); }
		void setGroupCode(String groupCode) { appShare.setCity(groupCode); }
		void setCenterX(double centerX) { appShare.setLatitude(centerX); }
		void setCenterY(double centerY) { appShare.setLongitude(centerY); }
		void setZoomLevel(int zoomLevel) { appShare.setMode(zoomLevel); }
		void setCrc(String crc) { appShare.setSource(crc); }
		void setSelectedDeviceId(int deviceId) { appShare.setSelectedIndex(deviceId); }
		/**
		 * Inverts the flag: setLoggedOut(true) stores loggedIn as false in AppShare.
		 */
		void setLoggedOut(boolean loggedOut) { appShare.setLoggedIn(!loggedOut); }
	}
}
