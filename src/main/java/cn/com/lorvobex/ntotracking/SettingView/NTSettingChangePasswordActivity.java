/*
 * Runs the change-password settings screen. It paints the window background from a raw image
 * resource and finds the old, new and confirm password fields. It then hands the activity to a
 * back listener and a change listener. Those listeners receive only the activity, so they reach
 * the application object and the three fields through the static accessors below, which return
 * null until onCreate has assigned them.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotracking.BaseActivity;
import res.R;

public class NTSettingChangePasswordActivity extends BaseActivity {

	private AppShare appShare;
	private Button changeButton;

	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	private EditText oldPasswordEdit;

	private Button backButton;

	// Accessors used by the click listeners
	static AppShare getAppShare(NTSettingChangePasswordActivity activity) {
		return activity.appShare;
	}

	static EditText getNewPasswordEdit(NTSettingChangePasswordActivity activity) {
		return activity.newPasswordEdit;
	}

	static EditText getConfirmPasswordEdit(NTSettingChangePasswordActivity activity) {
		return activity.confirmPasswordEdit;
	}

	static EditText getOldPasswordEdit(NTSettingChangePasswordActivity activity) {
		return activity.oldPasswordEdit;
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.nt_settingview_changepassword);
		// RGB_565 uses two bytes per pixel instead of the four of ARGB_8888, which halves the
		// memory of the full-screen background. The purgeable and input-shareable flags are only
		// hints and are ignored on newer platform versions.
		android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
		options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		java.io.InputStream stream = getResources().openRawResource(R.drawable.background);
		android.graphics.Bitmap bitmap = BitmapFactory.decodeStream(stream,
				null, options);
		// The stream is closed once decoding has consumed it. A failure to close is only logged,
		// because the bitmap has already been decoded.
		try {
			stream.close();
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
		android.graphics.drawable.BitmapDrawable bitmapdrawable = new BitmapDrawable(getResources(), bitmap);
		getWindow().setBackgroundDrawable(bitmapdrawable);
		if (bitmap.isRecycled()) {
			bitmap.recycle();
			System.gc();
		}
		// The cast throws ClassCastException unless the application object is an AppShare.
		appShare = (AppShare) getApplicationContext();
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new ChangePasswordCloseListener(this));

		oldPasswordEdit = (EditText) findViewById(R.id.et_old_password);
		newPasswordEdit = (EditText) findViewById(R.id.et_new_password);
		confirmPasswordEdit = (EditText) findViewById(R.id.et_confirm_password);

		changeButton = (Button) findViewById(R.id.btn_change_password);
		changeButton.setOnClickListener(new ChangePasswordClickListener(this));
	}

}
