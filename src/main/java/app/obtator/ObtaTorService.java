package app.obtator;

import android.os.IInterface;

/**
 * Binder interface through which a callback is handed to the service.
 */
public interface ObtaTorService extends IInterface {
  void registerCallback(ObtaTorCallback callback);
}
