/*
 * Builds a five-wheel date and time picker held within a fixed range. The constructor parses start
 * and end and wires each wheel to select, and show parses the initial date and fills the wheels.
 * Each wheel change goes through select, which updates the shared Calendar selected and refills
 * every wheel through fillWheels. OK formats selected and passes it to the callback, so selected
 * alone holds the result.
 */
package picker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import cn.com.lorvobex.ntotrackingv2.R;
import cn.com.lorvobex.ntotrackingv2.baselib.view.custom.DatePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * A dialog of wheels (baselib's DatePickerView) for year, month, day, hour and minute, limited to
 * the range from start to end ("yyyy-MM-dd HH:mm"). OK hands the date on the wheels to the
 * callback as "yyyy-MM-dd HH:mm"; Cancel only closes.
 */
public class DateTimePickerDialog {
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final DateCallback callback;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    /**
     * The date the wheels show; select and fillWheels both change it, and OK reads it.
     */
    private final Calendar selected = Calendar.getInstance();
    private final Dialog dialog;
    private final DatePickerView[] wheels;
    /** Calendar fields of the wheels, in their order. */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    /**
     * mode: the screens all pass 1 (the one kind of picker they use).
     */
    public DateTimePickerDialog(Context context, DateCallback callback, String startDate, String endDate, int mode) {
        this.callback = callback;
        start.setTime(parse(startDate));
        end.setTime(parse(endDate));
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.ng_dialog_date_picker);
        wheels = new DatePickerView[]{dialog.findViewById(R.id.picker_year), dialog.findViewById(R.id.picker_month),
                dialog.findViewById(R.id.picker_day), dialog.findViewById(R.id.picker_hour), dialog.findViewById(R.id.picker_minute)};
        for (int i = 0; i < wheels.length; i++) {
            final int field = FIELDS[i];
            // The wheels show months 01 to 12 while Calendar counts them from 0, so "03" becomes
            // 2; other fields pass through as shown.
            wheels[i].setOnSelectListener(text -> select(field, Integer.parseInt(text) - (field == Calendar.MONTH ? 1 : 0)));
        }
        dialog.findViewById(R.id.picker_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.picker_ok).setOnClickListener(v -> {
            dialog.dismiss();
            // The result uses the same pattern as the inputs, so it can be fed back to show or
            // used as a range bound.
            callback.onDateSelected(new SimpleDateFormat(FORMAT, Locale.CHINA).format(selected.getTime()));
        });
    }

    private static java.util.Date parse(String date) {
        try {
            // A date without a time, e.g. "2024-03-15", gets " 00:00" appended; unparseable text
            // falls back to the current moment.
            return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(date.length() > 10 ? date : date + " 00:00");
        } catch (ParseException e) {
            return new java.util.Date();
        }
    }

    /** A wheel settled on a value; a day past the end of a newly chosen month becomes its last day. */
    private void select(int field, int value) {
        int day = selected.get(Calendar.DAY_OF_MONTH);
        if (field != Calendar.DAY_OF_MONTH) {
            // The day goes to 1 first so the lenient Calendar cannot roll over. From 2024-01-31,
            // picking month "02" sets February 1, and the day then becomes min(31, 29) = 29.
            selected.set(Calendar.DAY_OF_MONTH, 1);
        }
        selected.set(field, value);
        if (field != Calendar.DAY_OF_MONTH) {
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        fillWheels();
    }

    /** Opens the dialog with the wheels on the given day ("yyyy-MM-dd", a time may follow). */
    public void show(String date) {
        selected.setTime(parse(date));
        fillWheels();
        dialog.show();
    }

    /**
     * Keeps the selection within the range, then gives each wheel the values it may take there
     * (the months of the start and end years, the days of the month, ...) and puts it on the
     * selected one.
     */
    private void fillWheels() {
        // Clamping first keeps every field of selected within the bounds computed below.
        if (selected.before(start)) {
            selected.setTime(start.getTime());
        } else if (selected.after(end)) {
            selected.setTime(end.getTime());
        }
        // atStart stays true only while every earlier wheel equals start's value, and only then
        // does start bound this wheel's minimum; atEnd does the same for the maximum.
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < wheels.length; i++) {
            int field = FIELDS[i];
            int offset = field == Calendar.MONTH ? 1 : 0;
            int min = atStart ? start.get(field) : selected.getActualMinimum(field);
            int max = atEnd ? end.get(field) : selected.getActualMaximum(field);
            ArrayList<String> values = new ArrayList<>();
            // Example: with start 2024-03-15 08:30, end 2024-05-10 18:00 and selected 2024-03-20,
            // the year wheel holds 2024 and the month wheel 03 to 05. March is start's month, so
            // the day wheel holds 15 to 31, and the hours run 00 to 23.
            for (int v = min; v <= max; v++) {
                values.add(String.format(Locale.CHINA, field == Calendar.YEAR ? "%d" : "%02d", v + offset));
            }
            wheels[i].setData(values);
            // The selected value's index in the list, held between 0 and the last index.
            wheels[i].selectItem(values.get(Math.min(Math.max(selected.get(field) - min, 0), values.size() - 1)));
            atStart = atStart && selected.get(field) == start.get(field);
            atEnd = atEnd && selected.get(field) == end.get(field);
        }
    }

    /** Shows or hides the hour and minute wheels. */
    public void setTimeEnabled(boolean enabled) {
        // Indices 3 and 4 are the hour and minute wheels, in FIELDS order.
        wheels[3].setVisibility(enabled ? View.VISIBLE : View.GONE);
        wheels[4].setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /** Whether each wheel runs round from its last value to its first. */
    public void setLooping(boolean loop) {
        for (DatePickerView wheel : wheels) {
            wheel.setLoop(loop);
        }
    }

    /** Whether the wheels can be dragged (and settle on a value). */
    public void setAnimationEnabled(boolean enabled) {
        for (DatePickerView wheel : wheels) {
            wheel.setTouchEnabled(enabled);
        }
    }
}
