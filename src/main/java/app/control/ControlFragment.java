/*
 * Drives a vehicle-control screen. initViews binds the layouts, the status text views and the
 * lock, unlock, alarm, trunk and locate buttons, with each action on two buttons, and registers a
 * broadcast receiver for two actions named after the package. While the fragment is resumed, a
 * Timer runs a RefreshTimerTask every five seconds after a one-second delay; onPause and onDestroy
 * cancel it and set paused. The package's listener, receiver, handler and task classes reach the
 * fragment's views and state through the static accessors, which take the fragment as their first
 * argument. Lock and unlock commands go through DataOptionDialog by SMS or GPRS, depending on the
 * application's mode.
 */
package app.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import resourceIds.BaseFragment;
import resourceIds.ClickIds;
import resourceIds.DrawableRes;
import resourceIds.IdRes;
import resourceIds.LayoutRes;
import resourceIds.StringRes;
import app.dataoption.DataOptionDialog;
import app.model.ItemConfig;
import patternUtil.EventLogger;
import util.ToastUtil;
import cn.com.lorvobex.AppShare;
import cn.jpush.android.api.JPushInterface;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ControlFragment extends BaseFragment {
    /**
     * Four-digit binary strings for the values 0 to 15, indexed by value, so index 5 holds "0101"
     * and index 10 holds "1010".
     */
    private static String[] nibbleCodes = {"0000",  "0001",  "0010",  "0011",  "0100",  "0101",   "0110", "0111", "1000", "1001", "1010", "1011", "1100", "1101", "1110", "1111" };

    private String paramOne;
    private String paramTwo;
    /**
     * Starts false and is changed only through setReady by the package's helper classes.
     */
    private boolean ready                    = false;// 是否准备好了
    /**
     * The default is replaced in initViews by the activity's package name, which then forms the
     * broadcast action names.
     */
    private String packageName               = "nto";
    /**
     * The application object cast to AppShare; it supplies the session key, login type, account,
     * GPRS mode and the shared device list.
     */
    private AppShare appContext;                     // 全局context
    
    private LinearLayout tabLayout;
    private RelativeLayout lockLayout;
    private RelativeLayout unlockLayout;
    private RelativeLayout alarmLayout;
    private RelativeLayout trunkLayout;
    private RelativeLayout locateLayout;
    private RelativeLayout moreLayout;

    private RelativeLayout mainLayout;
    private RelativeLayout detailLayout;
    
    private ImageButton lockButton,unlockButton,alarmButton,trunkButton,locateButton;

    private ImageButton lockMoreButton,unlockMoreButton,alarmMoreButton,trunkMoreButton,locateMoreButton;
    
    private TextView rpmLabel;
    private TextView vssLabel;
    private TextView volLabel;
    private TextView doorLabel;
    private TextView accLabel;

    private TextView rpmValue;
    private TextView vssValue;
    private TextView volValue;
    private TextView doorValue;
    private TextView accValue;

    private TextView rpmTopText;
    private TextView vssTopText;
    private TextView volTopText;
    private ImageView doorIcon;
    private ImageView engineIcon;
    
    /**
     * Stays empty until a helper class sets it through setSelectedCph.
     */
    private String selectedCph = "";
    private boolean initialized = true;
    private long lastActionTime = 0;
    /**
     * Created in onResume, then cancelled and set to null in onPause and onDestroy, so each resume
     * gets a fresh timer and task.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Starts as a new empty list in initViews and is exposed through getDeviceList; it is a
     * separate list from the one appContext.getDeviceList returns.
     */
    private ArrayList deviceList;
    /**
     * A blank ItemConfig until selectOnlineDevice or requestTracking replaces it with the selected
     * entry of the application's device list; the checks and both commands read its type, SIM
     * number, password and serial number.
     */
    private ItemConfig currentDevice;
    
    private String statusText = "";
    private String lastStatusBits;
    /**
     * True from onPause or onDestroy until the next onResume; while it is true, requestTracking
     * starts no load.
     */
    private boolean paused;
    private boolean dataLoaded = false;
    /**
     * The selected device's id as text; requestTracking uses its emptiness to decide between
     * loading tracking data and picking a device.
     */
    String currentId = "";
        
    /**
     * Built as a field initializer, so it already exists when onResume sends it message 5.
     */
    private Handler handler = new MessageHandler(this);

    // Accessors used by the listener, receiver, handler and task classes of this package
    static Handler getHandler(ControlFragment fragment) {
        return fragment.handler;
    }

    static ImageView getDoorIcon(ControlFragment fragment) {
        return fragment.doorIcon;
    }

    static ImageView getEngineIcon(ControlFragment fragment) {
        return fragment.engineIcon;
    }

    static boolean isDataLoaded(ControlFragment fragment) {
        return fragment.dataLoaded;
    }

    static TextView getRpmTopText(ControlFragment fragment) {
        return fragment.rpmTopText;
    }

    static TextView getVssTopText(ControlFragment fragment) {
        return fragment.vssTopText;
    }

    static TextView getVolTopText(ControlFragment fragment) {
        return fragment.volTopText;
    }

    static LinearLayout getTabLayout(ControlFragment fragment) {
        return fragment.tabLayout;
    }

    static RelativeLayout getLockLayout(ControlFragment fragment) {
        return fragment.lockLayout;
    }

    static RelativeLayout getUnlockLayout(ControlFragment fragment) {
        return fragment.unlockLayout;
    }

    static RelativeLayout getAlarmLayout(ControlFragment fragment) {
        return fragment.alarmLayout;
    }

    static RelativeLayout getTrunkLayout(ControlFragment fragment) {
        return fragment.trunkLayout;
    }

    static RelativeLayout getLocateLayout(ControlFragment fragment) {
        return fragment.locateLayout;
    }

    static RelativeLayout getMoreLayout(ControlFragment fragment) {
        return fragment.moreLayout;
    }

    static ArrayList getDeviceList(ControlFragment fragment) {
        return fragment.deviceList;
    }

    static RelativeLayout getMainLayout(ControlFragment fragment) {
        return fragment.mainLayout;
    }

    static RelativeLayout getDetailLayout(ControlFragment fragment) {
        return fragment.detailLayout;
    }

    static String getSelectedCph(ControlFragment fragment) {
        return fragment.selectedCph;
    }

    static TextView getRpmValue(ControlFragment fragment) {
        return fragment.rpmValue;
    }

    static TextView getVssValue(ControlFragment fragment) {
        return fragment.vssValue;
    }

    static TextView getVolValue(ControlFragment fragment) {
        return fragment.volValue;
    }

    static void setStatusText(ControlFragment fragment, String statusText) {
        fragment.statusText = statusText;
    }

    static void setReady(ControlFragment fragment, boolean ready) {
        fragment.ready = ready;
    }

    static void setPaused(ControlFragment fragment, boolean paused) {
        fragment.paused = paused;
    }

    static void setLastStatusBits(ControlFragment fragment, String lastStatusBits) {
        fragment.lastStatusBits = lastStatusBits;
    }

    static void setDataLoaded(ControlFragment fragment, boolean dataLoaded) {
        fragment.dataLoaded = dataLoaded;
    }

    static void setSelectedCph(ControlFragment fragment, String selectedCph) {
        fragment.selectedCph = selectedCph;
    }

    /**
     * These accessors forward to private methods, so the package's helper classes can run the
     * checks, send the commands and reselect the device.
     */
    static BitmapDrawable loadBitmapDrawable(ControlFragment fragment, int resDrawableId) {
        return fragment.loadBitmapDrawable(resDrawableId);
    }

    static boolean checkDeviceSelected(ControlFragment fragment) {
        return fragment.checkDeviceSelected();
    }

    static boolean checkPlateNumber(ControlFragment fragment) {
        return fragment.checkPlateNumber();
    }

    static boolean checkNetworkType(ControlFragment fragment) {
        return fragment.checkNetworkType();
    }

    static void sendCommand012(ControlFragment fragment) {
        fragment.sendCommand012();
    }

    static void requestTracking(ControlFragment fragment) {
        fragment.requestTracking();
    }

    static void selectOnlineDevice(ControlFragment fragment) {
        fragment.selectOnlineDevice();
    }

    static void sendCommand011(ControlFragment fragment) {
        fragment.sendCommand011();
    }

    static String getPackageName(ControlFragment fragment) {
        return fragment.packageName;
    }

    static String getStatusText(ControlFragment fragment) {
        return fragment.statusText;
    }

    static AppShare getAppContext(ControlFragment fragment) {
        return fragment.appContext;
    }

    static boolean isReady(ControlFragment fragment) {
        return fragment.ready;
    }

    static ImageButton getLocateButton(ControlFragment fragment) {
        return fragment.locateButton;
    }

    static ImageButton getLocateMoreButton(ControlFragment fragment) {
        return fragment.locateMoreButton;
    }

    static ImageButton getAlarmButton(ControlFragment fragment) {
        return fragment.alarmButton;
    }

    static ImageButton getAlarmMoreButton(ControlFragment fragment) {
        return fragment.alarmMoreButton;
    }

    static ImageButton getLockButton(ControlFragment fragment) {
        return fragment.lockButton;
    }

    static ImageButton getLockMoreButton(ControlFragment fragment) {
        return fragment.lockMoreButton;
    }

    static ImageButton getUnlockButton(ControlFragment fragment) {
        return fragment.unlockButton;
    }

    static ImageButton getUnlockMoreButton(ControlFragment fragment) {
        return fragment.unlockMoreButton;
    }

    static ItemConfig getCurrentDevice(ControlFragment fragment) {
        return fragment.currentDevice;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no arguments are set, paramOne and paramTwo stay null.
        if (getArguments() != null) {
            paramOne = getArguments().getString("param1");
            paramTwo = getArguments().getString("param2");
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.fragment_control;
    }

    /**
     * packageName and appContext are set first, because the receiver's action names and later
     * calls use them; the lookups assume rootView already holds the layout named by getLayoutId.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        packageName = getActivity().getPackageName();
        getActivity().getWindow().setBackgroundDrawable(loadBitmapDrawable(DrawableRes.control_background));
        appContext = (AppShare)getActivity().getApplicationContext();
        
        // Placeholder device and empty list, so the fields are not null before onResume selects a
        // real device.
        currentDevice = new ItemConfig();
        deviceList = new ArrayList();
        paused = false;
        
        tabLayout = (LinearLayout) rootView.findViewById(IdRes.tab_layout);
        moreLayout = (RelativeLayout) rootView.findViewById(IdRes.more_layout);

        lockLayout = (RelativeLayout) rootView.findViewById(IdRes.lock_layout);
        unlockLayout = (RelativeLayout) rootView.findViewById(IdRes.unlock_layout);
        alarmLayout = (RelativeLayout) rootView.findViewById(IdRes.alarm_layout);
        trunkLayout = (RelativeLayout) rootView.findViewById(IdRes.trunk_layout);
        locateLayout = (RelativeLayout) rootView.findViewById(IdRes.locate_layout);  
        
        lockLayout.setBackgroundDrawable(loadBitmapDrawable(DrawableRes.lock_layout_background));//锁定车辆
        unlockLayout.setBackgroundDrawable(loadBitmapDrawable(DrawableRes.unlock_layout_background));//解锁车辆
        alarmLayout.setBackgroundDrawable(loadBitmapDrawable(DrawableRes.alarm_layout_background));//设置防盗
        trunkLayout.setBackgroundDrawable(loadBitmapDrawable(DrawableRes.trunk_layout_background));//开启尾箱
        locateLayout.setBackgroundDrawable(loadBitmapDrawable(DrawableRes.locate_layout_background));//开启定位
        
        mainLayout = (RelativeLayout) rootView.findViewById(IdRes.main_layout);
        detailLayout = (RelativeLayout) rootView.findViewById(IdRes.detail_layout); 

        doorIcon = (ImageView)rootView.findViewById(IdRes.door_icon);
        engineIcon = (ImageView)rootView.findViewById(IdRes.engine_icon);

        // The screen opens on the main layout, with the detail and tab layouts hidden.
        mainLayout.setVisibility(View.VISIBLE);
        detailLayout.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        
        rpmLabel = (TextView)rootView.findViewById(IdRes.rpm_label);
        vssLabel = (TextView)rootView.findViewById(IdRes.vss_label);
        volLabel = (TextView)rootView.findViewById(IdRes.vol_label);
        doorLabel = (TextView)rootView.findViewById(IdRes.door_label);
        accLabel = (TextView)rootView.findViewById(IdRes.acc_label);
        
        rpmValue = (TextView)rootView.findViewById(IdRes.rpm_value);
        vssValue = (TextView)rootView.findViewById(IdRes.vss_value);
        volValue = (TextView)rootView.findViewById(IdRes.vol_value);
        doorValue = (TextView)rootView.findViewById(IdRes.door_value);
        accValue = (TextView)rootView.findViewById(IdRes.acc_value);
        
        rpmLabel.setText("RPM:");
        vssLabel.setText("VSS:");
        volLabel.setText("VOL:");
        doorLabel.setText("DOOR:");
        accLabel.setText("ACC:");
        
        // Placeholder readings shown until status data arrives.
        rpmValue.setText("0");
        vssValue.setText("0");
        volValue.setText("0");
        doorValue.setText("Off");
        accValue.setText("Off");
        
        lockButton = (ImageButton) rootView.findViewById(IdRes.lock_button);
        unlockButton = (ImageButton) rootView.findViewById(IdRes.unlock_button);
        alarmButton = (ImageButton) rootView.findViewById(IdRes.alarm_button);
        trunkButton = (ImageButton) rootView.findViewById(IdRes.trunk_button);
        locateButton = (ImageButton) rootView.findViewById(IdRes.locate_button);

        lockButton.setBackgroundResource(DrawableRes.lock_button_normal);//锁定车辆
        unlockButton.setBackgroundResource(DrawableRes.unlock_button_normal);//解锁车辆
        alarmButton.setBackgroundResource(DrawableRes.alarm_button_normal);//设置防盗
        locateButton.setBackgroundDrawable(loadBitmapDrawable(DrawableRes.locate_button_start));//开启定位
        
        rpmTopText = (TextView)rootView.findViewById(IdRes.rpm_top_text);
        vssTopText = (TextView)rootView.findViewById(IdRes.vss_top_text);
        volTopText = (TextView)rootView.findViewById(IdRes.vol_top_text);  
        
        lockMoreButton = (ImageButton) rootView.findViewById(IdRes.lock_more_button);
        unlockMoreButton = (ImageButton) rootView.findViewById(IdRes.unlock_more_button);
        alarmMoreButton = (ImageButton) rootView.findViewById(IdRes.alarm_more_button);
        trunkMoreButton = (ImageButton) rootView.findViewById(IdRes.trunk_more_button);
        locateMoreButton = (ImageButton) rootView.findViewById(IdRes.locate_more_button);

        lockMoreButton.setBackgroundResource(DrawableRes.lock_button_normal);//锁定车辆
        unlockMoreButton.setBackgroundResource(DrawableRes.unlock_button_normal);//解锁车辆
        alarmMoreButton.setBackgroundResource(DrawableRes.alarm_button_normal);//设置防盗
        locateMoreButton.setBackgroundDrawable(loadBitmapDrawable(DrawableRes.locate_button_start));//开启定位
        
        // Each action's main button and its "more" button share one listener instance, so both
        // buttons behave the same; the trunk buttons get a MoreViewClickListener and the locate
        // buttons get a ToggleClickListener.
        lockButton.setOnClickListener(lockClickListener);
        unlockButton.setOnClickListener(unlockClickListener);
        alarmButton.setOnClickListener(alarmClickListener);
        trunkButton.setOnClickListener(trunkClickListener);
        locateButton.setOnClickListener(locateClickListener);
        
        lockMoreButton.setOnClickListener(lockClickListener);
        unlockMoreButton.setOnClickListener(unlockClickListener);
        alarmMoreButton.setOnClickListener(alarmClickListener);
        trunkMoreButton.setOnClickListener(trunkClickListener);
        locateMoreButton.setOnClickListener(locateClickListener);
        
        // For a package named "a.b", the filter matches "action.a.b.dataoptionstatus" and
        // "com.a.b.refreshSelectCph".
        IntentFilter dataFilter = new IntentFilter();
        dataFilter.addAction("action." + packageName + ".dataoptionstatus");
        dataFilter.addAction("com." + packageName + ".refreshSelectCph");
        // From API 33 (TIRAMISU), a runtime receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching it.
        if (android.os.Build.VERSION.SDK_INT>= android.os.Build.VERSION_CODES.TIRAMISU) {
            this.getActivity().registerReceiver(statusReceiver, dataFilter, Context.RECEIVER_NOT_EXPORTED);
        }else {
            this.getActivity().registerReceiver(statusReceiver, dataFilter);
        }
    }
    
    @Override
    public void initData() {

        
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false reports that the message was not consumed here; the fragment's messages
        // are processed by the separate MessageHandler.
        return false;
    }
    
    /**
     * Stops the refresh timer and unregisters the receiver that initViews registered;
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        paused = true;
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        // With both fields null, a later onResume builds a new Timer and task, because a cancelled
        // Timer cannot schedule again.
        timerTask = null; 
        timer = null;
        this.getActivity().unregisterReceiver(statusReceiver);
    }
    
    /**
     * Tears down the timer like onDestroy but keeps the receiver registered, so broadcasts are
     * still received while the screen is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        JPushInterface.onPause(this.getActivity());
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
           
        timerTask = null; 
        timer = null;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        JPushInterface.onResume(this.getActivity());
        // With no session key, the whole process ends through System.exit(0) and nothing below
        // runs.
        if (appContext.getSessionKey() == null) {
            System.exit(0);
        }
        handler.sendEmptyMessage(5);
        paused = false;
        Log.i("NTControlViewActivity", "onResume ");
        // Selecting the device before scheduling lets the first tick, 1000 ms later, find
        // currentId already set; after that the task runs every 5000 ms.
        selectOnlineDevice();
        // The null checks reuse existing objects; java.util.Timer throws IllegalStateException for
        // a cancelled timer or a task that was already scheduled.
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new RefreshTimerTask(this);
        }
        timer.schedule(timerTask, 1000, 5 * 1000);
        
    }

    /**
     * These field initializers run before initViews, so the listeners exist when the buttons are
     * bound to them.
     */
    View.OnClickListener lockClickListener = new LockClickListener(this);
    
    View.OnClickListener unlockClickListener = new UnlockClickListener(this);
    
    View.OnClickListener alarmClickListener = new AlarmClickListener(this);
    
    View.OnClickListener trunkClickListener = new MoreViewClickListener(this);
    
    View.OnClickListener locateClickListener = new ToggleClickListener(this);
	  
    /**
     * Rejects the current device, with a toast, when its type equals "JT88"; any other type
     * passes. The type must not be null, because equals is called on it.
     */
    private boolean checkDeviceSelected() {
        if (currentDevice.getDeviceType().equals("JT88")) {
            ToastUtil.show(this.getActivity(), getResources().getString(StringRes.unsupported_device));
            return false;
        }
        return true;
    }
    
    /**
     * Passes only when the current device's SIM number is non-empty; an empty number shows a toast
     * and returns false.
     */
    private boolean checkPlateNumber() {
        if (currentDevice.getSimNumber().length() <= 0) {
            ToastUtil.show(this.getActivity(), getResources().getString(StringRes.no_plate_number));
            return false;
        }
        return true;
    }

    /**
     * Login types "3" and "4" pass; any other value shows a toast and returns false. A null login
     * type would throw on equals.
     */
    private boolean checkNetworkType() {
        String networkType = appContext.getLoginType();
        if (networkType.equals("3") || networkType.equals("4")) {
            return true;
        }else {
            ToastUtil.show(this.getActivity(), getResources().getString(StringRes.unsupported_login_type));
            return false;
        }
        
    }
    
	/**
	 * Registered in initViews and unregistered in onDestroy.
	 */
	private BroadcastReceiver statusReceiver = new StatusReceiver(this);
	
	/**
	 * Logs the click event, then sends command 011 to the current device's SIM number, labelled
	 * with the lock_command string. With password "123456", the SMS body is "123456#011#"; in GPRS
	 * mode, the serial number, device type, "011#", "phone", "123456#" and the session key are
	 * passed instead.
	 */
	private void sendCommand011() {
        String status;
        status = getResources().getString(StringRes.lock_command);
        EventLogger.log(this.getActivity(), ClickIds.control_command);
        DataOptionDialog dataOptionDialog = new DataOptionDialog(getActivity(), currentDevice.getSimNumber());

        if (!appContext.isGprsMode()) { //直接发送短信
            dataOptionDialog.sendSms(status, currentDevice.getPassword() + "#011#");
        }else { //通过GPRS发送
            dataOptionDialog.sendGprs(status, "", currentDevice.getSerialNumber(), currentDevice.getDeviceType(), "011#", "phone", currentDevice.getPassword() + "#", appContext.getSessionKey());
        }
    }

    /**
     * Same flow as sendCommand011, but with command 012 and the unlock_command string label; with
     * password "123456", the SMS body is "123456#012#".
     */
    private void sendCommand012() {
        
        String status;
        status = getResources().getString(StringRes.unlock_command);
        
        EventLogger.log(this.getActivity(), ClickIds.control_command);
        DataOptionDialog dataOptionDialog = new DataOptionDialog(getActivity(), currentDevice.getSimNumber());

        if (!appContext.isGprsMode()) { //直接发送短信
            dataOptionDialog.sendSms(status, currentDevice.getPassword() + "#012#");
        }else { //通过GPRS发送
            dataOptionDialog.sendGprs(status, "", currentDevice.getSerialNumber(), currentDevice.getDeviceType(), "012#", "phone", currentDevice.getPassword() + "#", appContext.getSessionKey());
        }
        
    }

    // Loads the tracking data of the current device, or picks the selected device when none is set yet
    private void requestTracking() {
        // Loads only when an id is known and the screen is not paused; with a known id while
        // paused, nothing happens. For id "42", account "u" and key "k", the request string is
        // "42$0^u$u$k".
        if ((currentId.length() > 0) && !paused) {
            new LoadDeviceTrackDataTask(this).execute(new String[] { "nt_tracking_get", currentId + "$0^" + appContext.getAccount() + "$" + appContext.getAccount() + "$" + appContext.getSessionKey() });
        }else if (currentId.length() == 0) {
            ArrayList deviceServiceList = appContext.getDeviceList();
            for (int i=0;i<deviceServiceList.size();i++) {
            	if (((ItemConfig)deviceServiceList.get(i)).isSelected()) {
                   currentDevice  = ((ItemConfig)deviceServiceList.get(i)); 
                   currentId = String.valueOf(((ItemConfig)deviceServiceList.get(i)).getDeviceId());
                   break;
                   
                }
            }
        }
    }


    /**
     * The first entry marked selected wins; when none is selected, currentDevice and currentId
     * keep their earlier values.
     */
    private void selectOnlineDevice() {
        ArrayList deviceServiceList = appContext.getDeviceList();
        for (int i=0;i<deviceServiceList.size();i++) {
            if (((ItemConfig)deviceServiceList.get(i)).isSelected()) {
                currentDevice  = ((ItemConfig)deviceServiceList.get(i)); 
                currentId = String.valueOf(((ItemConfig)deviceServiceList.get(i)).getDeviceId());
                break;
            }
        }
        
    }

	/**
	 * Decodes a raw drawable resource at RGB_565, which uses two bytes per pixel, into a
	 * BitmapDrawable.
	 */
	private BitmapDrawable loadBitmapDrawable(int resDrawableId) {
	    BitmapDrawable bitmapDrawable = null;
	    
	    try {
	        BitmapFactory.Options opt = new BitmapFactory.Options();  
            opt.inPreferredConfig = Bitmap.Config.RGB_565;   
            opt.inPurgeable = true;  
            opt.inInputShareable = true; 
            InputStream inputStream = getResources().openRawResource(resDrawableId);
            Bitmap bitmap = null;
	        try {
                // If stream decoding throws, decodeResource retries with default options.
                bitmap = BitmapFactory.decodeStream(inputStream, null, opt) ;
                bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
            }catch (Exception e) {
               bitmap = BitmapFactory.decodeResource(getResources(), resDrawableId);  
               bitmapDrawable = new BitmapDrawable(getResources(), bitmap);  
                
            }
            // An exception thrown here or in the outer block is caught below, and the method
            // returns whatever bitmapDrawable held at that point, which may be null.
            inputStream.close();
	        if (bitmap.isRecycled()) {
                bitmap.recycle();
                System.gc();
            }
	    }catch (Exception e2) {
           
        }catch (Error error) {
            // Errors such as OutOfMemoryError reach the caller instead of being swallowed like
            // exceptions.
            throw error;
        }
	    return bitmapDrawable;
	}

}
