/*
 * Stores the tapped item's position in the dialog's shared selectedIndex, which channel listeners
 * later read to fill "bbb".
 */
package app.dataoption;

import android.content.DialogInterface;

class SelectionSetterJ implements DialogInterface.OnClickListener {
  final DataOptionDialog dialog;

  SelectionSetterJ(DataOptionDialog dialog) {
      this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int select) {
      this.dialog.selectedIndex = select;
  }
}
