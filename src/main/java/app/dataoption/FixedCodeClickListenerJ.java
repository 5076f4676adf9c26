/*
 * Posts a DataOptionRunnable with the fixed command "220#" and the device id, model, serial, pin
 * and payload stored at construction. The button index is ignored, so every button wired to it
 * sends the same command.
 */
package app.dataoption;

import android.content.DialogInterface;
import android.os.Handler;

class FixedCodeClickListenerJ implements DialogInterface.OnClickListener {
  final DataOptionDialog dialog;
  final String deviceId;
  final String model;
  final String serial;
  final String pin;
  final String payload;

  FixedCodeClickListenerJ(DataOptionDialog dialog, String deviceId,
                          String model,
                          String serial, String pin, String payload) {
      this.dialog = dialog;
      this.deviceId = deviceId;
      this.model = model;
      this.serial = serial;
      this.pin = pin;
      this.payload = payload;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
      // With model "NC01" the runnable builds a line with carrier id 902 and command "220#" before
      // the payload.
      Handler handler = new Handler();
      // model fills the slot that run uses to pick the carrier id. Unlisted values fall back
      // to 901.
      handler.post(new DataOptionRunnable(
              DataOptionDialog.getContext(this.dialog),
              deviceId,
              this.model,
              "220#",
              this.serial,
              this.pin,
              this.payload));
  }
}
