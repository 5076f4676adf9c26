package app.unusedapprestrictions;

import android.os.IInterface;

/**
 * Binder interface of the callback that IUnusedAppRestrictionsBackportService is handed.
 */
public interface IUnusedAppRestrictionsBackportCallback extends IInterface {
}
