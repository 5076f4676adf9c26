/*
 * Lets a bare IBinder be used where the callback interface is expected. The interface adds no
 * calls, so the binder is all this class keeps.
 */
package app.unusedapprestrictions;

import android.os.IBinder;

/**
 * Wraps a binder that has no local callback object behind it. asBinder returns that binder
 * unchanged.
 */
class IUnusedAppRestrictionsBackportCallbackProxy implements IUnusedAppRestrictionsBackportCallback {
    private IBinder binder;

    IUnusedAppRestrictionsBackportCallbackProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }
}
