/*
 * Posts each NMEA sentence as message 5 so LocatorHandler passes it to handleNmeaLocation; the
 * timestamp is discarded, and the sentence is dropped when there is no handler.
 */
package com.baidu.location.gnss;

import android.location.OnNmeaMessageListener;
import android.os.Message;

class NmeaListener implements OnNmeaMessageListener {
    final LocationEngine locator;

    NmeaListener(LocationEngine locator) {
        this.locator = locator;
    }

    public void onNmeaMessage(String message, long timestamp) {
        if (this.locator.handler != null) {
            Message locationmsg = this.locator.handler.obtainMessage(5, message);
            this.locator.handler.sendMessage(locationmsg);
        }
    }
}
