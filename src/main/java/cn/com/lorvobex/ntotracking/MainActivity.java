/*
 * Runs the main tracking screen: four tab radios swap fragments into one container, the title
 * opens an option list for the current device, and a sound button flips a flag kept in the
 * AppShare application object. onCreate finds the views and wires their listeners, then registers
 * SDKReceiver, requests the device list, redraws the sound button, may show the location alert and
 * syncs JPush tags. Picking a list row calls handleOption, which takes the first enabled tab item
 * as the current device and opens history, alarms or a code dialog. Static accessors at the end
 * let classes in this package reach the private state, such as busy, the handler and the list.
 */
package cn.com.lorvobex.ntotracking;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.control.ControlFragment;
import app.dataoption.DataOptionDialog;
import app.devices.DeviceListFragment;
import app.map.MapFragment;
import app.settings.SettingFragment;
import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotracking.MapsView.NTAlarmsListActivity;
import cn.com.lorvobex.ntotracking.MapsView.NTMapsHistoryActivity;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import app.model.ItemConfig;
import patternUtil.EventLogger;
import util.InputValidator;
import util.ToastUtil;
import resourceIds.ClickIds;
import resourceIds.DrawableRes;
import resourceIds.IdRes;
import resourceIds.LayoutRes;
import resourceIds.StringRes;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public class MainActivity extends FragmentBaseActivity {

	/**
	 * Registered in onCreate for two custom actions and unregistered in onDestroy.
	 */
	private SDKReceiver sdkReceiver;
	/**
	 * True while the option list is open. The title and the refresh button flip it; handleOption and the end of
	 * onCreate set it back to false.
	 */
	private boolean busy = false;
	protected static final String TAG = null;
	/**
	 * Static, so shared by every instance and readable from anywhere. It is true after onResume,
	 * onPostResume or onRestart and false after onPause.
	 */
	public static boolean resumed = false;
	private ListView listView;
	private RadioButton firstRadio;
	private Button mainButton;
	private TextView titleView;
	private Button refreshButton;
	private RadioGroup radioGroup;
	/**
	 * Starts as an empty ItemConfig built in onCreate. handleOption replaces it with the first
	 * enabled tab item, and checkLabel and checkDeviceCode read that value. If no tab item is
	 * enabled, the earlier value stays.
	 */
	private ItemConfig deviceItem;
	private AppShare appShare;
	

	/**
	 * Message code handled by handler; the message's obj must be a Set<String> of tags.
	 */
	static final int MSG_SET_TAGS = 1002;

	/**
	 * Private preferences file named from the package name plus ".APP_REMENBER". It holds the push
	 * token, the last channel and the push setting flag under package-prefixed keys.
	 */
	private SharedPreferences preferences = null;
	private SharedPreferences.Editor editor = null;
	/**
	 * Read from preferences in onCreate with each ':' turned into '0'. syncTags splits it on
	 * commas into JPush tags, and it stays empty if nothing was saved.
	 */
	private String pushToken = "";
	private Context context = null;

	/**
	 * Returns false and shows a toast when the current device's type is exactly "JT88".
	 * handleOption then returns before any dialog is shown. Every other type passes.
	 */
	private boolean checkDeviceCode() {
		boolean ret = true;
		if (deviceItem.getDeviceType().equals("JT88")) {
			ToastUtil.show(
					MainActivity.this,
					getResources().getString(
							StringRes.deviceTypeNotSupported));
			ret = false;
		}

		return ret;
	}
	/**
	 * Shows the location-settings alert only when AppShare reports location as enabled. showAlert
	 * then sets that flag to true again.
	 */
	private void showAlertIfNeeded() {
		if (appShare.isLocationEnabled()) {
			showAlert(MainActivity.this, getResources().getString(StringRes.alertMessage));
		}
	}
	/**
	 * Rejects a device whose SIM number has length zero and shows a toast. The code dialog in
	 * handleOption is built from that number.
	 */
	private boolean checkLabel() {
		boolean ret = true;
		if (deviceItem.getSimNumber().length() <= 0) {
			ToastUtil.show(
					MainActivity.this,
					getResources().getString(StringRes.deviceLabelEmpty));
			ret = false;
		}

		return ret;
	}
/**
 * Joins a fixed set of android.os.Build fields as "Name:value;" pairs, e.g.
 * "Board:x;Bootloader:y;…;USER:z;", so the result always ends in a semicolon. If any step throws,
 * appending stops and the part built so far is returned.
 */
private String buildDeviceInfo(){
	StringBuffer info = new StringBuffer();
	try {
		info.append("Board:" + Build.BOARD);
		info.append(";");
		info.append("Bootloader:" + Build.BOOTLOADER);
		info.append(";");
		info.append("Brand:" + Build.BRAND);
		info.append(";");
		info.append("CPU_ABI:" + Build.CPU_ABI);
		info.append(";");
		info.append("CPU_ABI2:" + Build.CPU_ABI2);
		info.append(";");
		info.append("DEVICE:" + Build.DEVICE);
		info.append(";");
		info.append("DISPLAY:" + Build.DISPLAY);
		info.append(";");
		info.append("HOST:" + Build.HOST);
		info.append(";");
		info.append("TIME:" + Build.TIME);
		info.append(";");
		info.append("USER:" + Build.USER);
		info.append(";");
	} catch (Exception e) {
	}
	
	
	return info.toString();
}
	/**
	 * Starts DeviceListLoadTask with a method name and a "$"-joined argument. When the user token
	 * equals "4", it calls nt_device_get4 and the argument ends with the channel. Otherwise it
	 * calls nt_device_get and the argument ends with the user ID, e.g. city "SZ" and user ID 12
	 * give "$0^$SZ$12". Exceptions are swallowed, so nothing is loaded and nothing is reported.
	 */
	private void requestDeviceGet() {
		try {
			DeviceListLoadTask dptask = new DeviceListLoadTask(MainActivity.this);
			if (appShare
					.getUserToken().equals("4")) {
				dptask.execute(
						"nt_device_get4",
						"$0^$"
								+ appShare
										.getCity()
								+ "$"
								+ appShare
										.getChannel());
			} else {
				dptask.execute(
						"nt_device_get",
						"$0^$"
								+ appShare
										.getCity()
								+ "$"
								+ appShare
										.getUserId());
			}
		} catch (Exception e) {
		}
	}

	
	
	/**
	 * Bound to the looper of the thread that builds the activity. It forwards MSG_SET_TAGS to
	 * JPushInterface.setTags, so syncTags and the delayed retry both go through this one path.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SET_TAGS:
				// Unchecked cast; every sender in this class puts a Set<String> in msg.obj.
				JPushInterface.setTags(getApplicationContext(),
						(Set<String>) msg.obj, tagAliasCallback);
				break;
			}
		}
	};
	/**
	 * Receives JPush's result for setTags. Only one result code leads to reposting the same tags;
	 * every other code, success included, is ignored.
	 */
	private final TagAliasCallback tagAliasCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			switch (code) {
			case 6002:
				// timed out: try setting the tags again after a minute
				handler.sendMessageDelayed(
						handler.obtainMessage(MSG_SET_TAGS, tags),
						1000 * 60);
				break;
			default:
				break;
			}

		}

	};


	/**
	 * Keeps the sound button image in step with AppShare's sound flag. It runs after each toggle
	 * and once in onCreate's finally block, which corrects the "on" image that onCreate sets
	 * first.
	 */
	private void updateButtonBackground() {
		if (appShare.isSoundEnabled()) {
			mainButton.setBackgroundResource(DrawableRes.buttonOn);
		} else {

			mainButton.setBackgroundResource(DrawableRes.buttonOff);

		}
	}
	/**
	 * type is the clicked list position: 0 opens map history, 1 the alarm list, and 2 the code
	 * dialog. A device ID of zero or less only shows a toast, leaving the list open and busy
	 * unchanged. For types 0 and 1, options stays empty, so neither dialog branch fires but the
	 * list is still hidden.
	 */
	private void handleOption(int type) {
		
		String body = "";
		String options = "";
		ArrayList<ItemConfig> tempItems = appShare.getTabs();
		for (int iq = 0; iq < tempItems.size(); iq++) {
			if (tempItems.get(iq).isEnabled()) {
				deviceItem = tempItems.get(iq);
				break;
			}
		}

		if (deviceItem.getDeviceId() <= 0) {
			ToastUtil.show(
					MainActivity.this,
					getResources().getString(StringRes.deviceLevelMissing));
		} else {
			if (type == 0) {
				startActivity(new Intent(
					getApplicationContext(),
					NTMapsHistoryActivity.class));
			}
			else if (type == 1) {
				startActivity(new Intent(
						getApplicationContext(),
						NTAlarmsListActivity.class));
			
			} else {
				
				// Type 2 goes on only if the SIM number is set and the type is not JT88. Either
				// failed check returns early, so the list stays visible and busy stays true.
				if(type==2){
					
			if (checkLabel()) {
				if (checkDeviceCode()) {
					EventLogger.log(this, ClickIds.codeOption);
					body = getResources().getString(StringRes.optionCode);
					options = "0123456789#";

				} else {

					return;
				}
			} else {
				return;
			}
					
				}
		
			
			}

			// Built for every valid type, but shown only when options holds the digit string that
			// type 2 sets.
			DataOptionDialog optionDialog = new DataOptionDialog(MainActivity.this, deviceItem.getSimNumber());

			// With sound off, the plain code dialog gets password + "#" + options. With sound on, the
			// random-code dialog also gets the serial number and device type.
			if (!appShare.isSoundEnabled()) {
				
				if ((options.contains("0123456789#"))) {
					optionDialog.showCodeDialog(body,
							getResources().getString(
									StringRes.codeDialogText),
								deviceItem.getPassword() + "#" + options);
				}
			} else {
				
				if ((options.contains("0123456789#"))) {
					optionDialog.showRandomCodeDialog(
							body,
							getResources().getString(
									StringRes.codeDialogText),
							deviceItem.getSerialNumber(),
							deviceItem.getDeviceType(), options, "phone",
							deviceItem.getPassword() + "#", appShare
									.getUserId(), "");
				}
			}
			
			// Reached for types 0 and 1 and for a type 2 that passed both checks.
			listView.setVisibility(View.GONE);

			// Clearing busy makes the next title click open the list again.
			busy = false;
			
		}

	}
	
	/**
	 * Asks before leaving. OK ends the whole process through System.exit instead of finishing the
	 * activity; Cancel only closes the dialog.
	 */
	private void showExitDialog(Context at) {
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(
				at);
		builder.setTitle(getResources().getString(StringRes.exitTitle));
		builder.setMessage(at.getResources().getString(
				StringRes.exitMessage));
		builder.setPositiveButton(getResources().getString(StringRes.ok),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						System.exit(RESULT_OK);
					}
				});
		builder.setNegativeButton(getResources().getString(StringRes.cancel), null);
		builder.show();

	}
	
	
	/**
	 * Sends nt_user_push_setting through GetPushSettingTask. The argument joins channel, tag, a
	 * fixed 1, the default language code and the device info with "$", and ends in four more "$".
	 * Afterwards it commits "1" under push_setting_flag, synchronously through commit.
	 */
	private void uploadPushSetting() {

		String deviceInfo = buildDeviceInfo();

		String language = Locale.getDefault().getLanguage();

		GetPushSettingTask pushTask = new GetPushSettingTask(
				MainActivity.this);

		pushTask.execute("nt_user_push_setting",
				appShare.getChannel()
						+ "$"
						+ appShare.getTag()
						+ "$1$"
						+ language
						+ "$"
						+ deviceInfo
						+ "$$$$");
		
		if (null!=editor) {
			editor.putString(getPackageName()
					+ ".push_setting_flag", "1");
			editor.commit();
		}
	}

	/**
	 * Sets AppShare's location flag to true before the dialog is built. OK opens the system
	 * location source settings screen; Cancel only dismisses.
	 */
	private void showAlert(Context context, String message) {
		appShare.setLocationEnabled(true);
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(
				context);
		builder.setTitle("Alert");
		builder.setMessage(message);
		builder.setPositiveButton(
				context.getResources().getString(StringRes.ok),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

						Intent intent = new Intent(
								android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						startActivity(intent);
					
					}
				});

		builder.setNegativeButton(
				context.getResources().getString(StringRes.cancel),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.show();
	}
	
	/**
	 * Compares the current channel with the one saved under app_userid_last. On a change it saves
	 * the new channel and uploads the push settings again. Then, if a token exists, it splits the
	 * token on commas into an ordered set, so "a,b,a" yields {a, b}, and posts MSG_SET_TAGS. A
	 * single invalid tag returns at once and no tags are set.
	 */
	private void syncTags() {
		
		
		String lastChannel = preferences.getString(getPackageName()
				+ ".app_userid_last", "0");
		
	
			// The saved value defaults to "0", so on a first run with channel 0 nothing is
			// uploaded. parseInt throws if the stored value is not a number.
			if (appShare
					.getChannel() != Integer.parseInt(lastChannel)) {
				
				if (null!=editor) {
					editor.putString(getPackageName()
							+ ".app_userid_last", appShare
									.getChannel()+"");
					editor.commit();
				}
				
				
				uploadPushSetting();
				
			}
			
		if (pushToken.length() > 0) {
			String[] tokens = pushToken.split(",");

			Set<String> tagSet = new LinkedHashSet<String>();

			
			for (String tag : tokens) {

				if (!InputValidator.isValidTag(tag)) {

					return;
				}

				tagSet.add(tag);
			}

			handler.sendMessage(handler.obtainMessage(MSG_SET_TAGS, tagSet));
		} 
	
	}

	/**
	 * Holds one fragment per tab, created once with the activity and reused. The tab listener
	 * picks index 0 to 3 from this array, and onCreate shows index 0.
	 */
	private Fragment[] mFragments = {
			new ControlFragment(), new MapFragment(),
			new DeviceListFragment(), new SettingFragment() };

	/**
	 * Views must be found before their listeners and visibility calls use them. The finally block
	 * runs the startup requests whether or not the receiver registration throws. The final block
	 * resets the bar to its closed state and shows the first tab.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutRes.activityMain);

		try {
			// Decodes the background as RGB_565, which uses two bytes per pixel instead of four.
			// Any failure keeps the default window background.
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inPurgeable = true;
			options.inInputShareable = true;
			Bitmap bmp = null;
			java.io.InputStream stream = getResources().openRawResource(DrawableRes.background);
			bmp = BitmapFactory.decodeStream(stream, null,
					options);
			stream.close();
			BitmapDrawable drawable = new BitmapDrawable(getResources(), bmp);
			getWindow().setBackgroundDrawable(drawable);
			if (bmp.isRecycled()) {
				bmp.recycle();
				System.gc();
			}

		} catch (Exception e) {
		}

		appShare = (AppShare) getApplicationContext();
		context = getApplicationContext();
		
		preferences = context.getSharedPreferences(getPackageName()
				+ ".APP_REMENBER", Context.MODE_PRIVATE);
		editor = preferences.edit();
		if (null!=preferences)
		 pushToken = preferences.getString(getPackageName()
					+ ".push_setting_token", "");
		
	
		// Matches the launch screen, which also turns each ':' into '0' before it stores the
		// token.
		pushToken=pushToken.replace(":", "0");
		
		deviceItem = new ItemConfig();

		radioGroup = (RadioGroup) this.findViewById(IdRes.tabGroup);
		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Maps each of the four tab IDs to fragment index 0 to 3.
						int j = -1;
						if (checkedId == resourceIds.IdRes.tabFirst) {

							j = 0;

						} else if (checkedId == resourceIds.IdRes.tabSecond) {

							j = 1;
						} else if (checkedId == resourceIds.IdRes.tabThird) {

							j = 2;
						}

						else if (checkedId == resourceIds.IdRes.tabFourth) {

							j = 3;
						}

						getSupportFragmentManager().beginTransaction().replace(resourceIds.IdRes.fragmentContainer,
								mFragments[j]).commit();

					}
				});

		listView = (ListView) this.findViewById(resourceIds.IdRes.optionList);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				handleOption(position);
			}

		});
		
		// Rows 0, 1 and 2 here are the type values that handleOption receives: history, alarms and
		// code.
		listView.setAdapter(new DeviceListAdapter(this, this, new String[] {
				getResources().getString(StringRes.optionHistory), getResources().getString(StringRes.optionAlarms), getResources().getString(StringRes.optionCode) }));
		
		refreshButton = (Button) this.findViewById(IdRes.refreshButton);

		refreshButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {

				// When the list is open, this hides the list and the refresh button and shows the
				// sound button; when it is closed, it does the reverse. The title stays visible
				// either way.
				if (busy) {

					mainButton.setVisibility(View.VISIBLE);

					refreshButton.setVisibility(View.GONE);

					listView.setVisibility(View.GONE);

					titleView.setVisibility(View.VISIBLE);

					busy = false;

				} else {

					mainButton.setVisibility(View.GONE);
					refreshButton.setVisibility(View.VISIBLE);

					listView.setVisibility(View.VISIBLE);

					titleView.setVisibility(View.VISIBLE);
					busy = true;

				}

			}
		});

		mainButton = (Button) this.findViewById(resourceIds.IdRes.mainButton);

		mainButton.setBackgroundResource(DrawableRes.buttonOn);

		mainButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {


					// Flips the sound flag kept in AppShare, logs the matching click event, then
					// redraws the button.
					if (appShare.isSoundEnabled()) {
						appShare
								.setSoundEnabled(false);

						EventLogger.log(MainActivity.this, ClickIds.soundOff);
					} else {
						appShare
								.setSoundEnabled(true);

						EventLogger.log(MainActivity.this, ClickIds.soundOn);
					}

					updateButtonBackground();

			}
		});

		titleView = (TextView) this.findViewById(resourceIds.IdRes.titleText);

		titleView.setVisibility(View.VISIBLE);
		// The title (the current device) opens and closes the option list.
		titleView.setOnClickListener(new ToggleClickListener(MainActivity.this));

		try {
		IntentFilter filter = new IntentFilter();
		filter.addAction("permission check error");
		filter.addAction("network error");
		sdkReceiver = new SDKReceiver(MainActivity.this);
		// From API 33 on, registering a receiver needs an exported or not-exported flag, so that
		// branch passes RECEIVER_EXPORTED.
		if (android.os.Build.VERSION.SDK_INT >= 33) {
			registerReceiver(sdkReceiver, filter, Context.RECEIVER_EXPORTED);
		} else {
			registerReceiver(sdkReceiver, filter);
		}
		
		
			mainButton.setVisibility(View.VISIBLE);

			
		
		} catch (Exception e) {
		} finally {

			requestDeviceGet();
			updateButtonBackground();
			showAlertIfNeeded();
			syncTags();
		}
		
		// This is the closed-list start state: the sound button and the title show, matching busy
		// being false.
		refreshButton.setVisibility(View.GONE);

		mainButton.setVisibility(View.VISIBLE);

		listView.setVisibility(View.GONE);

		titleView.setVisibility(View.VISIBLE);

		busy = false;
		
		Fragment fragment = mFragments[0];
		if (fragment != null) {
			getSupportFragmentManager().beginTransaction().replace(IdRes.fragmentContainer, fragment)
					.commit();
		}

		// Checking the first radio keeps the tab bar in step with the fragment shown just above.
		firstRadio = (RadioButton) this.findViewById(resourceIds.IdRes.tabFirst);
		firstRadio.setChecked(true);
		
	}
	@Override
	protected void onDestroy() {
		
	
			super.onDestroy();

			// Undoes the registration done in onCreate.
			unregisterReceiver(sdkReceiver);
	}
	/**
	 * Back is consumed here and turned into the exit dialog, so the default finish never runs.
	 * Other keys go to the superclass.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			showExitDialog(MainActivity.this);

			return true;
		}

		return super.onKeyUp(keyCode, event);
		

	}

	@Override
	protected void onPause() {
		super.onPause();
		
		MainActivity.resumed = false;
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		MainActivity.resumed = true;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		MainActivity.resumed = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MainActivity.resumed = true;
	}

	
	/**
	 * Shows the option labels as plain text rows. getItem returns the position itself, and getView
	 * inflates a new row on every call instead of reusing view.
	 */
	private class DeviceListAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		private String[] items = null;

		public DeviceListAdapter(MainActivity cd, Context context, String[] items) {

			mInflater = LayoutInflater.from(context);
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.length;
		}

		@Override
		public Object getItem(int i) {

			return i;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(final int position, View view, ViewGroup arg2) {

			view = mInflater.inflate(resourceIds.LayoutRes.listItem, null);

			TextView label = (TextView) view.findViewById(resourceIds.IdRes.itemText);

			
			label.setText(items[position]);

			return view;
		}
	}
	
	/**
	 * These package-level static methods give other classes in this package read and write access
	 * to private fields, and let them call private methods of a given activity.
	 */
	static AppShare getAppShare(MainActivity activity) {
		return activity.appShare;
	}

	static TextView getTitleView(MainActivity activity) {
		return activity.titleView;
	}

	static Handler getHandler(MainActivity activity) {
		return activity.handler;
	}

	static void handleOption(MainActivity activity, int type) {
		activity.handleOption(type);
	}

	static boolean isBusy(MainActivity activity) {
		return activity.busy;
	}

	static void setBusy(MainActivity activity, boolean busy) {
		activity.busy = busy;
	}

	static ListView getListView(MainActivity activity) {
		return activity.listView;
	}

	static void updateButtonBackground(MainActivity activity) {
		activity.updateButtonBackground();
	}
	
}
