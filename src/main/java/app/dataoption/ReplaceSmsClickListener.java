/*
 * Sends an SMS whose body replaces each "xxx" in the template with the typed text, addressed to
 * DataOptionDialog.getKey.
 */
package app.dataoption;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.EditText;

class ReplaceSmsClickListener implements DialogInterface.OnClickListener {
  final DataOptionDialog dialog;
  final EditText input;
  final String template;

  ReplaceSmsClickListener(DataOptionDialog dialog,
                          EditText input, String template) {
      this.dialog = dialog;
      this.input = input;
      this.template = template;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
      String restrictions = this.input.getText().toString();
      // Empty text sends nothing and shows nothing; for template "P,xxx#" and input "5" the body
      // is "P,5#".
      if (restrictions.length() > 0) {
          Handler handler = new Handler();
          handler.post(new SmsSender(
                  DataOptionDialog.getContext(this.dialog),
                  this.template.replace("xxx", restrictions),
                  DataOptionDialog.getKey(this.dialog)));
      }
  }
}
