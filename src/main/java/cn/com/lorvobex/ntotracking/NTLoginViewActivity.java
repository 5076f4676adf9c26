/*
 * Runs the login screen. onResume fills the fields from the remember preferences, and the login
 * button checks the trimmed inputs before starting LoginViewTask. That task asks the server to
 * hash the password, logs in with the result, copies the reply into the shared AppShare and opens
 * MainActivity. Listener classes elsewhere in the package reach the private state through the
 * static accessors. saveLogin runs only after a usable reply, so a failed login leaves the stored
 * credentials as they were.
 */
package cn.com.lorvobex.ntotracking;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.HttpPostClient;
import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotrackingv2.R;
import resourceIds.StringRes;
import util.ToastUtil;

/**
 * Login screen: user name and password, login through nt_md5 then nt_login, remembering the
 * credentials for the next start; demo account, clear, forgot password and register.
 */
public class NTLoginViewActivity extends BaseActivity {

	private AppShare appShare;

	/**
	 * Opened in onCreate from the same APP_REMENBER file that NTOffLineViewActivity and
	 * NTRegisterViewActivity open; the one editor serves every later write.
	 */
	private SharedPreferences preferences = null;
	private SharedPreferences.Editor editor = null;

	private EditText userNameEdit;
	private EditText passwordEdit;
	private CheckBox rememberCheck;

	/**
	 * Trimmed copies taken by login(). LoginViewTask reads password for the nt_md5 call and
	 * saveLogin stores both, so they must be set before the task starts.
	 */
	private String userName = "";
	private String password = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.nt_loginview);

		appShare = (AppShare) getApplicationContext();
		preferences = getApplicationContext().getSharedPreferences(getPackageName()
				+ ".APP_REMENBER", Context.MODE_PRIVATE);
		editor = preferences.edit();

		userNameEdit = (EditText) findViewById(R.id.loginUserName);
		passwordEdit = (EditText) findViewById(R.id.loginPassword);
		rememberCheck = (CheckBox) findViewById(R.id.loginRemember);

		((Button) findViewById(R.id.loginButton)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
		((Button) findViewById(R.id.demoButton)).setOnClickListener(new DemoAccountClickListener(this));
		((Button) findViewById(R.id.clearButton)).setOnClickListener(new ClearLoginClickListener(this));
		((Button) findViewById(R.id.forgotButton)).setOnClickListener(new ForgotPasswordClickListener(this));
		((Button) findViewById(R.id.registerButton)).setOnClickListener(new OpenRegisterClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Remembered credentials (saved by a login or a registration) fill the empty fields.
		if ("1".equals(preferences.getString(getPackageName() + ".app_loginremember", "1"))) {
			rememberCheck.setChecked(true);
			// Only when both fields are empty, so text the user typed before leaving and coming
			// back is not overwritten.
			if (userNameEdit.getText().length() <= 0 && passwordEdit.getText().length() <= 0) {
				userNameEdit.setText(preferences.getString(getPackageName() + ".app_username", ""));
				passwordEdit.setText(preferences.getString(getPackageName() + ".app_password", ""));
			}
		} else {
			rememberCheck.setChecked(false);
		}
	}

	private void login() {
		userName = userNameEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		// An empty user name is checked first, then an empty password.
		if (userName.length() <= 0) {
			ToastUtil.show(getApplicationContext(), StringRes.userNameEmpty);
		} else if (password.length() <= 0) {
			ToastUtil.show(getApplicationContext(), StringRes.passwordEmpty);
		} else {
			// The request text joins the user name, the literal word "password" and a fixed tail
			// with "$". LoginViewTask swaps the word for the nt_md5 reply, so user "ann" is sent
			// as "ann$<reply>$" plus the tail.
			new LoginViewTask(this).execute("nt_login", userName + "$" + "password" + "$" + "bbbbbbb");
		}
	}

	/**
	 * Stores the name and password when remember is checked and blanks them otherwise, then
	 * records "1" or "0" for onResume. commit writes synchronously, before the screen finishes.
	 */
	private void saveLogin() {
		boolean remember = rememberCheck.isChecked();
		editor.putString(getPackageName() + ".app_username", remember ? userName : "");
		editor.putString(getPackageName() + ".app_password", remember ? password : "");
		editor.putString(getPackageName() + ".app_loginremember", remember ? "1" : "0");
		editor.commit();
	}

	/**
	 * These static accessors let the separate listener classes in this package reach private
	 * fields.
	 */
	static AppShare getAppShare(NTLoginViewActivity a) {
		return a.appShare;
	}

	static EditText getUserNameEdit(NTLoginViewActivity a) {
		return a.userNameEdit;
	}

	static EditText getPasswordEdit(NTLoginViewActivity a) {
		return a.passwordEdit;
	}

	/** Empties the fields and forgets the saved user name and password. */
	static void clearLogin(NTLoginViewActivity a) {
		a.userNameEdit.setText("");
		a.passwordEdit.setText("");
		a.editor.putString(a.getPackageName() + ".app_username", "");
		a.editor.putString(a.getPackageName() + ".app_password", "");
		// The remember flag is left as it was, so a checked box stays checked with blank saved
		// credentials.
		a.editor.commit();
	}

	/**
	 * Sends the password to nt_md5, then nt_login with the hash in place of "password". A good
	 * login is stored in AppShare as the launch screen's AutoLoginTask does and opens the main screen;
	 * a server error is shown and the user stays here.
	 */
	static class LoginViewTask extends AsyncTask<String, Void, String> {
		final NTLoginViewActivity activity;

		LoginViewTask(NTLoginViewActivity activity) {
			this.activity = activity;
		}

		protected String doInBackground(String... params) {
			// Runs off the main thread as two blocking posts in sequence. The first reply is used
			// verbatim as the replacement text in the second request.
			String hashedPassword = HttpPostClient.postRequest("nt_md5", "nt_md5", activity.password);
			return HttpPostClient.postRequest(params[0], params[0], params[1].replace("password", hashedPassword));
		}

		protected void onPostExecute(String result) {
			Log.i("LoginViewTask", result);
			JSONObject response;
			String errMsg;
			// A reply that is not JSON, or has no errMsg, shows the generic response error and
			// stops here.
			try {
				response = new JSONObject(result);
				errMsg = response.getString("errMsg");
			} catch (JSONException e) {
				ToastUtil.show(activity, StringRes.response_error);
				return;
			}
			// A non-empty errMsg is shown exactly as the server sent it, and the user stays on
			// this screen.
			if (errMsg.length() > 0) {
				ToastUtil.showToast(activity, errMsg);
				return;
			}
			// A missing or zero Total ends silently, with no message and no navigation.
			if (response.optInt("Total") <= 0) {
				return;
			}
			// Every value arrives as a string and is parsed. All reads come before the setters, so
			// a missing key skips every AppShare write, is only logged, and the screen still
			// advances below.
			try {
				JSONObject loginInfo = response.getJSONObject("GetLoginInfomation");
				int userId = Integer.parseInt(loginInfo.getString("userid"));
				String nickname = loginInfo.getString("nickname");
				String userType = loginInfo.getString("usertype");
				int groupId = Integer.parseInt(loginInfo.getString("groupid"));
				String groupCode = loginInfo.getString("groupcode");
				String groupName = loginInfo.getString("groupname");
				double centerX = Double.parseDouble(loginInfo.getString("centerx"));
				double centerY = Double.parseDouble(loginInfo.getString("centery"));
				int zoomLevel = Integer.parseInt(loginInfo.getString("zoomlevel"));
				String crc = loginInfo.getString("crc");
				// Same slot mapping as NTOffLineViewActivity.AppState: the typed login name, not
				// the server userid, goes to setUserId, and centerx goes to latitude.
				activity.appShare.setChannel(userId);
				activity.appShare.setUserId(activity.userName);
				activity.appShare.setUserName(nickname);
				activity.appShare.setUserToken(userType);
				activity.appShare.setUserType(groupId);
				activity.appShare.setUserEmail(groupName);
				activity.appShare.setCity(groupCode);
				activity.appShare.setLatitude(centerX);
				activity.appShare.setLongitude(centerY);
				activity.appShare.setMode(zoomLevel);
				activity.appShare.setSource(crc);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The device chosen in an earlier session, or "0" when none is stored. The stored text
			// must parse as a decimal integer.
			activity.appShare.setSelectedIndex(Integer.parseInt(activity.preferences.getString(
					activity.getPackageName() + ".app_rember_choose_device_id", "0")));
			activity.saveLogin();

			// Finishing after the start removes the login screen from the back stack.
			Intent mainIntent = new Intent();
			mainIntent.setClass(activity, MainActivity.class);
			activity.startActivity(mainIntent);
			activity.finish();
		}
	}
}
