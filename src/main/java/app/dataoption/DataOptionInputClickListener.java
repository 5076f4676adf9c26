/*
 * Reads the text typed into an EditText, substitutes it for each "mmm" in the template, and posts
 * a DataOptionRunnable that sends the result to the server with the stored device id, model,
 * serial, pin and payload.
 */
package app.dataoption;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.EditText;

class DataOptionInputClickListener implements DialogInterface.OnClickListener {
  final DataOptionDialog dialog;
  final EditText input;
  final String deviceId;
  final String model;
  final String template;
  final String serial;
  final String pin;
  final String payload;

  DataOptionInputClickListener(DataOptionDialog dialog,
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
      // The text is read when the button is pressed, not when the listener is built.
      String number = this.input.getText().toString();
      // Empty input sends nothing and gives no feedback; whitespace-only input counts as
      // non-empty. Example: template "X,mmm#" with input "5" sends "X,5#".
      if (number.length() > 0) {
          Handler handler = new Handler();
          handler.post(new DataOptionRunnable(
                  DataOptionDialog.getContext(this.dialog),
                  deviceId,
                  model,
                  this.template.replace("mmm", number),
                  serial, pin, payload));
      }
  }
}
