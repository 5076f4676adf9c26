/*
 * Dialog click handler whose onClick does nothing. The fragment it keeps is never read.
 */
package app.map;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final MapFragment fragment;

    CancelDialogListener(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
