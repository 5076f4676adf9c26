/*
 * Posts an SmsSender with the fixed body given at construction, addressed to
 * DataOptionDialog.getKey; both values are read at click time.
 */
package app.dataoption;

import android.content.DialogInterface;
import android.os.Handler;

class SmsSendClickListener implements DialogInterface.OnClickListener {
  final DataOptionDialog dialog;
  final String body;

  SmsSendClickListener(DataOptionDialog dialog, String body) {
      this.dialog = dialog;
      this.body = body;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
      Handler handler = new Handler();
      handler.post(new SmsSender(DataOptionDialog.getContext(this.dialog),
              this.body, DataOptionDialog.getKey(this.dialog)));
  }
}
