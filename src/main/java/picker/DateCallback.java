/*
 * The callback through which DateTimePickerDialog's OK button returns the picked date.
 */
package picker;

/**
 * Told the date picked in a DateTimePickerDialog, as "yyyy-MM-dd HH:mm".
 */
public interface DateCallback {
    void onDateSelected(String date);
}
