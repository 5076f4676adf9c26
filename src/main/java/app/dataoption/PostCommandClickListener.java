/*
 * Posts a DataOptionRunnable that sends the command given at construction unchanged, with the
 * stored device id, model, serial, pin and payload. No template filling or input check happens
 * here, so the command must already be complete.
 */
package app.dataoption;

import android.content.DialogInterface;
import android.os.Handler;

class PostCommandClickListener implements DialogInterface.OnClickListener {
  final DataOptionDialog dialog;
  final String deviceId;
  final String model;
  final String command;
  final String serial;
  final String pin;
  final String payload;

  PostCommandClickListener(DataOptionDialog dialog,
                           String deviceId, String model, String command,
                           String serial, String pin, String payload) {
      this.dialog = dialog;
      this.deviceId = deviceId;
      this.model = model;
      this.command = command;
      this.serial = serial;
      this.pin = pin;
      this.payload = payload;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
      // The Handler uses the clicking thread's looper, so run starts the AsyncTask there after
      // this callback returns.
      Handler handler = new Handler();
      handler.post(new DataOptionRunnable(DataOptionDialog.getContext(this.dialog),
              deviceId, model, command,
              serial, pin, payload));
  }
}
