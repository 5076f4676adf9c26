/*
 * Turns a broadcast's result code into a toast and a status broadcast on its SmsSender: RESULT_OK
 * reports "success", any other code reports "failed" with a longer toast. Both flags carry the
 * body.
 */
package app.dataoption;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import resourceIds.StringRes;

class ToastResultReceiver extends BroadcastReceiver {
  final SmsSender owner;

  ToastResultReceiver(SmsSender outer) {
      this.owner = outer;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
      switch (getResultCode()) {
          case Activity.RESULT_OK:
              // Given an int, Toast.makeText treats it as a string resource id.
              Toast.makeText(context, StringRes.success, Toast.LENGTH_SHORT).show();
              SmsSender.setStatus(this.owner, "success," + SmsSender.getBody(this.owner));
              break;
          default:
              Toast.makeText(context, StringRes.failed, Toast.LENGTH_LONG).show();
              SmsSender.setStatus(this.owner, "failed," + SmsSender.getBody(this.owner));
      }
  }
}
