package app.dataoption;

import android.content.DialogInterface;
import android.os.Handler;

/**
 * Sends the template through DataOptionRunnable with "mmm" set to 0, so "A,mmm#" becomes "A,0#".
 */
class DataOptionTemplateClickListener implements DialogInterface.OnClickListener {
  final DataOptionDialog dialog;
  final String deviceId;
  final String phoneNumber;
  final String template;
  final String serial;
  final String pin;
  final String payload;

  DataOptionTemplateClickListener(DataOptionDialog dialog,
                                  String deviceId, String phoneNumber, String template,
                                  String serial, String pin, String payload) {
      this.dialog = dialog;
      this.deviceId = deviceId;
      this.phoneNumber = phoneNumber;
      this.template = template;
      this.serial = serial;
      this.pin = pin;
      this.payload = payload;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
      Handler handler = new Handler();
      // phoneNumber fills the third slot, which run uses to pick the carrier id. The filled
      // template becomes the sent command.
      handler.post(new DataOptionRunnable(
              DataOptionDialog.getContext(this.dialog),
              deviceId,
              phoneNumber,
              this.template.replace("mmm", "0"),
              serial, pin, payload));
  }
}
