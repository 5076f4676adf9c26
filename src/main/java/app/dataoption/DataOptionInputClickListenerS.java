/*
 * Reads the text typed into an EditText, substitutes it for each "xxx" in the template, and posts
 * a DataOptionRunnable that sends the result to the server with the stored device id, model,
 * serial, pin and payload.
 */
package app.dataoption;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.EditText;

class DataOptionInputClickListenerS implements DialogInterface.OnClickListener {
  final DataOptionDialog dialog;
  final EditText input;
  final String deviceId;
  final String model;
  final String template;
  final String serial;
  final String pin;
  final String payload;

  DataOptionInputClickListenerS(DataOptionDialog dialog,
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
      // Read at click time, so it reflects what the user last typed.
      String text = this.input.getText().toString();
      // Empty input sends nothing and shows nothing; whitespace-only input is sent. Example:
      // template "S,xxx#" with input "30" sends "S,30#".
      if (text.length() > 0) {
          Handler handler = new Handler();
          handler.post(new DataOptionRunnable(
                  DataOptionDialog.getContext(this.dialog),
                  deviceId,
                  model,
                  this.template.replace("xxx", text),
                  serial, pin, payload));
      }
  }
}
