package app.obtator;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class ObtaTorStub extends Binder implements ObtaTorCallback {
  /**
   * Returns null for a null binder. If the binder holds a local callback, that object is returned;
   * otherwise a proxy wraps the binder.
   */
  public static ObtaTorCallback asInterface(IBinder iBinder) {
      if (iBinder == null) {
          return null;
      }
      // The lookup succeeds only if the binder was attached under exactly this descriptor string.
      IInterface queryLocalInterface = iBinder.queryLocalInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback");
      if (queryLocalInterface == null || !(queryLocalInterface instanceof ObtaTorCallback)) {
          return new ObtaTorProxy(iBinder);
      }
      return (ObtaTorCallback) queryLocalInterface;
  }
}
