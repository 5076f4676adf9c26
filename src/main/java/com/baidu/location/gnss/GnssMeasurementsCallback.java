/*
 * Keeps the text of the latest GNSS measurement event only while the last status passed to
 * onStatusChanged is STATUS_READY; the initial 0 is not, so earlier events are dropped.
 */
package com.baidu.location.gnss;

import android.annotation.TargetApi;
import android.location.GnssMeasurementsEvent;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.N)
class GnssMeasurementsCallback extends GnssMeasurementsEvent.Callback {
    public int status;
    public String lastEventText;

    public void onGnssMeasurementsReceived(GnssMeasurementsEvent eventArgs) {
        if (status == GnssMeasurementsEvent.Callback.STATUS_READY && eventArgs != null) {
            lastEventText = eventArgs.toString();
        }
    }

    public void onStatusChanged(int status) {
        this.status = status;
    }
}
