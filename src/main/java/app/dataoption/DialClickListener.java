/*
 * On click, hands the dialog's context, the stored phoneNumber and DataOptionDialog.getKey to a
 * new DialerLauncher, which opens the dialer or reports that no app can.
 */
package app.dataoption;

import android.content.DialogInterface;

class DialClickListener implements DialogInterface.OnClickListener {
  final DataOptionDialog dialog;
  final String phoneNumber;

  DialClickListener(DataOptionDialog dialog, String phoneNumber) {
      this.dialog = dialog;
      this.phoneNumber = phoneNumber;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
      DialerLauncher dialer = new DialerLauncher(
              DataOptionDialog.getContext(this.dialog),
              phoneNumber,
              DataOptionDialog.getKey(this.dialog));
      // A fresh DialerLauncher is built on each click, so no state carries over between clicks.
      dialer.dial();
  }
}
