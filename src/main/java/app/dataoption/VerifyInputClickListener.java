/*
 * Sends an SMS only when the typed text equals the dialog's verifyCode, filling each "xxx" in the
 * template with that text; a mismatch or empty entry signals the dialog's messageHandler.
 */
package app.dataoption;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.EditText;

class VerifyInputClickListener implements DialogInterface.OnClickListener {
  final DataOptionDialog dialog;
  final EditText input;
  final String template;

  VerifyInputClickListener(DataOptionDialog dialog,
                           EditText input, String template) {
      this.dialog = dialog;
      this.input = input;
      this.template = template;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
      String restrictions = this.input.getText().toString();
      // equals is exact and case-sensitive, so surrounding spaces make a correct code fail.
      // Example: verifyCode "1234", template "V,xxx#" and input "1234" send "V,1234#".
      if (restrictions.length() > 0 && this.dialog.verifyCode.equals(restrictions)) {
          Handler handler = new Handler();
          if (this.template.contains("")) {
              handler.post(new SmsSender(
                      DataOptionDialog.getContext(this.dialog),
                      this.template.replace("xxx", restrictions),
                      DataOptionDialog.getKey(this.dialog)));
          } else {
              handler.post(new SmsSender(
                      DataOptionDialog.getContext(this.dialog),
                      this.template.replace("xxx", restrictions),
                      DataOptionDialog.getKey(this.dialog)));
          }
      } else {
          // Message 1: the entered code does not match
          this.dialog.messageHandler.sendEmptyMessage(1);
      }
  }
}
