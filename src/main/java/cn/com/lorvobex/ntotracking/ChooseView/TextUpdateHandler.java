/*
 * For a message whose what is 10 and whose obj is a non-null String, writes that text into the
 * activity's plate field. Other messages are ignored, and a non-String obj would throw
 * ClassCastException.
 */
package cn.com.lorvobex.ntotracking.ChooseView;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class TextUpdateHandler extends Handler {
    final NTDeviceCreateActivity activity;
    Looper looper;

    public TextUpdateHandler(NTDeviceCreateActivity activity, Looper looper) {
        this.activity = activity;
        this.looper = looper;
    }

    @Override
    public void handleMessage(Message msg) {
        String pmsg;
        if (msg.what == 10 && msg.obj != null && (pmsg = (String) msg.obj) != null) {
            NTDeviceCreateActivity.getPlateEdit(this.activity).setText(pmsg);
        }
    }
}
