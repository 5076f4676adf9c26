/*
 * Checks the typed code against the four-digit code the dialog showed, then queues the command
 * with that code filled into the template.
 */
package app.dataoption;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.EditText;

/**
 * Sends the command through DataOptionRunnable, but only if the typed code equals the dialog's
 * verifyCode; otherwise message 1 shows the wrong-code tip. The server twin of
 * VerifyInputClickListener.
 */
class VerifyPostClickListener implements DialogInterface.OnClickListener {
  final DataOptionDialog dialog;
  final EditText input;
  final String deviceId;
  final String model;
  final String template;
  final String serial;
  final String pin;
  final String payload;

  VerifyPostClickListener(DataOptionDialog dialog,
                          EditText input, String deviceId,
                          String model, String template,
                          String serial, String pin, String payload) {
      this.dialog = dialog;
      this.input = input;
      this.deviceId = deviceId;
      this.model = model;
      this.template = template;
      this.serial = serial;
      this.pin = pin;
      this.payload = payload;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
      String typed = this.input.getText().toString();
      // The length test keeps an empty entry from matching verifyCode before any code exists. The
      // match is exact string equality.
      if (typed.length() > 0 && this.dialog.verifyCode.equals(typed)) {
          Handler handler = new Handler();
          // The typed code, equal to verifyCode here, replaces every xxx in the template. Example:
          // template "123456#xxx#" with code 1234 gives "123456#1234#".
          handler.post(new DataOptionRunnable(
                  DataOptionDialog.getContext(this.dialog),
                  deviceId,
                  model,
                  this.template.replace("xxx", typed),
                  serial, pin, payload));
      } else {
          // Message 1: the entered code does not match
          this.dialog.messageHandler.sendEmptyMessage(1);
      }
  }
}
