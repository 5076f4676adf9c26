/*
 * Resends, as an SMS to DataOptionDialog.getKey, whichever of "212#" or "208#" the code given at
 * construction contains; any other code sends nothing.
 */
package app.dataoption;

import android.content.DialogInterface;
import android.os.Handler;

class ConfirmCodeClickListenerG implements DialogInterface.OnClickListener {
  final DataOptionDialog dialog;
  final String code;

  ConfirmCodeClickListenerG(DataOptionDialog dialog, String code) {
      this.dialog = dialog;
      this.code = code;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
      Handler handler = new Handler();
      // Only the matched part is sent, so for code "C,212#" the body is just "212#"; "212#" wins
      // when both strings appear.
      if (this.code.contains("212#")) {
          handler.post(new SmsSender(
                  DataOptionDialog.getContext(this.dialog),
                  "212#",
                  DataOptionDialog.getKey(this.dialog)));
      } else if (this.code.contains("208#")) {
          handler.post(new SmsSender(
                  DataOptionDialog.getContext(this.dialog),
                  "208#",
                  DataOptionDialog.getKey(this.dialog)));
      }
  }
}
