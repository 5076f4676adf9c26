/*
 * Builds the settings screen. initViews loads a window background, opens a private preferences
 * file, and wires each button to a listener that holds this fragment. Most listeners open another
 * activity, while logout reaches back through getEditor, getDeviceInfo and submitSettings.
 * submitSettings posts push settings by running a LoadPushSettingTask. initViews must run before
 * any of these package methods are used, since it sets appShare and the editor.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.TextView;

import cn.com.lorvobex.AppShare;

import java.io.IOException;
import java.io.InputStream;

import resourceIds.BaseFragment;
import resourceIds.DrawableRes;
import resourceIds.IdRes;
import resourceIds.LayoutRes;

public class SettingFragment extends BaseFragment {

    private String firstArg;
    private String secondArg;

    private TextView userNameText;
    private TextView idText;

    private Button passwordButton;
    private Button commandButton;
    private Button gestureButton;
    private Button aboutButton;
    private Button pushButton;
    private Button updateButton;
    private Button logoutButton;

    private Context appContext = null;
    private AppShare appShare;
    private SharedPreferences appSharePreferences=null;
    private SharedPreferences.Editor appSharePreferencesEditor=null;
    /**
     * Returns null until initViews has run, and LogoutClickListener checks for that before
     * writing.
     */
    SharedPreferences.Editor getEditor(){
        return appSharePreferencesEditor;
    }

    private String shareKey = "";

    String getDeviceInfo(){
        return buildDeviceInfo();
    }

    void submitSettings(String push_flag, String language, String device_info){
        postPushSettings(push_flag, language, device_info);
    }

    /**
     * Writes each Build field as NAME:value followed by ';', for example BOARD:x;BOOTLOADER:y; and
     * so on up to RELEASE:z;. Any exception stops the appends, and the text built so far is
     * returned.
     */
    private String buildDeviceInfo(){
        StringBuffer sb = new StringBuffer();
        try
        {
            sb.append("BOARD:" + Build.BOARD);
            sb.append(";");
            sb.append("BOOTLOADER:" + Build.BOOTLOADER);
            sb.append(";");
            sb.append("BRAND:" + Build.BRAND);
            sb.append(";");
            sb.append("CPU_ABI:" + Build.CPU_ABI);
            sb.append(";");
            sb.append("CPU_ABI2:" + Build.CPU_ABI2);
            sb.append(";");
            sb.append("DEVICE:" + Build.DEVICE);
            sb.append(";");
            sb.append("DISPLAY:" + Build.DISPLAY);
            sb.append(";");
            sb.append("HARDWARE:" + Build.HARDWARE);
            sb.append(";");
            sb.append("HOST:" + Build.HOST);
            sb.append(";");
            sb.append("ID:" + Build.ID);
            sb.append(";");
            sb.append("MANUFACTURER:" + Build.MANUFACTURER);
            sb.append(";");
            sb.append("MODEL:" + Build.MODEL);
            sb.append(";");
            sb.append("SERIAL:" + Build.SERIAL);
            sb.append(";");
            sb.append("TAGS:" + Build.TAGS);
            sb.append(";");
            sb.append("TIME:" + Build.TIME);
            sb.append(";");
            sb.append("TYPE:" + Build.TYPE);
            sb.append(";");
            sb.append("USER:" + Build.USER);
            sb.append(";");
            sb.append("SDK:" + Build.VERSION.SDK);
            sb.append(";");
            sb.append("RELEASE:" + Build.VERSION.RELEASE);
            sb.append(";");
        }
        catch(Exception e)
        {
        }
        return sb.toString();
    }

    /**
     * The body joins channel, tag, flag, language and device info with '$' and ends with four
     * more. For example, channel 3, tag "t", flag "0" and language "en" give
     * 3$t$0$en$BOARD:...;RELEASE:z;$$$$. appShare must already be set by initViews.
     */
    private void postPushSettings(String push_flag, String language, String device_info) {

        LoadPushSettingTask loadPushSettingTask = new LoadPushSettingTask(this);
        loadPushSettingTask.execute(new String[]{"nt_user_push_setting", "" + appShare.getChannel()+ "$"+appShare.getTag()+"$"+
                push_flag + "$"+language+"$"+device_info + "$$$$"});
    }
    @Override
    public boolean handleMessage(Message msg) {return false;}

    @Override
    public int getLayoutId() {
        return LayoutRes.fragmentSetting;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        appShare = (AppShare) (getActivity().getApplicationContext());
        shareKey = appShare.getTag();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel instead of the four used by ARGB_8888. This halves
        // the background's memory but drops its alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // The raw resource is decoded once and set as the whole window's background, so it shows
        // behind every view of the host activity.
        InputStream stream = getResources().openRawResource(DrawableRes.settingBackground);
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
        try {
            stream.close();
        } catch (IOException e) {
            // nothing is left to release
        }
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        getActivity().getWindow().setBackgroundDrawable(drawable);

        if (bitmap.isRecycled()) {
            bitmap.recycle();
            System.gc();
        }

        appContext = getActivity().getApplicationContext();
        // LogoutClickListener writes its username and password keys into this file through the
        // editor kept below.
        appSharePreferences =  appContext.getSharedPreferences(getActivity().getPackageName()+".APP_REMENBER",
                Context.MODE_PRIVATE);
        appSharePreferencesEditor = appSharePreferences.edit();

        // Each listener keeps this fragment, from which it reaches the activity it needs to start
        // the next screen.
        passwordButton = (Button)rootView.findViewById(IdRes.changePasswordButton);
        passwordButton.setOnClickListener(new PasswordClickListener(this));

        commandButton = (Button)rootView.findViewById(IdRes.commandButton);
        commandButton.setOnClickListener(new CommandClickListener(this));

        gestureButton = (Button)rootView.findViewById(IdRes.gestureButton);
        gestureButton.setOnClickListener(new GestureClickListener(this));

        aboutButton = (Button)rootView.findViewById(IdRes.aboutButton);
        aboutButton.setOnClickListener(new AboutClickListener(this));

        pushButton = (Button)rootView.findViewById(IdRes.pushButton);
        pushButton.setOnClickListener(new PushClickListener(this));

        updateButton = (Button) rootView.findViewById(IdRes.updateButton);
        updateButton.setOnClickListener(new UpdateClickListener(this));

        logoutButton = (Button)rootView.findViewById(IdRes.logoutButton);
        logoutButton.setOnClickListener(new LogoutClickListener(this));

        userNameText = (TextView)rootView.findViewById(IdRes.userNameText);
        idText = (TextView)rootView.findViewById(IdRes.userIdText);
        userNameText.setText(AppShare.getInstance().getUserName());
        // The shown ID is a fixed prefix followed by the channel taken from AppShare.
        idText.setText("ID : 1000597"+AppShare.getInstance().getChannel());

    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Both arguments stay null when the fragment is created without an arguments bundle.
            firstArg = getArguments().getString("param1");
            secondArg = getArguments().getString("param2");
        }
    }
}
