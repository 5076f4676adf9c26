/*
 * Shows the installed version name and compares it with a version file fetched over HTTP. onCreate
 * lifts the thread's StrictMode limits and hides the update button behind a default tip. It then
 * posts message 1 to an UpdateHandler 500 ms later. The handler and listeners reach the button,
 * the tip text and the version check through the static accessors. checkRemoteVersion blocks while
 * it reads, on whichever thread calls it.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.lorvobex.ntotracking.BaseActivity;
import res.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class NTSettingUpdateViewActivity extends BaseActivity {

	private Button backButton;
	private TextView updateTipText;
	private Button updateButton;
	private TextView versionText;

	private Handler handler = new UpdateHandler(this);

	// Accessors used by the listeners and the handler
	static Button getUpdateButton(NTSettingUpdateViewActivity activity) {
		return activity.updateButton;
	}

	static Handler getHandler(NTSettingUpdateViewActivity activity) {
		return activity.handler;
	}

	static TextView getUpdateTipText(NTSettingUpdateViewActivity activity) {
		return activity.updateTipText;
	}

	static boolean invokeCheckRemoteVersion(NTSettingUpdateViewActivity activity) {
		return activity.checkRemoteVersion();
	}

	// Returns true unless the remote version equals the installed one
	private boolean checkRemoteVersion() {

		String line = null;
		URL url = null;
		HttpURLConnection connection = null;
		InputStream inputStream = null;
		BufferedReader bufferedReader = null;

		try {
			// The base address comes from the "nt.server" system property when that is set,
			// otherwise from the built-in default; the version file path is appended to it.
			url = new URL(System.getProperty("nt.server", "http://www.tracker-vendor.example") + "/download/version.txt");
			connection = (HttpURLConnection) url.openConnection();
			inputStream = connection.getInputStream();
			bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
			StringBuffer stringBuffer = new StringBuffer();

			// Lines are joined without separators. A body of "1.0" followed by a newline reads as
			// "1.0", and two lines "1." and "0" also join to "1.0".
			while ((line = bufferedReader.readLine()) != null) {
				stringBuffer.append(line);
			}

			// Only a non-empty, exact, case-sensitive match counts as current. Local "1.0" with
			// remote "1.0" returns false. Remote "1.0 " with a trailing space returns true, and so
			// does an empty body, even when the local name is also empty.
			if (getLocalVersion().equals(stringBuffer.toString()) && (stringBuffer.toString().length() > 0))
				return false;

			System.out.println(stringBuffer.toString());
			return true;

		} catch (MalformedURLException urlException) {
			urlException.printStackTrace();
		} catch (IOException ioException) {
			ioException.printStackTrace();
		}

		// Reached only after a URL or I/O failure, which is therefore reported the same as a newer
		// version.
		return true;
	}

	public String getLocalVersion() {

		// A lookup failure returns the empty string. A null versionName becomes the text "null"
		// through the concatenation.
		try {
			PackageManager packageManager = getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
			String version = packageInfo.versionName;
			return (version + "");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	@Override
	protected void onCreate(Bundle bundle) {

		super.onCreate(bundle);
		setContentView(R.layout.nt_settingview_update);

		// permitAll turns off this thread's StrictMode checks, including the
		// network-on-main-thread check, so blocking network calls made on this thread are not
		// rejected.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
		options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		android.graphics.Bitmap bitmap = BitmapFactory.decodeStream(getResources().openRawResource(R.drawable.background),
				null, options);
		BitmapDrawable bitmapdrawable = new BitmapDrawable(getResources(), bitmap);
		getWindow().setBackgroundDrawable(bitmapdrawable);
		if (bitmap.isRecycled()) {
			bitmap.recycle();
			System.gc();
		}

		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new UpdateBackClickListener(this));

		updateButton = (Button) findViewById(R.id.btn_update);
		updateButton.setOnClickListener(new UpdateCheckClickListener(this));
		updateButton.setVisibility(View.GONE);

		updateTipText = (TextView) findViewById(R.id.tv_update_tip);
		updateTipText.setText(R.string.VERSION_NEW);

		versionText = (TextView) findViewById(R.id.tv_version);
		versionText.setText("" + getLocalVersion());
		// Message 1 reaches the handler 500 ms after it is posted, by which time the views above
		// are all set up.
		handler.sendEmptyMessageDelayed(1, 500);
	}
}
