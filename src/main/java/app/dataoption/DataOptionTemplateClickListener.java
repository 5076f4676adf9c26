/*
 * Posts a DataOptionRunnable whose command is the template with each "mmm" set to "0", sent with
 * the stored device id, model, serial, pin and payload. It reads no user entry, so every click
 * sends.
 */
package app.dataoption;

import android.content.DialogInterface;
import android.os.Handler;

class DataOptionTemplateClickListener implements DialogInterface.OnClickListener {
  final DataOptionDialog dialog;
  final String deviceId;
  final String model;
  final String template;
  final String serial;
  final String pin;
  final String payload;

  DataOptionTemplateClickListener(DataOptionDialog dialog,
                                  String deviceId, String model, String template,
                                  String serial, String pin, String payload) {
      this.dialog = dialog;
      this.deviceId = deviceId;
      this.model = model;
      this.template = template;
      this.serial = serial;
      this.pin = pin;
      this.payload = payload;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
      // For template "A,mmm#" the command is "A,0#"; a template without "mmm" is sent unchanged.
      Handler handler = new Handler();
      // model fills the third slot, which run uses to pick the carrier id. The filled
      // template becomes the sent command.
      handler.post(new DataOptionRunnable(
              DataOptionDialog.getContext(this.dialog),
              deviceId,
              model,
              this.template.replace("mmm", "0"),
              serial, pin, payload));
  }
}
