/*
 * Shows the about screen. The window background is decoded from a raw resource and the version
 * name is shown. The close button, website button and feedback text get their click listeners. The
 * website button starts hidden, and getHiddenButton gives listeners in the package access to it.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import cn.com.lorvobex.ntotracking.BaseActivity;

import resourceIds.DrawableRes;
import resourceIds.IdRes;
import resourceIds.LayoutRes;

public class NTSettingAboutViewActivity extends BaseActivity {
    private TextView versionText;
    private TextView feedbackText;
    private Button closeButton;
    private Button hiddenButton;

    static Button getHiddenButton(NTSettingAboutViewActivity activity) {
        return activity.hiddenButton;
    }

    /**
     * Returns the installed package's versionName, or an empty string when the lookup fails; a
     * null versionName gives the text "null".
     */
    public String getVersionName() {
        PackageManager pm = getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(this.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info == null ? "" : "" + info.versionName;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.aboutView);
        // RGB_565 uses two bytes per pixel instead of four, halving the memory taken by the
        // full-screen background bitmap.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = this.getResources().openRawResource(DrawableRes.aboutBackground);
        Bitmap bitmapBg = BitmapFactory.decodeStream(is, null, opt);
        try {
            // The stream is closed once decoding has finished; a failure to close is only logged.
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        BitmapDrawable background = new BitmapDrawable(this.getResources(), bitmapBg);
        this.getWindow().setBackgroundDrawable(background);
        if (bitmapBg.isRecycled()) {
            bitmapBg.recycle();
            System.gc();
        }
        closeButton = (Button) findViewById(IdRes.closeButton);
        closeButton.setOnClickListener(new AboutCloseListener(this));
        hiddenButton = (Button) findViewById(IdRes.websiteButton);
        hiddenButton.setOnClickListener(new OpenWebsiteListener(this));
        hiddenButton.setVisibility(View.GONE);
        versionText = (TextView) findViewById(IdRes.versionText);
        versionText.setText("" + this.getVersionName());
        feedbackText = (TextView) findViewById(IdRes.feedbackText);
        feedbackText.setOnClickListener(new ResetVersionListener(this));
        feedbackText.setVisibility(View.VISIBLE);
    }

}
