/*
 * Shows the wrong-code tip when a message with what == 1 arrives; VerifyInputClickListener sends
 * it when the typed text does not match the dialog's verifyCode. Other codes are ignored.
 */
package app.dataoption;

import android.os.Handler;
import android.os.Message;

import resourceIds.StringRes;

class DialogResultHandler extends Handler {
  final DataOptionDialog dialog;

  DialogResultHandler(DataOptionDialog dialog) {
      this.dialog = dialog;
  }

  @Override
  public void handleMessage(Message msg) {
      // Message 1: the entered code does not match
      if (msg.what == 1) {
          DataOptionDialog.showTips(this.dialog,
                  DataOptionDialog.getContext(this.dialog),
                  DataOptionDialog.getContext(this.dialog)
                          .getResources().getString(StringRes.wrongCode));
      }
  }
}
