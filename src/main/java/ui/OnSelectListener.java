/*
 * Single-method callback that receives the selected item's text.
 */
package ui;

/**
 * DatePickerView's listener: told the item that stays selected when the wheel stops.
 */
public interface OnSelectListener {
    void onSelected(String text);
}
