/*
 * Runs the main vehicle control screen: readout panels for RPM, speed, voltage, door and ACC, two
 * rows of option buttons, and two command texts with codes "012#" and "011#" sent through
 * DataOptionDialog. onCreate builds and wires the views, giving each bottom button the same
 * listener object as its top counterpart, and registers statusReceiver for two action names built
 * from the package name. onResume restarts a 5-second Timer running StatusRefreshTask, picks the
 * first enabled tab as the current car and calls fetchTrackingData, which starts
 * LoadDeviceTrackDataTask. onPause and onDestroy cancel the timer and set paused, so
 * fetchTrackingData starts no new request. The static helpers let the listener, receiver, handler
 * and task classes in this package read and change this activity's private state.
 */
package cn.com.lorvobex.ntotracking.ControlView;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotracking.BaseActivity;
import cn.jpush.android.api.JPushInterface;
import app.dataoption.DataOptionDialog;
import app.model.ItemConfig;
import res.R;
import resourceIds.ClickIds;
import patternUtil.EventLogger;
import util.ToastUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 控车主界面
 *
 */

public class NTControlViewActivity extends BaseActivity {
    private TextView infoText1, infoText2, infoText3;
    private TextView rpmValue, vssValue, volValue, doorValue, accValue;

    private ImageView logoImage, signalImage;
    private RelativeLayout mainLayout, secondLayout;
    private RelativeLayout statusPanel, rpmPanel, vssPanel, volPanel, doorPanel, accPanel;

    private ImageButton topLeftButton, topMiddleButton, topRightButton, topFarButton;
    /**
     * The bottom row repeats the top row's options; onCreate gives each bottom button the same
     * listener instance as its top counterpart, so changing one listener changes both rows.
     */
    private ImageButton bottomLeftButton, bottomMiddleButton, bottomRightButton, bottomFarButton, bottomFarRightButton, bottomButton;

    /**
     * onPause and onDestroy cancel both and set them to null, and onResume makes fresh ones,
     * because a cancelled Timer or TimerTask cannot be scheduled again.
     */
    private Timer timer; // 定时器
    private TimerTask timerTask; //定时器任务
    /**
     * Changed and read through setLocating and isLocating from other classes in this package.
     */
    private boolean locating = false;
    private String currentPlate = "";
    private String pendingCode = "";
    private boolean isActive = true;
    private long lastClickTime = 0;
    /**
     * fetchTrackingData starts a request only while this is false; onPause and onDestroy set it
     * true, onCreate and onResume set it false.
     */
    private boolean paused = false;

    
    private AppShare appShare;
    private ItemConfig currentCar;
    private ArrayList carList;
    private String selectedCarId;

    private final static String[] binaryCodes = {
        "0000", "0001", "0010", "0011",
        "0100", "0101", "0110", "0111",
        "1000", "1001", "1010", "1011",
        "1100", "1101", "1110", "1111"
    };
    private LinearLayout ipLayout;
    /**
     * Replaced by getPackageName() at the start of onCreate, before the broadcast action names are
     * built from it.
     */
    private String appPackage = "nto";
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, since
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    private BroadcastReceiver statusReceiver = new DataStatusReceiver(this); // 广播
    //第一个选项的按钮单击事件
    View.OnClickListener leftClickListener = new OptionOneClickListener(this);
    //第二个选项的按钮单击事件
    View.OnClickListener middleClickListener = new OptionTwoClickListener(this);
    //第三个选项的按钮单击事件
    View.OnClickListener rightClickListener = new OptionThreeClickListener(this);
    //更多选项的按钮单击事件
    View.OnClickListener farClickListener = new MoreViewOpenListener(this);
    //最后一排的按钮单击事件
    View.OnClickListener lastClickListener  = new LocateToggleClickListener(this);
    private TextView rpmLabel, vssLabel, volLabel, doorLabel, accLabel;
    /**
     * ControlHandler is built with this activity; onResume sends it an empty message whose what is
     * 5.
     */
    private Handler messageHandler = new ControlHandler(this);
    private boolean canRow = false;
    /**
     * Stays empty until findActiveCar or fetchTrackingData finds an enabled tab; fetchTrackingData
     * uses its length to choose between requesting data and looking up a car.
     */
    String carId = "";

    /**
     * Package-level helpers that expose private fields and methods to the listener, receiver,
     * handler and task classes in this package, each of which holds a reference to this activity.
     */
    static RelativeLayout getVolPanel(NTControlViewActivity activity) {
        return activity.volPanel;
    }

    static RelativeLayout getDoorPanel(NTControlViewActivity activity) {
        return activity.doorPanel;
    }

    static RelativeLayout getAccPanel(NTControlViewActivity activity) {
        return activity.accPanel;
    }

    static RelativeLayout getStatusPanel(NTControlViewActivity activity) {
        return activity.statusPanel;
    }

    static ArrayList getCarList(NTControlViewActivity activity) {
        return activity.carList;
    }

    static RelativeLayout getMainLayout(NTControlViewActivity activity) {
        return activity.mainLayout;
    }

    static RelativeLayout getSecondLayout(NTControlViewActivity activity) {
        return activity.secondLayout;
    }

    static String getCurrentPlate(NTControlViewActivity activity) {
        return activity.currentPlate;
    }

    static TextView getRpmValue(NTControlViewActivity activity) {
        return activity.rpmValue;
    }

    static TextView getVssValue(NTControlViewActivity activity) {
        return activity.vssValue;
    }

    static TextView getVolValue(NTControlViewActivity activity) {
        return activity.volValue;
    }

    static void setPendingCode(NTControlViewActivity activity, String pendingCode) {
        activity.pendingCode = pendingCode;
    }

    static void setLocating(NTControlViewActivity activity, boolean locating) {
        activity.locating = locating;
    }

    static void setPaused(NTControlViewActivity activity, boolean paused) {
        activity.paused = paused;
    }

    static void setSelectedCarId(NTControlViewActivity activity, String selectedCarId) {
        activity.selectedCarId = selectedCarId;
    }

    static void setCanRow(NTControlViewActivity activity, boolean canRow) {
        activity.canRow = canRow;
    }

    static void setCurrentPlate(NTControlViewActivity activity, String currentPlate) {
        activity.currentPlate = currentPlate;
    }

    static boolean checkModelAllowed(NTControlViewActivity activity) {
        return activity.isModelAllowed();
    }

    static boolean checkPlateSet(NTControlViewActivity activity) {
        return activity.isPlateSet();
    }

    static boolean checkTypeAllowed(NTControlViewActivity activity) {
        return activity.isTypeAllowed();
    }

    static void startLocateOff(NTControlViewActivity activity) {
        activity.sendLocateOffCommand();
    }

    static void startTrackingFetch(NTControlViewActivity activity) {
        activity.fetchTrackingData();
    }

    static void refreshActiveCar(NTControlViewActivity activity) {
        activity.findActiveCar();
    }

    static void startLocateOn(NTControlViewActivity activity) {
        activity.sendLocateOnCommand();
    }

    static String getAppPackage(NTControlViewActivity activity) {
        return activity.appPackage;
    }

    static String getPendingCode(NTControlViewActivity activity) {
        return activity.pendingCode;
    }

    static AppShare getAppShare(NTControlViewActivity activity) {
        return activity.appShare;
    }

    static boolean isLocating(NTControlViewActivity activity) {
        return activity.locating;
    }

    static ImageButton getBottomButton(NTControlViewActivity activity) {
        return activity.bottomButton;
    }

    static ImageButton getBottomFarRightButton(NTControlViewActivity activity) {
        return activity.bottomFarRightButton;
    }

    static ImageButton getTopRightButton(NTControlViewActivity activity) {
        return activity.topRightButton;
    }

    static ImageButton getBottomRightButton(NTControlViewActivity activity) {
        return activity.bottomRightButton;
    }

    static ImageButton getTopLeftButton(NTControlViewActivity activity) {
        return activity.topLeftButton;
    }

    static ImageButton getBottomLeftButton(NTControlViewActivity activity) {
        return activity.bottomLeftButton;
    }

    static ImageButton getTopMiddleButton(NTControlViewActivity activity) {
        return activity.topMiddleButton;
    }

    static ImageButton getBottomMiddleButton(NTControlViewActivity activity) {
        return activity.bottomMiddleButton;
    }

    static ItemConfig getCurrentCar(NTControlViewActivity activity) {
        return activity.currentCar;
    }

    /**
     * Lets those classes decode backgrounds with the same RGB_565 options this activity uses.
     */
    static BitmapDrawable loadDrawable(NTControlViewActivity activity, int resId) {
        return activity.decodeBackground(resId);
    }

    static Handler getMessageHandler(NTControlViewActivity activity) {
        return activity.messageHandler;
    }

    static ImageView getLogoImage(NTControlViewActivity activity) {
        return activity.logoImage;
    }

    static ImageView getSignalImage(NTControlViewActivity activity) {
        return activity.signalImage;
    }

    static boolean isCanRow(NTControlViewActivity activity) {
        return activity.canRow;
    }

    static TextView getInfoText1(NTControlViewActivity activity) {
        return activity.infoText1;
    }

    static TextView getInfoText2(NTControlViewActivity activity) {
        return activity.infoText2;
    }

    static TextView getInfoText3(NTControlViewActivity activity) {
        return activity.infoText3;
    }

    static LinearLayout getIpLayout(NTControlViewActivity activity) {
        return activity.ipLayout;
    }

    static RelativeLayout getRpmPanel(NTControlViewActivity activity) {
        return activity.rpmPanel;
    }

    static RelativeLayout getVssPanel(NTControlViewActivity activity) {
        return activity.vssPanel;
    }

    /**
     * Decodes a drawable resource at RGB_565, which halves memory against ARGB_8888: a 720 by 1280
     * image takes 1,843,200 bytes instead of 3,686,400.
     */
    private BitmapDrawable decodeBackground(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        
        InputStream inputStream = getResources().openRawResource(resId);
        Bitmap bitmap = null;
        BitmapDrawable drawable;
        
        try {
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            drawable = new BitmapDrawable(getResources(), bitmap);
        } catch (Exception e) {
            // Fall back to decoding with default options
            bitmap = BitmapFactory.decodeResource(getResources(), resId);
            drawable = new BitmapDrawable(getResources(), bitmap);
        }
        // The stream is closed whichever branch did the decoding; a failed close is only logged.
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap.isRecycled()) {
            bitmap.recycle();
            System.gc();
        }
        return drawable;
    }

    private boolean isModelAllowed() {
        // Rejects device type "JT88" with the not_compatible toast and accepts every other type; a
        // null device type throws here.
        if(currentCar.getDeviceType().equals("JT88")){
            ToastUtil.show(this, this.getResources().getString(R.string.not_compatible));
            return false;
        }
        return true;
    }

    private boolean isPlateSet() {
        // An empty SIM number counts as no car selected and shows the not_selection toast.
        if(currentCar.getSimNumber().length() <= 0){
            ToastUtil.show(this, this.getResources().getString(R.string.not_selection));
            return false;
        }
        return true;
    }

    private boolean isTypeAllowed() {
        // Only user tokens "3" and "4" may send commands; anything else shows the permission toast
        // and returns false.
        String userToken = appShare.getUserToken();
        if((userToken.equals("3")) || (userToken.equals("4"))){
            return true;
        }
        ToastUtil.show(this, this.getResources().getString(R.string.control_permission_denied));
        return false;
    }

    /**
     * Logs the command event, then opens a DataOptionDialog bound to the car's SIM number, titled
     * with the unlock_back_cover string and carrying code "012#".
     */
    private void sendLocateOffCommand() {
        String title = this.getResources().getString(R.string.unlock_back_cover);
        EventLogger.log(this, ClickIds.command);
        DataOptionDialog dialog = new DataOptionDialog(NTControlViewActivity.this, currentCar.getSimNumber());
        
        // With sound off the whole text goes to showAlert, e.g. password "1234" gives "1234#012#".
        // With sound on, the code, the password with "#" appended, the serial, the device type and
        // the user id go to showDataConfirmDialog as separate arguments.
        if(appShare.isSoundEnabled() == false){
            dialog.showAlert(title, currentCar.getPassword() + "#012#");
        }
        else{
            dialog.showDataConfirmDialog(title, "", currentCar.getSerialNumber(), currentCar.getDeviceType(), "012#", "phone", currentCar.getPassword() + "#", appShare.getUserId());
        }
    }
    
    /**
     * Three cases: with a car id and not paused it starts LoadDeviceTrackDataTask; with a car id
     * but paused it does nothing; with no car id it only picks the first enabled tab and leaves
     * the request for a later call.
     */
    private void fetchTrackingData() {
        if(carId.length() > 0 && paused == false){
            // The parameter joins the car id, a fixed "0^", the city twice and the user id with
            // "$": car id "1001", city "C" and user id "7" give "1001$0^C$C$7".
            new LoadDeviceTrackDataTask(this).execute(
                "nt_tracking_get",  carId + "$0^" + appShare.getCity() + "$" + appShare.getCity() + "$" + appShare.getUserId()
            );
        } else if(carId.length() == 0) {
            // Same selection as findActiveCar; if no tab is enabled, carId stays empty and the
            // next call looks again.
            ArrayList tabs = appShare.getTabs();
            for (int i = 0; i < tabs.size(); i++) {
                ItemConfig config = (ItemConfig) tabs.get(i);
                if (config.isEnabled()) {
                    currentCar = (ItemConfig) tabs.get(i);
                    carId = String.valueOf(((ItemConfig) tabs.get(i)).getDeviceId());
                    break;
                }
            }
        }
    }

    /**
     * Shown when the back key is released; the confirm button goes to ExitConfirmListener and the
     * other button has no listener, so it only closes the dialog.
     */
    private void showExitDialog(Context ctx) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(this.getResources().getString(R.string.app_name));
        builder.setMessage(ctx.getResources().getString(R.string.exit_confirmation));
        builder.setPositiveButton(this.getResources().getString(R.string.confirm_action), new ExitConfirmListener(this));
        builder.setNegativeButton(this.getResources().getString(R.string.selection_item), null);
        builder.show();
    }

    /**
     * The first enabled tab wins and carId becomes its device id as a string. With no enabled tab,
     * currentCar and carId stay unchanged.
     */
    private void findActiveCar() {
        ArrayList tabs = appShare.getTabs();
        for (int i = 0; i < tabs.size(); i++) {
            ItemConfig config = (ItemConfig) tabs.get(i);
            if (config.isEnabled()) {
                currentCar = (ItemConfig) tabs.get(i);
                carId = String.valueOf(((ItemConfig) tabs.get(i)).getDeviceId());
                break;
            }
        }
    }

    /**
     * Same flow as sendLocateOffCommand but with code "011#", so URL U gives "U#011#" when sound is
     * off.
     */
    private void sendLocateOnCommand() {
        String title = this.getResources().getString(R.string.open_back_cover);
        EventLogger.log(this, ClickIds.command);
        DataOptionDialog dialog = new DataOptionDialog(NTControlViewActivity.this, currentCar.getSimNumber());
        
        if(appShare.isSoundEnabled() == false){
            dialog.showAlert(title, currentCar.getPassword() + "#011#");
        }
        else{
            dialog.showDataConfirmDialog(title, "", currentCar.getSerialNumber(), currentCar.getDeviceType(), "011#", "phone", currentCar.getPassword() + "#", appShare.getUserId());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.control_view);
        
        // Must run before the action names are built below.
        appPackage = this.getPackageName();
        
        // Everything from here to the listener wiring sits in one try block: an exception stops
        // the rest of this setup, while the receiver registration after it still runs.
        try {
            BitmapDrawable mainBg = decodeBackground(R.drawable.main_bg);
            getWindow().setBackgroundDrawable(mainBg);
            
            appShare = (AppShare) getApplicationContext();
            currentCar = new ItemConfig();
            carList = new ArrayList();
            paused = false;
            
            ipLayout = (LinearLayout) this.findViewById(R.id.ipLayout);
            
            statusPanel = (RelativeLayout) findViewById(R.id.status_item);
            rpmPanel = (RelativeLayout) findViewById(R.id.rpm_item);
            vssPanel = (RelativeLayout) findViewById(R.id.vss_item);
            volPanel = (RelativeLayout) findViewById(R.id.vol_item);
            doorPanel = (RelativeLayout) findViewById(R.id.door_item);
            accPanel = (RelativeLayout) findViewById(R.id.acc_item);
            
            // Panel backgrounds go through decodeBackground, so they are decoded at RGB_565 as
            // well.
            rpmPanel.setBackgroundDrawable(decodeBackground(R.drawable.rpm_bg));
            vssPanel.setBackgroundDrawable(decodeBackground(R.drawable.vss_bg));
            volPanel.setBackgroundDrawable(decodeBackground(R.drawable.vol_bg));
            doorPanel.setBackgroundDrawable(decodeBackground(R.drawable.door_bg));
            accPanel.setBackgroundDrawable(decodeBackground(R.drawable.acc_bg));
            
            mainLayout = (RelativeLayout) this.findViewById(R.id.main_layout);
            secondLayout = (RelativeLayout) this.findViewById(R.id.second_layout);
            logoImage = (ImageView) this.findViewById(R.id.title_logo);
            signalImage = (ImageView) this.findViewById(R.id.title_signal);
            
            // Starts with the main layout shown and the second layout and IP row hidden; the
            // accessors above hand these views to other classes in this package.
            mainLayout.setVisibility(View.VISIBLE);
            secondLayout.setVisibility(View.GONE);
            ipLayout.setVisibility(View.GONE);
            
            rpmLabel = (TextView) findViewById(R.id.rpm_label);
            vssLabel = (TextView) findViewById(R.id.vss_label);
            volLabel = (TextView) findViewById(R.id.vol_label);
            doorLabel = (TextView) findViewById(R.id.door_label);
            accLabel = (TextView) findViewById(R.id.acc_label);
            
            rpmValue = (TextView) findViewById(R.id.rpm_value);
            vssValue = (TextView) findViewById(R.id.vss_value);
            volValue = (TextView) findViewById(R.id.vol_value);
            doorValue = (TextView) findViewById(R.id.door_value);
            accValue = (TextView) findViewById(R.id.acc_value);
            
            rpmLabel.setText("RPM:");
            vssLabel.setText("VSS:");
            volLabel.setText("VOL:");
            doorLabel.setText("DOOR:");
            accLabel.setText("ACC:");
            
            // Initial readings; only the RPM, speed and voltage value views have accessors for
            // later updates.
            rpmValue.setText("0");
            vssValue.setText("0");
            volValue.setText("0");
            doorValue.setText("Off");
            accValue.setText("Off");
            
            topLeftButton = (ImageButton) findViewById(R.id.option1);
            topMiddleButton = (ImageButton) findViewById(R.id.option2);
            topRightButton = (ImageButton) findViewById(R.id.option3);
            topFarButton = (ImageButton) findViewById(R.id.optionFar);
            bottomButton = (ImageButton) findViewById(R.id.last);
            
            topLeftButton.setBackgroundResource(R.drawable.option1);
            topMiddleButton.setBackgroundResource(R.drawable.option2);
            topRightButton.setBackgroundResource(R.drawable.option3);
            
            bottomButton.setBackgroundDrawable(decodeBackground(R.drawable.close));
            
            infoText1 = (TextView) this.findViewById(R.id.app_name);
            infoText2 = (TextView) this.findViewById(R.id.version_name);
            infoText3 = (TextView) this.findViewById(R.id.dev_id);
            
            bottomLeftButton = (ImageButton) findViewById(R.id.option1_again);
            bottomMiddleButton = (ImageButton) findViewById(R.id.option2_again);
            bottomRightButton = (ImageButton) findViewById(R.id.option3_again);
            bottomFarButton = (ImageButton) findViewById(R.id.optionFar_again);
            bottomFarRightButton = (ImageButton) findViewById(R.id.last_again);
            
            bottomLeftButton.setBackgroundResource(R.drawable.option1);
            bottomMiddleButton.setBackgroundResource(R.drawable.option2);
            bottomRightButton.setBackgroundResource(R.drawable.option3);
            bottomFarRightButton.setBackgroundDrawable(decodeBackground(R.drawable.close));
            
            // Both rows use the same five listener objects, so each pair of matching buttons
            // behaves alike.
            topLeftButton.setOnClickListener(leftClickListener);
            topMiddleButton.setOnClickListener(middleClickListener);
            topRightButton.setOnClickListener(rightClickListener);
            topFarButton.setOnClickListener(farClickListener);
            bottomButton.setOnClickListener(lastClickListener);
            
            bottomLeftButton.setOnClickListener(leftClickListener);
            bottomMiddleButton.setOnClickListener(middleClickListener);
            bottomRightButton.setOnClickListener(rightClickListener);
            bottomFarButton.setOnClickListener(farClickListener);
            bottomFarRightButton.setOnClickListener(lastClickListener);
            
        } catch (Exception e) {
        }
        
        IntentFilter filter = new IntentFilter();
        StringBuilder statusAction = new StringBuilder();
        // Built as "action.<package>.dataoptionstatus", e.g. package "a.b" gives
        // "action.a.b.dataoptionstatus"; senders must use the same string for statusReceiver to
        // get it.
        statusAction.append("action").append(".").append(appPackage).append(".").append("dataoptionstatus");
        filter.addAction(statusAction.toString());
        
        StringBuilder refreshAction = new StringBuilder();
        // Second action, "com.<package>.refreshSelectCph", built the same way.
        refreshAction.append("com").append(".").append(appPackage).append(".").append("refreshSelectCph");
        filter.addAction(refreshAction.toString());

        // From API level 33 a runtime receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED accepts broadcasts only from this app and the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(statusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(statusReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops tracking requests and the timer, then unregisters the receiver registered in
        // onCreate.
        paused = true;
        
        if (null != timerTask) {
            timerTask.cancel();
        }
        if (null != timer) {
            timer.cancel();
        }
        
        timerTask = null;
        timer = null;
        unregisterReceiver(statusReceiver);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent msg) {
        // Back is consumed here and opens the exit dialog instead of finishing the activity; other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            showExitDialog(this);
            return true;
        }
        else{
            return super.onKeyUp(keyCode, msg);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set before the timer is cancelled, so fetchTrackingData starts no request while the
        // screen is paused.
        paused = true;
        // Paired with JPushInterface.onResume in onResume.
        JPushInterface.onPause(this);
        
        if (null != timerTask) {
            timerTask.cancel();
        }
        if (null != timer) {
            timer.cancel();
        }
        
        timerTask = null;
        timer = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        
        // With no user id the whole process ends at once through System.exit(0), skipping the rest
        // of this method.
        if (appShare.getUserId() == null) {
            System.exit(0);
        }
        
        messageHandler.sendEmptyMessage(5);
        // Cleared before fetchTrackingData below, which would otherwise skip the request.
        paused = false;

        Log.i("NTControlViewActivity", "onResume ");
        
        // onPause left both null, so each resume builds a fresh Timer and task.
        if (null == timer) {
            timer = new Timer();
        }
        if (null == timerTask) {
            timerTask = new StatusRefreshTask(this);
        }
        
        // First run after 5 ms, then every 5000 ms; java.util.Timer runs the task on its own
        // background thread, not the UI thread.
        timer.schedule(timerTask, 5, 5000);
        // findActiveCar runs first so carId is set before fetchTrackingData: on a first resume
        // with an enabled tab of device id 1001, carId becomes "1001" and the request starts at
        // once.
        findActiveCar();
        fetchTrackingData();
    }
}
