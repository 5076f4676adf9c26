/*
 * Drives a two-step gesture-pattern setup: the user draws a pattern, then draws it again to
 * confirm. The static accessors expose both stored patterns, the step flag, the preferences editor
 * and updateTip to the listeners, which receive the activity in their constructors. The step flag
 * starts true, so the screen opens on the input prompt with the skip button hidden. The editor
 * writes to the same preferences file the gesture overview screen reads.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.lorvobex.ntotracking.BaseActivity;
import res.R;

public class NTSettingGestureCreateActivity extends BaseActivity {

    private Context appContext;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private Button backButton;
    private TextView tipText;

    private LocusPassWordView passwordView;
    private Button skipButton;
    private String firstPassword;
    private String confirmPassword;
    /**
     * True while the first drawing is expected and false during confirmation. updateTip reads it
     * to choose the prompt text and the skip-button visibility.
     */
    private boolean isFirstStep = true;

    // Accessors used by the listeners
    static String getFirstPassword(NTSettingGestureCreateActivity activity) {
        return activity.firstPassword;
    }

    static SharedPreferences.Editor getEditor(NTSettingGestureCreateActivity activity) {
        return activity.editor;
    }

    static String getConfirmPassword(NTSettingGestureCreateActivity activity) {
        return activity.confirmPassword;
    }

    static boolean getIsFirstStep(NTSettingGestureCreateActivity activity) {
        return activity.isFirstStep;
    }

    static void setFirstPassword(NTSettingGestureCreateActivity activity, String firstPassword) {
        activity.firstPassword = firstPassword;
    }

    static void setConfirmPassword(NTSettingGestureCreateActivity activity, String confirmPassword) {
        activity.confirmPassword = confirmPassword;
    }

    static void setIsFirstStep(NTSettingGestureCreateActivity activity, boolean isFirstStep) {
        activity.isFirstStep = isFirstStep;
    }

    static void invokeUpdateTip(NTSettingGestureCreateActivity activity) {
        activity.updateTip();
    }

    /**
     * Both branches end with resetPatternDelayed on the pattern view, so every step change that
     * calls this method also triggers that reset.
     */
    private void updateTip() {

        if (isFirstStep) {
            tipText.setText(getResources().getString(R.string.GESTURE_CREATE_INPUT));
            skipButton.setVisibility(View.GONE);
        } else {
            tipText.setText(getResources().getString(R.string.GESTURE_CREATE_CONFIRM));
            skipButton.setVisibility(View.VISIBLE);
        }

        passwordView.resetPatternDelayed();
    }

    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.nt_settingview_createsensefocus);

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

        appContext = this.getApplicationContext();
        // The file name ".APP_REMENBER" must be spelled exactly as in the other settings screens,
        // or they read separate files.
        preferences = appContext.getSharedPreferences(this.getPackageName() + ".APP_REMENBER", Context.MODE_PRIVATE);
        // The editor is created once and kept for the listeners; its writes reach the file only
        // when a caller commits or applies them.
        editor = preferences.edit();

        backButton = (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new GestureCreateCloseListener(this));

        tipText = (TextView) findViewById(R.id.tv_gesture_tip);

        passwordView = (LocusPassWordView) findViewById(R.id.locus_password_view);
        passwordView.setMinPoints(4);
        passwordView.setOnPatternListener(new GestureInputListener(this));

        skipButton = (Button) findViewById(R.id.btn_gesture_skip);
        skipButton.setOnClickListener(new NoOpClickListener(this));

        // updateTip runs last because it uses tipText, skipButton and passwordView, which are all
        // null until the findViewById calls above.
        updateTip();
    }
}
