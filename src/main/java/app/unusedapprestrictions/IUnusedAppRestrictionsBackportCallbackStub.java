/*
 * Binder base for the callback, with a static converter that turns any IBinder into the callback
 * interface and prefers an object in this process over a proxy.
 */
package app.unusedapprestrictions;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class IUnusedAppRestrictionsBackportCallbackStub extends Binder implements IUnusedAppRestrictionsBackportCallback {
  /**
   * Returns null for a null binder. If the binder holds a local callback, that object is returned;
   * otherwise a proxy wraps the binder.
   */
  public static IUnusedAppRestrictionsBackportCallback asInterface(IBinder iBinder) {
      if (iBinder == null) {
          return null;
      }
      // The lookup succeeds only if the binder was attached under exactly this descriptor string.
      IInterface queryLocalInterface = iBinder.queryLocalInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback");
      if (queryLocalInterface == null || !(queryLocalInterface instanceof IUnusedAppRestrictionsBackportCallback)) {
          return new IUnusedAppRestrictionsBackportCallbackProxy(iBinder);
      }
      // Returning the local object directly means a caller in the same process talks to it without
      // a proxy.
      return (IUnusedAppRestrictionsBackportCallback) queryLocalInterface;
  }
}
