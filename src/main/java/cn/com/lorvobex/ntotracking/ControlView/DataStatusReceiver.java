/*
 * Reacts to two broadcasts whose action names are built from the app package: a command-status
 * reply and a request to refresh the selected car. A status reply only acts when it contains
 * "success". A 301 reply is not handled here; it is stored and passed to ControlHandler as message
 * 4. The refresh request becomes message 5.
 */
package cn.com.lorvobex.ntotracking.ControlView;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import resourceIds.DrawableRes;

class DataStatusReceiver extends BroadcastReceiver {
    private final NTControlViewActivity activity;

    DataStatusReceiver(NTControlViewActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        String action = intent.getAction();
        if (action.equals("action." + NTControlViewActivity.getAppPackage(activity) + ".dataoptionstatus")) {
            // The extra's key starts with "cn." while the action starts with "action.", so a
            // sender must build both names from the same package string.
            String response = intent.getStringExtra("cn." + NTControlViewActivity.getAppPackage(activity) + ".dataoptionstatus");
            // The tests run as 011#, then 012#, then 301, so a reply naming more than one command
            // acts only on the first match.
            if (response.contains("success")) {
                if (response.contains("011#")) {
                    // A 011# success marks the activity locating and shows the "on" image. A 012#
                    // success clears locating and shows "off". The locating flag decides which message
                    // LocateToggleClickListener sends next.
                    NTControlViewActivity.setLocating(activity, true);
                    NTControlViewActivity.getBottomButton(activity).setBackgroundDrawable(NTControlViewActivity.loadDrawable(activity, DrawableRes.toggleOn));
                    NTControlViewActivity.getBottomFarRightButton(activity).setBackgroundDrawable(NTControlViewActivity.loadDrawable(activity, DrawableRes.toggleOn));
                } else if (response.contains("012#")) {
                    NTControlViewActivity.setLocating(activity, false);
                    NTControlViewActivity.getBottomButton(activity).setBackgroundDrawable(NTControlViewActivity.loadDrawable(activity, DrawableRes.toggleOff));
                    NTControlViewActivity.getBottomFarRightButton(activity).setBackgroundDrawable(NTControlViewActivity.loadDrawable(activity, DrawableRes.toggleOff));
                } else if (response.contains("301")) {
                    Message msg = new Message();
                    msg.what = 4;
                    // The reply is stored before the message goes out, so ControlHandler reads
                    // this reply as the pending code when it handles message 4.
                    NTControlViewActivity.setPendingCode(activity, response);
                    NTControlViewActivity.getMessageHandler(activity).sendMessage(msg);
                }
            }
        } else if (action.equals("com." + NTControlViewActivity.getAppPackage(activity) + ".refreshSelectCph")) {
            // Message 5 makes ControlHandler pick the selected car again.
            NTControlViewActivity.getMessageHandler(activity).sendEmptyMessage(5);
        }
    }
}
