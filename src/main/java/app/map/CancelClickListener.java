/*
 * Handles the alarm dialog's negative button. It does nothing itself, so the tap only closes the
 * dialog.
 */
package app.map;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final MapFragment owner;

    CancelClickListener(MapFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
