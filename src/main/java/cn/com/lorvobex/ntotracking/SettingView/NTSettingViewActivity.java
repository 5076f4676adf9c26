/*
 * Main settings screen: it loads a background image, opens the remembered-login preferences and
 * wires each button to a listener that opens a sub-screen or logs out. The listeners are separate
 * package classes, so static accessors expose the private preference editor, the device-info
 * builder and the push-setting request to them; LogoutListener uses all three. The back key is
 * taken over to show an exit confirmation. Each resume checks that a user id is still present and
 * ends the process otherwise.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import java.io.InputStream;

import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotracking.BaseActivity;
import cn.jpush.android.api.JPushInterface;

//页面设置模块
public class NTSettingViewActivity extends BaseActivity {

    /*
     * 共享数据
     */
    private AppShare appShare;
    /**
     * The application context and the preferences opened from it are set in onCreate and stay null
     * before that.
     */
    private Context appContext = null;
    private SharedPreferences prefs = null;
    /**
     * One editor is created in onCreate and reused by LogoutListener through getPrefsEditor, so
     * its writes land in the same ".APP_REMENBER" preferences file.
     */
    private SharedPreferences.Editor prefsEditor = null;
    private String userAccount = "";

    private Button changePasswordButton;
    private Button commandButton;
    private Button gestureButton;
    private Button pushButton;
    private Button updateButton;
    private Button aboutButton;
    private Button logoutButton;

    /**
     * Package-level accessor for listeners that hold only a reference to this activity, since
     * prefsEditor is private.
     */
    static SharedPreferences.Editor getPrefsEditor(NTSettingViewActivity activity) {
        return activity.prefsEditor;
    }

    static String getDeviceInfo(NTSettingViewActivity activity) {
        return activity.buildDeviceInfo();
    }

    static void postPushSetting(NTSettingViewActivity activity, String pushStatus,
                                String pushLang, String pushInfo) {
        activity.executePushSetting(pushStatus, pushLang, pushInfo);
    }

    /*
     * 获取设备信息
     */
    private String buildDeviceInfo() {
        // Output is a run of "NAME:value;" pairs, each ending in a semicolon, e.g.
        // "BOARD:x;BOOTLOADER:y;" continuing through the RELEASE entry.
        StringBuffer sb = new StringBuffer();

        try {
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
        } catch (Exception ex) {

        }
        // If a Build lookup throws, the exception is swallowed and the pairs appended so far are
        // returned, so the result may be partial or empty but is never null.
        return sb.toString();

    }

    /*
     * 显示退出对话框
     */
    private void showExitDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String title = getResources().getString(R.string.exitTitle);
        builder.setTitle(title);
        String buttonText = context.getResources()
                .getString(R.string.exitMessage);
        builder.setMessage(buttonText);

        String positiveText = getResources().getString(R.string.confirmText);
        String negativeText = getResources().getString(R.string.cancelText);

        // The confirm button's behavior belongs to ExitDialogListener; the cancel button has no
        // listener and only dismisses the dialog.
        builder.setPositiveButton(positiveText, new ExitDialogListener(this));

        builder.setNegativeButton(negativeText, null);

        builder.show();
    }

    /*
     * 推送设置
     */

    private void executePushSetting(final String PushStatus,
                                    final String PushLang, final String PushInfo) {
        PushSettingTask myTask = new PushSettingTask(this);

        // Concatenating with "" turns the channel into its string form whatever its type.
        String AppType = ""+appShare.getChannel();
        String AppTag = appShare.getTag();

        String Action = "nt_user_push_setting";
        String Param = "";
        Param = AppType + "$" + AppTag + "$" + PushStatus + "$" + PushLang
                + "$" + PushInfo + "$" + "$" + "$" + "$" + "";

        String[] params = new String[]{Action, Param};

        // The task runs asynchronously; this method returns before the server answers, and the
        // reply reaches only PushSettingTask.onPostExecute.
        myTask.execute(params);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.i_setting);
        appShare = ((AppShare) this.getApplicationContext());
        userAccount = appShare.getTag();

        BitmapFactory.Options opt = new BitmapFactory.Options();

        // RGB_565 stores two bytes per pixel with no alpha, half the memory of the ARGB_8888
        // default for this full-screen background.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;

        InputStream is = getResources().openRawResource(R.raw.background);
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);

        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        getWindow().setBackgroundDrawable(drawable);

        if (bitmap.isRecycled()) {
            bitmap.recycle();
            System.gc();
        }

        this.appContext = getApplicationContext();
        // Remembered credentials live in a private file named after the package plus
        // ".APP_REMENBER"; LogoutListener blanks the username and password keys there.
        this.prefs = this.appContext.getSharedPreferences(this.getPackageName()
                + ".APP_REMENBER", Context.MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();

        this.changePasswordButton = (Button) this
                .findViewById(R.id.changePassword);
        this.changePasswordButton.setOnClickListener(new OpenChangePasswordListener(this));

        this.commandButton = (Button) this
                .findViewById(R.id.command);
        this.commandButton.setOnClickListener(new OpenCommandListener(this));

        this.gestureButton = (Button) this.findViewById(R.id.gesture);
        this.gestureButton.setOnClickListener(new OpenGestureListener(this));

        this.aboutButton = (Button) this.findViewById(R.id.about);
        this.aboutButton.setOnClickListener(new OpenAboutListener(this));

        this.pushButton = (Button) this.findViewById(R.id.push);
        this.pushButton.setOnClickListener(new OpenPushListener(this));

        this.updateButton = (Button) this.findViewById(R.id.update);
        this.updateButton.setOnClickListener(new OpenUpdateListener(this));

        this.logoutButton = (Button) this.findViewById(R.id.logout);
        // Each button gets its own listener instance holding this activity; nothing runs until a
        // click, so the order of setup here does not matter.
        this.logoutButton.setOnClickListener(new LogoutListener(this));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is handled on key-up and returns true, so the default back handling does
                // not finish the activity; the exit dialog decides what happens.
                showExitDialog(this);
                break;
            default:
                return super.onKeyUp(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The push library is told of each pause, matching the resume call below.
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);

        String account = this.appShare.getUserId();
        // A null user id on resume ends the whole process with System.exit(0) rather than
        // returning to a login screen.
        if (account == null) {
            System.exit(0);
        }
    }

}
