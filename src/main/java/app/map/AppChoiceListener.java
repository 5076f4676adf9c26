/*
 * Stores the row the user taps in the map-app single-choice list into the fragment's
 * selectedChoice field.
 */
package app.map;

import android.content.DialogInterface;

class AppChoiceListener implements DialogInterface.OnClickListener {

    final MapFragment owner;

    AppChoiceListener(MapFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.selectedChoice = which;
    }
}
