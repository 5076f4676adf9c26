package ui;

/**
 * DatePickerView's listener: told the item that stays selected when the wheel stops.
 */
public interface DeviceCreateHandler {
    void onSelected(String text);
}
