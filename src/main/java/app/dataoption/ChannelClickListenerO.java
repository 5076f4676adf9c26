/*
 * On click, fills the "bbb" slot of a command template with the dialog's selectedIndex and posts a
 * DataOptionRunnable that sends it to the server. The device id, model, serial, pin and payload
 * captured at construction pass through unchanged.
 */
package app.dataoption;

import android.content.DialogInterface;
import android.os.Handler;

class ChannelClickListenerO implements DialogInterface.OnClickListener {
  final DataOptionDialog dialog;
  final String deviceId;
  final String model;
  final String template;
  final String serial;
  final String pin;
  final String payload;

  /**
   * Arguments are stored as given and not checked here; DataOptionRunnable.run calls equals on the
   * model, so a null model fails only when the runnable runs.
   */
  ChannelClickListenerO(DataOptionDialog dialog,
                        String deviceId, String model,
                        String template, String serial, String pin, String payload) {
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
      // The no-argument Handler binds to the clicking thread's looper, so the runnable runs there
      // after this callback returns rather than inside it.
      Handler handler = new Handler();
      // Position 2 turns "C,bbb#" into "C,2#". model fills the slot that picks the carrier
      // id.
      handler.post(new DataOptionRunnable(
              DataOptionDialog.getContext(this.dialog),
              deviceId,
              this.model,
              this.template.replace("bbb", this.dialog.selectedIndex + ""),
              this.serial, this.pin, this.payload));
  }
}
