/*
 * Handles the send button of the server-side timezone dialog. The typed text is checked at click
 * time, and nothing is queued when the check fails.
 */
package app.dataoption;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.EditText;

import util.ToastUtil;

/**
 * Replaces "uuu" in the template with a timezone typed as ±HH:MM and sends the result through
 * DataOptionRunnable. The server twin of TimezoneInputClickListener, with the same check.
 */
class TimezonePostClickListener implements DialogInterface.OnClickListener {
  final DataOptionDialog dialog;
  final EditText input;
  final String deviceId;
  final String model;
  final String template;
  final String serial;
  final String pin;
  final String payload;

  TimezonePostClickListener(DataOptionDialog dialog,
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
      String timezone = this.input.getText().toString();
      // Accepted only with length exactly 6, a leading + or - and a colon somewhere; the digits
      // themselves are not checked. Example: "+08:00" passes, "+8:00" fails on length, and
      // "+08000" lacks the colon.
      if ((timezone.contains("+") || timezone.contains("-"))
              && timezone.contains(":") && timezone.length() == 6
              && (timezone.startsWith("+") || timezone.startsWith("-"))) {
          // Dialog clicks arrive on the main thread, so this Handler binds to its looper, and the
          // runnable runs on a later turn of that loop.
          Handler handler = new Handler();
          handler.post(new DataOptionRunnable(
                  DataOptionDialog.getContext(this.dialog),
                  deviceId,
                  model,
                  this.template.replace("uuu", timezone),
                  serial, pin, payload));
      } else {
          // The AlertDialog closes after any button press, so a wrong entry means opening the
          // dialog again.
          ToastUtil.showError(DataOptionDialog.getContext(this.dialog), "Enter error (sample:+08:00)");
      }
  }
}
