/*
 * Ignores every click; onClick has an empty body and reads nothing from the stored dialog.
 */
package app.dataoption;

import android.content.DialogInterface;

class NoOpClickListenerL implements DialogInterface.OnClickListener {
  final DataOptionDialog dialog;

  NoOpClickListenerL(DataOptionDialog dialog) {
      this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
  }
}
