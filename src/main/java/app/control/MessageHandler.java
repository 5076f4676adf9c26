/*
 * Runs fragment work for message codes posted by the locate click listener and the status
 * receiver. Codes 1 and 2 send a command and re-enable both locate buttons, 4 uploads a value cut
 * from the stored status text, and 5 re-selects an online device; other codes do nothing.
 */
package app.control;

import android.os.Handler;
import android.os.Message;

/**
 * Message processing.
 */
class MessageHandler extends Handler {
    final ControlFragment owner;

    MessageHandler(ControlFragment fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message message) {

        switch (message.what) {
            case 1: {

                ControlFragment.sendCommand011(owner);
                ControlFragment.getLocateButton(owner).setEnabled(true);
                ControlFragment.getLocateMoreButton(owner).setEnabled(true);
            }
            break;
            case 2: {

                ControlFragment.sendCommand012(owner);
                ControlFragment.getLocateButton(owner).setEnabled(true);
                ControlFragment.getLocateMoreButton(owner).setEnabled(true);
            }
            break;
            case 4: {

                LoadSentTimeZoneTask loadSentTimeZoneTask = new LoadSentTimeZoneTask(owner);
                // Takes the six characters after the first "*": for "ok*123456#", startIdx is 2
                // and the substring is "123456". With no "*", startIdx is -1 and the first six
                // characters are taken instead, and text too short skips the upload.
                int startIdx = ControlFragment.getStatusText(owner).indexOf("*");
                if (startIdx + 7 <= ControlFragment.getStatusText(owner).length()) {
                    String time8 = ControlFragment.getStatusText(owner).substring(startIdx + 1, startIdx + 7);
                    loadSentTimeZoneTask.execute("nt_device_timezone", ControlFragment.getCurrentDevice(owner).getSerialNumber() + "$" + time8 + "$" + ControlFragment.getAppContext(owner).getUserId() + "$android");
                }

            }
            break;
            case 5: {

                ControlFragment.selectOnlineDevice(owner);

            }
            break;
        }

    }

}
