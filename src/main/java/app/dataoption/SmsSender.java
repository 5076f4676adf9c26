/*
 * Opens the user's messaging app with a prefilled body and recipient, then broadcasts a success
 * status carrying the body and shows a success toast. Opening the composer does not send the
 * message; the user still does. ToastResultReceiver reaches the same broadcast through setStatus.
 */
package app.dataoption;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import util.ToastUtil;
import resourceIds.StringRes;

public class SmsSender implements Runnable {
  /**
   * Replaced in the constructor by the context's package name; the action and extra key are built
   * from it, so receivers must build the same names.
   */
  private String packageName = "nto";

  private Context context;
  private String body;
  private String phoneNumber;

  private BroadcastReceiver resultReceiver = new ToastResultReceiver(this);

  public SmsSender(Context context, String message, String phoneNumber) {
      this.packageName = context.getPackageName();
      this.context = context;
      this.body = message;
      this.phoneNumber = phoneNumber;
  }

  static String getBody(SmsSender outer) {
      return outer.body;
  }

  static void setStatus(SmsSender outer, String status) {
      outer.sendStatusBroadcast(status);
  }

  private void sendStatusBroadcast(String status) {
      Intent intent = new Intent();
      intent.setAction("action." + this.packageName + ".dataoptionstatus");
      intent.putExtra("cn." + this.packageName + ".dataoptionstatus",
              status + "," + this.body);
      this.context.sendBroadcast(intent);
  }

  @Override
  public void run() {
      Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + this.phoneNumber));
      intent.putExtra("sms_body", this.body);
      // Without a resolving activity startActivity would throw; here the user gets a toast
      // instead, and no status broadcast is sent.
      if (intent.resolveActivity(this.context.getPackageManager()) != null) {
          this.context.startActivity(intent);
          sendStatusBroadcast("success," + this.body);
          ToastUtil.showToast(this.context,
                  this.context.getResources().getString(StringRes.success));
      } else {
          ToastUtil.showToast(this.context, "send message failed,error message:no app available");
      }
  }
}
