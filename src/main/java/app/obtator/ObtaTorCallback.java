package app.obtator;

import android.os.IInterface;

/**
 * Binder interface of the callback that ObtaTorService is handed.
 */
public interface ObtaTorCallback extends IInterface {
}
