/*
 * Sends an SMS whose body is the template with each "bbb" replaced by the dialog's selectedIndex,
 * addressed to DataOptionDialog.getKey.
 */
package app.dataoption;

import android.content.DialogInterface;
import android.os.Handler;

class ChannelClickListenerI implements DialogInterface.OnClickListener {
  final DataOptionDialog dialog;
  final String template;

  ChannelClickListenerI(DataOptionDialog dialog, String template) {
      this.dialog = dialog;
      this.template = template;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
      // The index is read when the button is pressed, so it holds the last position recorded by a
      // selection listener such as SelectionSetterJ.
      Handler handler = new Handler();
      handler.post(new SmsSender(
              DataOptionDialog.getContext(this.dialog),
              this.template.replace("bbb", this.dialog.selectedIndex + ""),
              DataOptionDialog.getKey(this.dialog)));
  }
}
