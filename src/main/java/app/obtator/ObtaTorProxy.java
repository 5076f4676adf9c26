package app.obtator;

import android.os.IBinder;

/**
 * Wraps a binder that has no local callback object behind it. asBinder returns that binder
 * unchanged.
 */
class ObtaTorProxy implements ObtaTorCallback {
    private IBinder binder;

    ObtaTorProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }
}
