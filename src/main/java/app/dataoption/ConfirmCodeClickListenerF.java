/*
 * Sends a follow-up SMS chosen by the code given at construction: a code containing "212#" sends
 * "213#", otherwise one containing "208#" sends "209#", and any other code sends nothing. The
 * message goes to DataOptionDialog.getKey through SmsSender.
 */
package app.dataoption;

import android.content.DialogInterface;
import android.os.Handler;

class ConfirmCodeClickListenerF implements DialogInterface.OnClickListener {
  final DataOptionDialog dialog;
  final String code;

  ConfirmCodeClickListenerF(DataOptionDialog dialog, String code) {
      this.dialog = dialog;
      this.code = code;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
      Handler handler = new Handler();
      // The "212#" test runs first, so a code holding both strings, such as "208#212#", sends
      // "213#".
      if (this.code.contains("212#")) {
          handler.post(new SmsSender(
                  DataOptionDialog.getContext(this.dialog),
                  "213#",
                  DataOptionDialog.getKey(this.dialog)));
      } else if (this.code.contains("208#")) {
          handler.post(new SmsSender(
                  DataOptionDialog.getContext(this.dialog),
                  "209#",
                  DataOptionDialog.getKey(this.dialog)));
      }
  }
}
