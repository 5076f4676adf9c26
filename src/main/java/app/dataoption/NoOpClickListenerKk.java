/*
 * Empty click handler: the button it is set on has no effect beyond what the dialog does.
 */
package app.dataoption;

import android.content.DialogInterface;

class NoOpClickListenerKk implements DialogInterface.OnClickListener {
  final DataOptionDialog dialog;

  NoOpClickListenerKk(DataOptionDialog dialog) {
      this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
  }
}
