/*
 * Checks that the typed text looks like a UTC offset and, if so, sends an SMS to
 * DataOptionDialog.getKey built from the template with "uuu" replaced by it; otherwise shows an
 * error toast with a sample.
 */
package app.dataoption;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.EditText;

import util.ToastUtil;

class TimezoneInputClickListener implements DialogInterface.OnClickListener {
  final DataOptionDialog dialog;
  final EditText input;
  final String template;

  TimezoneInputClickListener(DataOptionDialog dialog,
                             EditText input, String template) {
      this.dialog = dialog;
      this.input = input;
      this.template = template;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
      String timezone = this.input.getText().toString();
      // Accepted input is exactly six characters, starts with "+" or "-", and contains ":";
      // "+08:00" passes, while "+8:00" (five characters) and "08:00+" fail.
      if ((timezone.contains("+") || timezone.contains("-"))
              && timezone.contains(":") && timezone.length() == 6
              && (timezone.startsWith("+") || timezone.startsWith("-"))) {
          if (timezone.length() > 0) {
              Handler handler = new Handler();
              handler.post(new SmsSender(
                      DataOptionDialog.getContext(this.dialog),
                      this.template.replace("uuu", timezone),
                      DataOptionDialog.getKey(this.dialog)));
          }
      } else {
          ToastUtil.showError(DataOptionDialog.getContext(this.dialog), "Enter error (sample:+08:00)");
      }
  }
}
