/*
 * Declares one binder call that hands the service a callback object.
 */
package app.unusedapprestrictions;

import android.os.IInterface;

/**
 * Binder interface through which a callback is handed to the service.
 */
public interface IUnusedAppRestrictionsBackportService extends IInterface {
  void registerCallback(IUnusedAppRestrictionsBackportCallback callback);
}
