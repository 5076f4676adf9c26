package picker;

/**
 * Told the date picked in a DatePickerDialog2, as "yyyy-MM-dd HH:mm".
 */
public interface DateCallback {
    void onDateSelected(String date);
}
