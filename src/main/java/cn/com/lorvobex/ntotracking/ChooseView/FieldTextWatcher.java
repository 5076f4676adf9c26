/*
 * Text watcher that reruns the form's save-button check after every edit; it keeps no state of its
 * own.
 */
package cn.com.lorvobex.ntotracking.ChooseView;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the required fields of the device form and shows or hides its save button after each
 * change.
 */
class FieldTextWatcher implements TextWatcher {
    final NTDeviceCreateActivity activity;

    FieldTextWatcher(NTDeviceCreateActivity host) {
        super();
        this.activity = host;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        // afterTextChanged runs once the field holds the new text, so the check sees the current
        // value. The two earlier hooks stay empty.
        NTDeviceCreateActivity.refreshSaveButton(this.activity);
    }
}
