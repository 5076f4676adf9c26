/*
 * Reacts on its looper's thread to two message codes from the update screen and ignores all
 * others. Code 1 checks the remote version, then either shows the update button with an available
 * tip or hides it with a no-update tip. Code 2 checks again and, if a newer version exists, opens
 * the APK download in a viewer.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

//升级检测面板
class UpdateHandler extends Handler {

    final NTSettingUpdateViewActivity activity;

    UpdateHandler(NTSettingUpdateViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String url;
        Intent intent;
        switch (msg.what) {

            case 1:
                boolean isUpdate = NTSettingUpdateViewActivity.invokeCheckRemoteVersion(activity);
                if (isUpdate) {
                    NTSettingUpdateViewActivity.getUpdateButton(activity).setVisibility(View.VISIBLE);
                    NTSettingUpdateViewActivity.getUpdateTipText(activity).setText(R.string.updateAvailable);
                } else {
                    NTSettingUpdateViewActivity.getUpdateButton(activity).setVisibility(View.GONE);
                    NTSettingUpdateViewActivity.getUpdateTipText(activity).setText(R.string.noUpdate);
                }
                break;

            case 2:
                boolean isExist = NTSettingUpdateViewActivity.invokeCheckRemoteVersion(activity);
                if (isExist) {
                    // The base comes from system property nt.server when it is set, else the
                    // built-in default, and "/download/GpsTracking.apk" is appended to it.
                    url = System.getProperty("nt.server", "http://www.tracker.example") + "/download/GpsTracking.apk";
                    Uri uri = Uri.parse(url);
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                }
                break;
        }
    }
}
