/*
 * Screen that lists the user's devices and lets the user pick one, open the form to add or edit
 * one, or leave after confirming. On resume it either starts LoadDevicesTask or reuses the list
 * held in AppShare, depending on AppShare's cache flag, and each load installs a new
 * DeviceListAdapter. Selecting a device enables only that row and stores its device id in AppShare
 * and in shared preferences. Static helpers give the listeners and the task in this package access
 * to private state and methods.
 */
package cn.com.lorvobex.ntotracking.ChooseView;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotracking.BaseActivity;
import cn.jpush.android.api.JPushInterface;
import app.model.ItemConfig;
import resourceIds.DrawableRes;
import resourceIds.IdRes;
import resourceIds.LayoutRes;
import resourceIds.StringRes;

import java.util.ArrayList;

@SuppressLint("ViewHolder")
public class NTChooseViewActivity extends BaseActivity
{
  private ListView listView;
  private DeviceListAdapter adapter;  
  private Button addButton;
  private AppShare appShare;
  private ArrayList devices;
  private int selectedIndex = 0;
  private Context context = null;
  private SharedPreferences preferences = null;
  /**
   * Editor for the preferences file opened in onCreate; selectDevice skips the write while it is
   * null.
   */
  private SharedPreferences.Editor editor = null;
  
  /**
   * Enables only the device at index and stores its device id as the app-wide selection. The id is
   * also written under the key that AutoLoginTask reads at startup.
   */
  private void selectDevice(int index)
  {
    // Every device is visited so only the one at index stays enabled; an index outside the list
    // leaves all disabled and the selection in AppShare unchanged, but still sets selectedIndex.
    for (int i = 0; i < devices.size(); i++) {
      if (i == index) {
          ((ItemConfig)devices.get(i)).setEnabled(true);
          // The stored value is the device id, not the list index.
          appShare.setSelectedIndex(((ItemConfig)devices.get(i)).getDeviceId());
          if (editor != null) 
          {
            editor.putString(getPackageName() + ".app_rember_choose_device_id", ((ItemConfig)devices.get(i)).getDeviceId() + "");
            editor.commit();
          }
      } else {
        ((ItemConfig)devices.get(i)).setEnabled(false);
      }
    }
    
    // The edited list is stored back into AppShare, and notifyDataSetChanged makes the adapter
    // redraw the select buttons.
    appShare.setTabs(devices);
    adapter.notifyDataSetChanged();
    selectedIndex = index;
  }

  private void startAddDevice()
  {
    Intent intent = new Intent(this, NTDeviceCreateActivity.class);
    // -1 marks a new device; NTDeviceCreateActivity uses it to show the add title and hide the
    // command buttons.
    intent.putExtra("device_position", -1);
    startActivity(intent);
  }

  private void startEditDevice(int position)
  {
    Intent intent = new Intent(this, NTDeviceCreateActivity.class);
    // Only the list position is passed, and the form looks the device up in AppShare's list by it,
    // so that list must have the same order as this one.
    intent.putExtra("device_position", position);
    startActivity(intent);
  }

  private void setupAdapter()
  {
    this.adapter = new DeviceListAdapter(this, this, this.devices);
    this.listView.setAdapter(this.adapter);
  }

  private void loadDevices()
  {
    AsyncTask task = new LoadDevicesTask(this);
    
    // When the user token is the string "4", the add button is hidden and nt_device_get4 is sent
    // with the channel; otherwise nt_device_get is sent with the user id. Both arguments start
    // with the same fixed prefix and the city.
    if (appShare.getUserToken().equals("4"))
    {
    	addButton.setVisibility(View.GONE);
    	task.execute(new String[] { "nt_device_get4", "$0^$" + appShare.getCity() + "$" + appShare.getChannel() });
    }
    else
    {
      task.execute(new String[] { "nt_device_get", "$0^$" + appShare.getCity() + "$" + appShare.getUserId() });
    }
  }


  private void showExitDialog(Context context)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle(getResources().getString(StringRes.exit_dialog_title));
    String message = context.getResources().getString(StringRes.exit_dialog_message);
    builder.setMessage(message);
    builder.setPositiveButton(getResources().getString(StringRes.confirm), new ConfirmDialogListener(this));
    builder.setNegativeButton(getResources().getString(StringRes.cancel), null);
    builder.show();
  }

  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(LayoutRes.activity_choose_device);    
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inPreferredConfig = Bitmap.Config.RGB_565;
    options.inPurgeable = true;
    options.inInputShareable = true;
    // Decoding as RGB_565 uses two bytes per pixel instead of four for the full-screen background.
    Bitmap bitmap = BitmapFactory.decodeStream(getResources().openRawResource(DrawableRes.background), null, options);
    BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
    getWindow().setBackgroundDrawable(drawable);
    if (bitmap.isRecycled())
    {
      bitmap.recycle();
      System.gc();
    }
    
    // The application object is cast to AppShare, which holds the token, user id, selection and
    // device list that both screens here read.
    appShare = (AppShare)getApplicationContext();
    devices = new ArrayList();
    context = getApplicationContext();
    preferences = context.getSharedPreferences(getPackageName() + ".APP_REMENBER", Context.MODE_PRIVATE);
    editor = preferences.edit();

    listView = (ListView)findViewById(IdRes.device_list);
    listView.setOnItemClickListener(new DeviceItemClickListener(this));
    
    addButton = (Button)findViewById(IdRes.add_button);
    addButton.setOnClickListener(new AddDeviceClickListener(this));
    
    // The add button is hidden for token "4" here as well as in loadDevices, so it is already
    // right before the first load ends.
    if (appShare.getUserToken().equals("4"))
    	{addButton.setVisibility(View.GONE);}
    else
    	{addButton.setVisibility(View.VISIBLE);}
    
    setupAdapter();
  }

  public boolean onKeyUp(int keyCode, KeyEvent event) {
	    boolean handled = false;
	    // Back asks for confirmation instead of leaving at once.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	showExitDialog(this);
	    	handled = true;
	    } 
	    else {
		    handled = super.onKeyUp(keyCode, event);	    	
	    }
	    return handled;
  }

  protected void onPause()
  {
    super.onPause();
    JPushInterface.onPause(this);
  }

  protected void onResume()
  {
    super.onResume();
    JPushInterface.onResume(this);
    // With no user id in AppShare the whole process exits instead of showing the list.
    if (appShare.getUserId() == null)
    {
      System.exit(0);
    }
    // It returns right after starting the load, because LoadDevicesTask sets the list and the
    // adapter itself when the reply arrives.
    if (appShare.isCacheEnabled())
    {
      loadDevices();
      return;
    }
    devices = appShare.getTabs();
    setupAdapter();
  }
  
  static AppShare getAppShare(NTChooseViewActivity activity)
  {
    return activity.appShare;
  }

  /**
   * Only the list reference is replaced; updateAdapter must follow for the view to show it.
   */
  static void setDevices(NTChooseViewActivity activity, ArrayList devices)
  {
    activity.devices = devices;
  }

  static void selectDeviceAt(NTChooseViewActivity activity, int position)
  {
    activity.selectDevice(position);
  }

  static void openAddDevice(NTChooseViewActivity activity)
  {
    activity.startAddDevice();
  }

  static void openEditDevice(NTChooseViewActivity activity, int position)
  {
    activity.startEditDevice(position);
  }

  static void updateAdapter(NTChooseViewActivity activity)
  {
    activity.setupAdapter();
  }
  
}
