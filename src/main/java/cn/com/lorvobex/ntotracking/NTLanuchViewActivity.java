/*
 * Runs the launch screen: onCreate sets the background, loads or builds the push token from
 * private preferences, stores it as AppShare's tag, starts push and posts the tags to
 * AliasHandler, then schedules StartupRunnable. The user name, password and gesture password live
 * in fields that helper classes read and set through the static accessors, and autoLogin runs
 * login. OpenMainRunnable opens MainActivity and closes this screen.
 */
package cn.com.lorvobex.ntotracking;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import cn.com.lorvobex.AppShare;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import util.InputValidator;
import util.ToastUtil;
import resourceIds.DrawableRes;
import resourceIds.LayoutRes;
import resourceIds.StringRes;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Splash screen. It makes sure a push token exists, registers it as JPush tags, then goes on
 * through StartupRunnable: gesture unlock, auto-login with the saved credentials, or the login screen.
 */
public class NTLanuchViewActivity extends BaseActivity  {
	private String phone;

	private Context context;

	private String userName = "";
	private String password = "";

	protected static final String TAG = null;

	/**
	 * Finishing right after the start keeps this screen off the back stack, so Back from the main
	 * screen does not return here.
	 */
	public class OpenMainRunnable implements Runnable {
		@Override
		public void run() {

			Intent nxt = new Intent(getApplicationContext(),
					MainActivity.class);
			startActivity(nxt);

			finish();
		}
	}

	/**
	 * Checks the user name first and the password second, and shows a toast for the first one that
	 * is empty. Only when both are non-empty does it start AutoLoginTask with the nt_login method.
	 * Both fields must be set through the setters before autoLogin is called.
	 */
	private void login() {
		
		
		if (userName.length() <= 0) {
			ToastUtil.show(getApplicationContext(),
					StringRes.userNameEmpty);
			return;
		} else if (password.length() <= 0) {
			ToastUtil.show(getApplicationContext(),
					StringRes.passwordEmpty);
			return;
		} else {

			String androidId = "bbbbbbb";

			AutoLoginTask logTask = new AutoLoginTask(
					NTLanuchViewActivity.this);

			logTask.execute(
					"nt_login",
					userName
							+ "$"
							+ "password"
							+ "$"
							+ androidId);

		}

	}
	
	private AppShare appShare;

	static final int MSG_SET_TAGS = 1002;

	private SharedPreferences preferences = null;
	private SharedPreferences.Editor editor = null;

	
	/**
	 * The Handler is created on the main thread inside onCreate, so StartupRunnable runs on the UI
	 * thread.
	 */
	private void scheduleLaunch() {
		Handler launchHandler = new Handler();
		// The start route runs 3500 ms after onCreate.
		launchHandler.postDelayed(new StartupRunnable(this), 3500);
	}
	
	/**
	 * Both are built with this activity; getHandler and getTagAliasCallback expose them to other
	 * code in the package.
	 */
	private final Handler handler = new AliasHandler(this);
	private final TagAliasCallback tagAliasCallback = new TagAliasResultCallback(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutRes.activityLaunch);

		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		Bitmap bmp = null;
		bmp = BitmapFactory.decodeStream(
				getResources().openRawResource(DrawableRes.background), null, options);
		BitmapDrawable drawable = new BitmapDrawable(getResources(), bmp);
		getWindow().setBackgroundDrawable(drawable);
		if (bmp.isRecycled()) {
			bmp.recycle();
			System.gc();
		}

		
		appShare = (AppShare) getApplicationContext();
		
		context = getApplicationContext();
		
		String szImei = null;
		preferences = context.getSharedPreferences(getPackageName()
				+ ".APP_REMENBER", Context.MODE_PRIVATE);
		editor = preferences.edit();
		
		String pushToken = "";
		
		if (null!=preferences)
			 pushToken = preferences.getString(getPackageName()
						+ ".push_setting_token", "");
	
		// Colons become zeros before the checks below, so a token saved with colons is compared in
		// its zeroed form.
		pushToken=pushToken.replace(":", "0");
		
		// The token is rebuilt when it is empty or contains nine zeros in a row. For example,
		// "00:00:00:00:00" becomes fourteen zeros and is replaced. Up to three ID sources are
		// tried in order, and the first one not judged invalid is used.
		if (pushToken.length()<=0||pushToken.contains("000000000")) {
			
			// fall back through the available device identifiers
			szImei =InputValidator. getDeviceId(getApplicationContext());
			
			if (InputValidator.isInvalid(szImei)) {
				szImei =InputValidator. getBackupDeviceId(getApplicationContext());
				if (InputValidator.isInvalid(szImei)) {
					szImei =InputValidator. getLastResortId(getApplicationContext());
					}
			
			}
			

			

			// The new token is AppShare's scheme followed by the ID with colons zeroed. It is then
			// committed to preferences so later starts and MainActivity read the same value.
			szImei = szImei.replace(":", "0");
			pushToken = appShare
					.getScheme()
					+ szImei;

			editor.putString(getPackageName()
					+ ".push_setting_token", pushToken);
			editor.commit();
			Log.e(getPackageName()
					+ ".push_setting_token", pushToken);
		}
		
		appShare
		.setTag(pushToken);
		
		Log.i(getPackageName()
				+ ".push_setting_token", pushToken);
		
		String token_flag = "";
		if (null!=preferences)
		token_flag= preferences.getString(getPackageName()
				+ ".push_setting_flag", "0");
		
		appShare.initPush();
		
		// An invalid tag sets tagSet to null, so nothing is posted, but the rest of onCreate still
		// runs. This differs from MainActivity.syncTags, which returns.
		if (pushToken.length() > 0) {
			String[] tokens = pushToken.split(",");

			Set<String> tagSet = new LinkedHashSet<String>();
			for (String tag : tokens) {

				if (!InputValidator.isValidTag(tag)) {					
					tagSet = null;
					break;
				}
				tagSet.add(tag);
			}

			
			if (tagSet != null) handler.sendMessage(handler.obtainMessage( MSG_SET_TAGS, tagSet));
			// Blocks the main thread for one second after the tags are posted, before resumePush
			// and the 3500 ms launch delay.
			try {
				Thread.currentThread().sleep(1000);
			}
			catch(InterruptedException e) {
				e.printStackTrace();
			}
		} 
		
		
		JPushInterface.resumePush(NTLanuchViewActivity.this);

		scheduleLaunch();
	}

	/**
	 * Forwards the activity's pause and resume to JPush.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	/**
	 * Empty until setGesturePassword stores a value.
	 */
	private String gesturePassword = "";

	static AppShare getAppShare(NTLanuchViewActivity a) {
		return a.appShare;
	}

	static SharedPreferences getPreferences(NTLanuchViewActivity a) {
		return a.preferences;
	}

	static String getUserName(NTLanuchViewActivity a) {
		return a.userName;
	}

	/**
	 * Returns the same field as getUserName.
	 */
	static String getUsername(NTLanuchViewActivity a) {
		return a.userName;
	}

	static void setUsername(NTLanuchViewActivity a, String userName) {
		a.userName = userName;
	}

	static String getPassword(NTLanuchViewActivity a) {
		return a.password;
	}

	static void setPassword(NTLanuchViewActivity a, String password) {
		a.password = password;
	}

	static String getGesturePassword(NTLanuchViewActivity a) {
		return a.gesturePassword;
	}

	static void setGesturePassword(NTLanuchViewActivity a, String gesturePassword) {
		a.gesturePassword = gesturePassword;
	}

	static void autoLogin(NTLanuchViewActivity a) {
		a.login();
	}

	static Handler getHandler(NTLanuchViewActivity a) {
		return a.handler;
	}

	static TagAliasCallback getTagAliasCallback(NTLanuchViewActivity a) {
		return a.tagAliasCallback;
	}
}
