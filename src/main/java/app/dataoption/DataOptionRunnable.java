/*
 * Builds a "$"-joined command line from a device's identifiers and a command string, hands it to
 * GprsCommandTask for a background POST, and broadcasts the outcome through setStatus. The carrier
 * id field in the line is picked from the model code. run starts an AsyncTask, so it must run on a
 * thread where that is allowed; the listeners in this package post it to a Handler made on the
 * clicking thread.
 */
package app.dataoption;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

public class DataOptionRunnable implements Runnable {
  /**
   * Holds "nto" only until the constructor overwrites it with the context's package name, which
   * then forms the broadcast action and the extra key.
   */
  private String packageName = "nto";
  private Context context;

  private String deviceId;
  private String modelCode;
  private String command;
  private String serial;
  private String pin;
  private String payload;

  public DataOptionRunnable(Context context,
                            String deviceId,
                            String modelCode,
                            String command,
                            String serial,
                            String pin,
                            String payload) {
      this.packageName = context.getPackageName();
      this.context = context;
      this.deviceId = deviceId;
      this.command = command;
      this.serial = serial;
      this.pin = pin;
      this.payload = payload;
      this.modelCode = modelCode;
  }

  /**
   * These static accessors let GprsCommandTask reach the context and the broadcast; handleResult
   * calls setStatus exactly once per reply.
   */
  static Context getContext(DataOptionRunnable outer) {
      return outer.context;
  }

  static void setStatus(DataOptionRunnable outer, String status) {
      outer.sendStatusBroadcast(status);
  }

  /**
   * Receivers must match the action and extra key built from the package name. The extra holds
   * flag,command, for example "success,221#".
   */
  private void sendStatusBroadcast(String flag) {
      Intent intent = new Intent();
      intent.setAction("action." + this.packageName + ".dataoptionstatus");
      intent.putExtra("cn." + this.packageName + ".dataoptionstatus", flag + ","
              + command);
      this.context.sendBroadcast(intent);
  }

  @Override
  public void run() {
      AsyncTask gprsCommandTask = new GprsCommandTask(this);
      // The command code depends on the device model
      String carrierId = null;
      // Matching is exact and case-sensitive; any other model, including an empty one, gets "901",
      // and a null model throws on equals.
      if (modelCode.equals("NC01")) {
          carrierId = "902";
      } else if (modelCode.equals("NB03")) {
          carrierId = "903";
      } else if (modelCode.equals("JT88")) {
          carrierId = "808";
      } else {
          carrierId = "901";
      }
      // The first element is read as the URL by GprsCommandTask.sendCommand. For deviceId "D",
      // serial "S", pin "P", model "NB03", command "221#" and payload "X", the second is
      // "D$S$P$903$9801$221#$X". Fields are not escaped, so a "$" inside one adds a field.
      gprsCommandTask.execute(new String[]{
              "nt_device_sendcommand",
              this.deviceId + "$" + this.serial + "$" + this.pin + "$" + carrierId + "$9801$" +
                      this.command + "$" + this.payload});
      // The line is built a second time for printing, so a format change must be made in both
      // places.
      System.out.println(" GprsOpt >>> " +
              this.deviceId + "$" + this.serial + "$" + this.pin + "$" + carrierId + "$9801$" +
              this.command + "$" + this.payload);
  }
}
