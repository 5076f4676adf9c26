/*
 * Shows a grid of extra control items, a sound toggle and a close button for the first enabled car
 * in the shared tab list. onCreate decodes the window background, looks up the views, and hands
 * the close button, the toggle and grid item clicks to listener classes in this package. onResume
 * picks the current car from appShare's tabs and shows its plate, coloured by online state. It
 * then builds the grid, so currentCar is always chosen before the adapter is set. The static
 * helpers give those listeners the private state and the checks, each of which shows its own toast
 * before returning false.
 */
package cn.com.lorvobex.ntotracking.ControlView;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotracking.BaseActivity;
import app.control.ControlMoreAdapter;
import app.model.ItemConfig;
import res.R;
import util.ToastUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 控车界面-更多控制类
 *
 */

public class NTControlMoreViewActivity extends BaseActivity {
    /**
     * The application object cast in onCreate; it holds the tab list, the user token and the sound
     * flag used here.
     */
    private AppShare appShare;
    private GridView gridView;
    private Button closeButton;
    private Button toggleButton;
    private TextView statusText;
    /**
     * Starts as a blank ItemConfig from onCreate and is replaced by the first enabled tab in
     * onResume; with no enabled tab it keeps its previous value.
     */
    private ItemConfig currentCar;

    /**
     * Package-level helpers so listener classes such as ToggleClickListener can read private
     * fields and run this activity's private checks and refresh.
     */
    static AppShare getAppShare(NTControlMoreViewActivity activity) {
        return activity.appShare;
    }

    static ItemConfig getCurrentCar(NTControlMoreViewActivity activity) {
        return activity.currentCar;
    }

    static boolean checkModelAllowed(NTControlMoreViewActivity activity) {
        return activity.isModelAllowed();
    }

    static boolean checkPlateSet(NTControlMoreViewActivity activity) {
        return activity.isPlateSet();
    }

    static boolean checkTypeAllowed(NTControlMoreViewActivity activity) {
        return activity.isTypeAllowed();
    }

    static void refreshToggle(NTControlMoreViewActivity activity) {
        activity.updateToggleBackground();
    }

    /**
     * Rejects a car of device type "JT88" with a toast. getDeviceType() must not return
     * null, or equals throws.
     */
    private boolean isModelAllowed() {
        if(currentCar.getDeviceType().equals("JT88")){
            ToastUtil.show(this, this.getResources().getString(R.string.not_compatible));
            return false;
        }
        return true;
    }

    private boolean isPlateSet() {
        // An empty SIM number is taken as no car selected; a null one would throw here rather than
        // return false.
        if(currentCar.getSimNumber().length() <= 0){
            ToastUtil.show(this, this.getResources().getString(R.string.not_selection));
            return false;
        }
        return true;
    }

    private boolean isTypeAllowed() {
        String userToken = appShare.getUserToken();
        // Only tokens "3" and "4" pass; any other value, the empty string included, gets the
        // permission toast and false.
        if((userToken.equals("3")) || (userToken.equals("4"))){
            return true;
        }
        ToastUtil.show(this, this.getResources().getString(R.string.control_permission_denied));
        return false;
    }

    private void updateToggleBackground() {
        // Called at the end of onCreate and after each toggle click through refreshToggle, so the
        // button image follows the stored flag.
        if (appShare.isSoundEnabled()) {
            toggleButton.setBackgroundResource(R.drawable.sound_on);
        } else {
            toggleButton.setBackgroundResource(R.drawable.sound_off);
        }
    }

    /**
     * Labels and icons pair up by index and both hold 19 entries, so add or remove entries in both
     * arrays together. The eleventh label reuses unlock_back_cover, the title sendLocateOffCommand
     * shows.
     */
    private void showControlItems() {
        currentCar.getDeviceType().equals("NC01");
        String[] labels = {getResources().getString(R.string.more_label_first), getResources().getString(R.string.more_label_second),
                getResources().getString(R.string.more_label_third), getResources().getString(R.string.more_label_fourth),
                getResources().getString(R.string.more_label_fifth), getResources().getString(R.string.more_label_sixth),
                getResources().getString(R.string.more_label_seventh), getResources().getString(R.string.more_label_eighth),
                getResources().getString(R.string.more_label_ninth), getResources().getString(R.string.more_label_tenth),
                getResources().getString(R.string.unlock_back_cover), getResources().getString(R.string.more_label_twelfth),
                getResources().getString(R.string.more_label_thirteenth), getResources().getString(R.string.more_label_fourteenth),
                getResources().getString(R.string.more_label_fifteenth), getResources().getString(R.string.more_label_sixteenth),
                getResources().getString(R.string.more_label_seventeenth), getResources().getString(R.string.more_label_eighteenth),
                getResources().getString(R.string.more_label_nineteenth)};
        Integer[] icons = {R.drawable.more_icon_first, R.drawable.more_icon_second, R.drawable.more_icon_third,
                R.drawable.more_icon_fourth, R.drawable.more_icon_fifth, R.drawable.more_icon_sixth,
                R.drawable.more_icon_seventh, R.drawable.more_icon_eighth, R.drawable.more_icon_ninth,
                R.drawable.more_icon_tenth, R.drawable.more_icon_eleventh, R.drawable.more_icon_twelfth,
                R.drawable.more_icon_thirteenth, R.drawable.more_icon_fourteenth, R.drawable.more_icon_fifteenth,
                R.drawable.more_icon_sixteenth, R.drawable.more_icon_seventeenth, R.drawable.more_icon_eighteenth,
                R.drawable.more_icon_first};
        // A new adapter is set on every onResume, so the grid is rebuilt each time the screen
        // comes back to the foreground.
        gridView.setAdapter(new ControlMoreAdapter(this, this, labels, icons));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.more_view);

        // Decode the window background in RGB_565 to save memory
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 takes 2 bytes a pixel against 4 for ARGB_8888, so a 1080 by 1920 background
        // needs 4,147,200 bytes instead of 8,294,400.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        InputStream stream = getResources().openRawResource(R.drawable.main_bg);
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
        try {
            // The stream is only needed for decoding; a failed close is logged and the decoded
            // bitmap is still used.
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        BitmapDrawable bg = new BitmapDrawable(getResources(), bitmap);
        getWindow().setBackgroundDrawable(bg);
        if (bitmap.isRecycled()){
            bitmap.recycle();
            System.gc();
        }

        // Works only if AppShare is the app's Application class; otherwise this cast throws
        // ClassCastException.
        appShare = (AppShare) getApplicationContext();
        currentCar = new ItemConfig();

        closeButton = (Button) findViewById(R.id.close_toggle);
        closeButton.setOnClickListener(new BackClickListener(this));

        toggleButton = (Button) findViewById(R.id.toggle);
        // The toggle and status text are made visible whatever the layout sets.
        toggleButton.setVisibility(View.VISIBLE);
        toggleButton.setOnClickListener(new ToggleClickListener(this));

        statusText = (TextView) findViewById(R.id.more_view_status);
        statusText.setVisibility(View.VISIBLE);

        gridView = (GridView) findViewById(R.id.gridView);
        // A transparent selector removes the default highlight drawn behind a pressed grid item.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setOnItemClickListener(new ControlMoreItemClickListener(this));

        updateToggleBackground();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tabs are scanned in list order and the loop stops at the first enabled one; if none is
        // enabled, the status text and currentCar keep their earlier values.
        ArrayList tabs = appShare.getTabs();
        for (int i = 0; i < tabs.size(); i++) {
            if (!((ItemConfig) tabs.get(i)).isEnabled()) {
                continue;
            }
            currentCar = (ItemConfig) tabs.get(i);
            statusText.setText(currentCar.getPlateNumber());
            // Only an online value of "1" gives the active colour; any other string gives the
            // inactive one.
            if (((ItemConfig) tabs.get(i)).settings.getOnline().equals("1")) {
                // Context.getColor(int) exists from API level 23.
                statusText.setTextColor(getColor(R.color.status_active));
            } else {
                statusText.setTextColor(getColor(R.color.status_inactive));
            }
            break;
        }
        // Runs even when no tab was enabled, so the grid is still built.
        showControlItems();
    }
}
