/*
 * Click statistics reduced to one info line, tagged EventLogger, holding the event id.
 */
package patternUtil;

import android.content.Context;
import android.util.Log;

/**
 * Click statistics: each click event is logged under its id.
 */
public abstract class EventLogger {

    public static void log(Context context, String eventId) {
        Log.i("EventLogger", eventId);
    }
}
