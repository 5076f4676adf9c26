/*
 * Holds one helper that reads the default Calendar, so the date follows the device's time zone,
 * and returns a fresh array on every call.
 */
package common;

import java.util.Calendar;

/**
 * Today's date as {year, month (1-12), day}; the date pickers' listeners overwrite the slots with
 * the day picked.
 */
public final class DateParts {
    private DateParts() {
    }

    public static int[] current() {
        Calendar now = Calendar.getInstance();
        // Calendar counts months from 0, hence the +1: January gives 1.
        return new int[]{now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)};
    }
}
