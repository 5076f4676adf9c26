/*
 * Turns the fragment's broadcasts into UI and handler actions. A successful data-option status
 * flips the ready flag and the locate button images, or stores the text and posts it for upload. A
 * refresh broadcast asks the handler to re-select an online device.
 */
package app.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import resourceIds.R;

/**
 * Receiver for status broadcast.
 */
class StatusReceiver extends BroadcastReceiver {
    final ControlFragment owner;

    StatusReceiver(ControlFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Both actions are built from the fragment's package name, so senders must use the same
        // prefixes and suffixes for a match.
        if (action.equals("action." + ControlFragment.getPackageName(owner) + ".dataoptionstatus")) {
            String status = intent.getStringExtra("cn." + ControlFragment.getPackageName(owner) + ".dataoptionstatus");
            if (status.contains("success")) {
                // The checks run in order, so a status holding both "011#" and "301" is handled
                // only as 011#. The ready flag set here decides whether the next toggle click
                // posts message 1 or 2.
                if (status.contains("011#")) {
                    ControlFragment.setReady(owner, true);
                    ControlFragment.getLocateButton(owner).setBackgroundDrawable(ControlFragment.loadBitmapDrawable(owner, R.drawable.locate_g));
                    ControlFragment.getLocateMoreButton(owner).setBackgroundDrawable(ControlFragment.loadBitmapDrawable(owner, R.drawable.locate_g));
                } else if (status.contains("012#")) {
                    ControlFragment.setReady(owner, false);
                    ControlFragment.getLocateButton(owner).setBackgroundDrawable(ControlFragment.loadBitmapDrawable(owner, R.drawable.locate_f));
                    ControlFragment.getLocateMoreButton(owner).setBackgroundDrawable(ControlFragment.loadBitmapDrawable(owner, R.drawable.locate_f));
                } else if (status.contains("301")) {

                    Message msg = new Message();
                    msg.what = 4;
                    // Stored before posting, because message 4 in the handler reads this text
                    // back.
                    ControlFragment.setStatusText(owner, status);
                    ControlFragment.getHandler(owner).sendMessage(msg);

                }
            }
        } else if (action.equals("com." + ControlFragment.getPackageName(owner) + ".refreshSelectCph")) {
            ControlFragment.getHandler(owner).sendEmptyMessage(5);
        }
    }
}
