/*
 * Does nothing on click, so its button has no effect beyond what the dialog does.
 */
package app.dataoption;

import android.content.DialogInterface;

class NoOpClickListenerTt implements DialogInterface.OnClickListener {
  final DataOptionDialog dialog;

  NoOpClickListenerTt(DataOptionDialog dialog) {
      this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
  }
}
