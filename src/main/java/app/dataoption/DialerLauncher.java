/*
 * Opens the system dialer prefilled with phoneNumber through an ACTION_DIAL intent, or shows a
 * toast when nothing can handle it.
 */
package app.dataoption;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import util.ToastUtil;

public class DialerLauncher {
  private Context context;
  private String label;
  private String phoneNumber;

  public DialerLauncher(Context context, String label, String phoneNumber) {
      this.context = context;
      this.label = label;
      this.phoneNumber = phoneNumber;
  }

  public void dial() {
      // ACTION_DIAL only shows the number and the user places the call.
      Intent intent = new Intent(Intent.ACTION_DIAL);
      intent.setData(Uri.parse("tel:" + this.phoneNumber));
      // resolveActivity returns null when no installed app handles the intent; checking first
      // avoids the ActivityNotFoundException startActivity would throw.
      if (intent.resolveActivity(this.context.getPackageManager()) != null) {
          this.context.startActivity(intent);
      } else {
          ToastUtil.showToast(this.context, "call failed,error message:no app available");
      }
  }
}
