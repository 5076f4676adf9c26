/*
 * Carries out follow-up work posted to it by message number: 1 and 2 turn locating on or off and
 * re-enable two bottom buttons, 4 sends the time zone found in the pending 301 reply, and 5
 * refreshes the selected car; any other number is ignored.
 */
package cn.com.lorvobex.ntotracking.ControlView;

import android.os.Handler;
import android.os.Message;

class ControlHandler extends Handler {
    private final NTControlViewActivity activity;

    /**
     * The implicit super() ties the handler to the Looper of the thread that creates it, so every
     * message is handled on that thread.
     */
    ControlHandler(NTControlViewActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // After either command runs, the two buttons disabled by LocateToggleClickListener are
            // enabled again. Message 1 (not locating) turns locating on with 011#, message 2 off
            // with 012#.
            case 1:
                NTControlViewActivity.startLocateOn(activity);
                NTControlViewActivity.getBottomButton(activity).setEnabled(true);
                NTControlViewActivity.getBottomFarRightButton(activity).setEnabled(true);
                break;
            case 2:
                NTControlViewActivity.startLocateOff(activity);
                NTControlViewActivity.getBottomButton(activity).setEnabled(true);
                NTControlViewActivity.getBottomFarRightButton(activity).setEnabled(true);
                break;
            case 4:
                LoadSentTimeZoneTask sentTimeZoneTask = new LoadSentTimeZoneTask(activity);
                // The test keeps the substring's end inside the string, so a code too short to
                // hold six characters after the '*' sends nothing; with no '*', indexOf gives -1
                // and the first six characters are used.
                if (NTControlViewActivity.getPendingCode(activity).indexOf("*") + 7 <= NTControlViewActivity.getPendingCode(activity).length()) {
                    // For "301*+08:00#success", '*' is at index 3, so substring(4, 10) gives
                    // "+08:00".
                    String timezoneKey = NTControlViewActivity.getPendingCode(activity).substring(
                            NTControlViewActivity.getPendingCode(activity).indexOf("*") + 1,
                            NTControlViewActivity.getPendingCode(activity).indexOf("*") + 7);
                    String deviceId = NTControlViewActivity.getCurrentCar(activity).getSerialNumber();
                    String userId = NTControlViewActivity.getAppShare(activity).getUserId();
                    // For example, device D and user U give "D$+08:00$U$android".
                    String payload = deviceId + "$" + timezoneKey + "$" + userId + "$android";
                    sentTimeZoneTask.execute("nt_device_timezone", payload);
                }
                break;
            case 5:
                NTControlViewActivity.refreshActiveCar(activity);
                break;
        }
    }
}
