/*
 * Shows a push-notification on/off toggle and hands the chosen setting to a background task.
 * onCreate restores the on/off flag and a token from the ".APP_REMENBER" preferences and draws the
 * toggle to match. The toggle listener, the PushTagHandler and the JPush TagAliasCallback each
 * receive this activity and reach its state through the static accessors. savePushSetting builds a
 * '$'-joined payload and starts a PushSettingLoadTask with it. The handler and callback are final
 * fields, so every caller within one activity instance gets the same objects.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;

import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotracking.BaseActivity;
import cn.jpush.android.api.TagAliasCallback;
import res.R;

public class NTSettingPushViewActivity extends BaseActivity {

	private Button backButton;
	private Button toggleButton;
	private ImageView toggleImage;

	private boolean pushEnabled = false;
	private AppShare appShare;
	private Context appContext;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	/**
	 * First holds the application tag, then onCreate overwrites it with the stored token whenever
	 * preferences is non-null. getTags returns this field.
	 */
	private String token = "";
	protected String logTag = NTSettingPushViewActivity.class.getSimpleName();

	private final Handler handler = new PushTagHandler(this);

	private final TagAliasCallback tagAliasCallback = new PushTagAliasCallback(this);

	// Accessors used by the listeners, the handler and the task
	static Button getSwitchView(NTSettingPushViewActivity activity) {
		return activity.toggleButton;
	}

	static SharedPreferences.Editor getEditor(NTSettingPushViewActivity activity) {
		return activity.editor;
	}

	static boolean isPushEnabled(NTSettingPushViewActivity activity) {
		return activity.pushEnabled;
	}

	static Handler getHandler(NTSettingPushViewActivity activity) {
		return activity.handler;
	}

	static TagAliasCallback getTagAliasCallback(NTSettingPushViewActivity activity) {
		return activity.tagAliasCallback;
	}

	static String getTags(NTSettingPushViewActivity activity) {
		return activity.token;
	}

	/**
	 * Only changes the field; nothing is redrawn or stored until refreshView or the editor is
	 * used.
	 */
	static void setPushEnabled(NTSettingPushViewActivity activity, boolean pushEnabled) {
		activity.pushEnabled = pushEnabled;
	}

	static String getDeviceInfo(NTSettingPushViewActivity activity) {
		return activity.buildDeviceInfo();
	}

	static void refreshView(NTSettingPushViewActivity activity) {
		activity.refreshToggleView();
	}

	static void savePushSetting(NTSettingPushViewActivity activity, String status, String language, String deviceInfo) {
		activity.uploadSetting(status, language, deviceInfo);
	}

	/**
	 * Joins Build fields as label:value pairs, each followed by ';'. Any exception is swallowed,
	 * and the text built so far is returned, so the result can be shorter than the full list or
	 * even empty.
	 */
	private String buildDeviceInfo() {

		StringBuffer localStringBuffer = new StringBuffer();
		try {
			localStringBuffer.append("????:" + Build.BOARD);
			localStringBuffer.append(";");
			localStringBuffer.append("??????????????????:" + Build.BOOTLOADER);
			localStringBuffer.append(";");
			localStringBuffer.append("??????????:" + Build.BRAND);
			localStringBuffer.append(";");
			localStringBuffer.append("cpu??????:" + Build.CPU_ABI);
			localStringBuffer.append(";");
			localStringBuffer.append("cpu??????2:" + Build.CPU_ABI2);
			localStringBuffer.append(";");
			localStringBuffer.append("????????:" + Build.DEVICE);
			localStringBuffer.append(";");
			localStringBuffer.append("??????????:" + Build.DISPLAY);
			localStringBuffer.append(";");
			localStringBuffer.append("??????????????:" + Build.getRadioVersion());
			localStringBuffer.append(";");
			localStringBuffer.append("????????:" + Build.HARDWARE);
			localStringBuffer.append(";");
			localStringBuffer.append("HOST:" + Build.HOST);
			localStringBuffer.append(";");
			localStringBuffer.append("????????????:" + Build.ID);
			localStringBuffer.append(";");
			localStringBuffer.append("??????????:" + Build.MANUFACTURER);
			localStringBuffer.append(";");
			localStringBuffer.append("????:" + Build.MODEL);
			localStringBuffer.append(";");
			localStringBuffer.append("??????????:" + Build.SERIAL);
			localStringBuffer.append(";");
			localStringBuffer.append("????Build??????:" + Build.TAGS);
			localStringBuffer.append(";");
			localStringBuffer.append("TIME:" + Build.TIME);
			localStringBuffer.append(";");
			localStringBuffer.append("builder????:" + Build.TYPE);
			localStringBuffer.append(";");
			localStringBuffer.append("USER:" + Build.USER);
			localStringBuffer.append(";");
			localStringBuffer.append("SDK????:" + android.os.Build.VERSION.SDK);
			localStringBuffer.append(";");
			localStringBuffer.append("????????:" + android.os.Build.VERSION.RELEASE);
			localStringBuffer.append(";");
		} catch (Exception localException) {
		}

		return localStringBuffer.toString();
	}

	private void refreshToggleView() {

		// pushEnabled alone chooses the check image, so the flag must be set before refreshView is
		// called.
		if (!pushEnabled) {
			toggleButton.setText(getResources().getString(R.string.PUSH_ENABLE));
			toggleImage.setBackgroundResource(R.drawable.privider_checkbox_off);
		} else {
			toggleButton.setText(getResources().getString(R.string.PUSH_ENABLE));
			toggleImage.setBackgroundResource(R.drawable.privider_checkbox_on);
		}
	}

	private void uploadSetting(String status, String language, String deviceInfo) {

		String cmd = "nt_user_push_setting";
		// Fields are joined by '$' in a fixed order, followed by four trailing '$'. Example:
		// channel "c1", tag "t1", status "1", language "en", device info "d" gives "c1$t1$1$en$d$$$$".
		// A '$' inside any field would shift every later field.
		String enc = appShare.getChannel() + "$" + appShare.getTag() + "$" + status + "$" + language + "$" + deviceInfo + "$$$$";

		// The task receives the command name first and the payload second in its argument array.
		PushSettingLoadTask pushSettingLoadTask = new PushSettingLoadTask(this);
		pushSettingLoadTask.execute(new String[] { cmd, enc });
	}

	@Override
	protected void onCreate(Bundle bundle) {

		super.onCreate(bundle);
		setContentView(R.layout.nt_settingview_pushsetting);
		appShare = (AppShare) getApplicationContext();
		token = appShare.getTag();

		appContext = this.getApplicationContext();
		preferences = appContext.getSharedPreferences(this.getPackageName() + ".APP_REMENBER", Context.MODE_PRIVATE);
		editor = preferences.edit();

		if (preferences != null) {
			token = preferences.getString(this.getPackageName() + ".push_setting_token", "");
		}
		// Every ':' in the token becomes '0'; for example "ab:cd" becomes "ab0cd". The empty
		// default passes through unchanged.
		token = token.replace(":", "0");

		// Only the stored string "1" turns push on. A missing key defaults to "0", and any other
		// value also means off.
		String flag = "";
		if (preferences != null) {
			flag = preferences.getString(this.getPackageName() + ".push_setting_flag", "0");
		}

		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new PushBackClickListener(this));

		toggleButton = (Button) findViewById(R.id.btn_push_toggle);
		toggleImage = (ImageView) findViewById(R.id.iv_push_toggle);
		toggleButton.setOnClickListener(new PushToggleClickListener(this));

		if (flag.equals("1")) {
			pushEnabled = true;
		} else {
			pushEnabled = false;
		}

		// Drawn after the flag is set, so the check image matches the stored state.
		refreshToggleView();
	}

	@Override
	protected void onResume() {
		// Nothing is re-read on resume; the toggle keeps the state already held in pushEnabled.
		super.onResume();
	}
}
