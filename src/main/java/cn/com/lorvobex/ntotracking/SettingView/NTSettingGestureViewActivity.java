/*
 * Shows whether a gesture password is stored and offers set, or change and delete, buttons to
 * match. The pattern is read from the ".APP_REMENBER" preferences file under the package name plus
 * ".app_gesturepassword". A non-empty value shows change and delete; an empty or absent one shows
 * only set. Visibility is recomputed in onCreate, in onResume so that returning from another
 * screen shows the current state, and through refreshView for listeners that change the value via
 * getEditor.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.com.lorvobex.ntotracking.BaseActivity;
import res.R;

public class NTSettingGestureViewActivity extends BaseActivity {

    private Context appContext;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private Button backButton;

    private Button setGestureButton;
    private Button changeGestureButton;
    private Button deleteGestureButton;

    // Accessors used by the listeners
    static SharedPreferences.Editor getEditor(NTSettingGestureViewActivity activity) {
        return activity.editor;
    }

    static void refreshView(NTSettingGestureViewActivity activity) {
        activity.updateButtonVisibility();
    }

    private void updateButtonVisibility() {

        // These three calls are the result left in place when preferences is null; otherwise the
        // branches below decide.
        setGestureButton.setVisibility(View.GONE);
        changeGestureButton.setVisibility(View.VISIBLE);
        deleteGestureButton.setVisibility(View.VISIBLE);

        String key = getPackageName() + ".app_gesturepassword";

        if (preferences == null) {
            return;
        }

        // A missing key returns the empty default, so a pattern never set and one stored as an
        // empty string both count as no password.
        String psw = preferences.getString(key, "");
        if (psw.length() > 0) {
            setGestureButton.setVisibility(View.GONE);
            changeGestureButton.setVisibility(View.VISIBLE);
            deleteGestureButton.setVisibility(View.VISIBLE);
        } else {
            setGestureButton.setVisibility(View.VISIBLE);
            changeGestureButton.setVisibility(View.GONE);
            deleteGestureButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.nt_settingview_gesturepass);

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
        preferences = appContext.getSharedPreferences(this.getPackageName() + ".APP_REMENBER", Context.MODE_PRIVATE);
        editor = preferences.edit();

        backButton = (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new GestureViewCloseListener(this));

        setGestureButton = (Button) findViewById(R.id.btn_gesture_set);
        changeGestureButton = (Button) findViewById(R.id.btn_gesture_change);
        deleteGestureButton = (Button) findViewById(R.id.btn_gesture_delete);

        // Called before the click listeners are attached. It only touches the three buttons found
        // just above, so they must be looked up first.
        updateButtonVisibility();

        setGestureButton.setOnClickListener(new OpenGestureCreateListener(this));
        changeGestureButton.setOnClickListener(new GestureCreateClickListener(this));
        deleteGestureButton.setOnClickListener(new GestureClearClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateButtonVisibility();
    }
}
