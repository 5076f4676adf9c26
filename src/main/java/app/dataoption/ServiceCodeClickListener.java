/*
 * Sends a follow-up server command chosen by the code given at construction: "212#" in the code
 * leads to "213#", otherwise "208#" leads to "209#", and any other code sends nothing. The
 * runnable carries the stored device id, model, serial, pin and payload.
 */
package app.dataoption;

import android.content.DialogInterface;
import android.os.Handler;

class ServiceCodeClickListener implements DialogInterface.OnClickListener {
  final DataOptionDialog dialog;
  final String code;
  final String deviceId;
  final String model;
  final String serial;
  final String pin;
  final String payload;

  ServiceCodeClickListener(DataOptionDialog dialog,
                           String code, String deviceId,
                           String model, String serial,
                           String pin, String payload) {
      this.dialog = dialog;
      this.code = code;
      this.deviceId = deviceId;
      this.model = model;
      this.serial = serial;
      this.pin = pin;
      this.payload = payload;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
      Handler handler = new Handler();
      // contains rather than equals lets a full command such as "C,212#" match; "212#" is tested
      // first, so a code holding both strings sends "213#".
      if (this.code.contains("212#")) {
          // model fills the slot that run uses to pick the carrier id.
          handler.post(new DataOptionRunnable(
                  DataOptionDialog.getContext(this.dialog),
                  deviceId,
                  this.model,
                  "213#",
                  this.serial,
                  this.pin,
                  this.payload));
      } else if (this.code.contains("208#")) {
          handler.post(new DataOptionRunnable(
                  DataOptionDialog.getContext(this.dialog),
                  deviceId,
                  this.model,
                  "209#",
                  this.serial,
                  this.pin,
                  this.payload));
      }
  }
}
