package app.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for Binder proxies, eliminating boilerplate for interface token, transact, and asBinder.
 */
public abstract class RemoteInterfaceBase implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected RemoteInterfaceBase(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    protected final Parcel createRequestParcel() {
        Parcel parcel = Parcel.obtain();
        // The token must come first: the receiving side checks it against its descriptor before it
        // reads any arguments.
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * Executes a transaction and reads the exception from the reply.
     * The data Parcel is always recycled after transact.
     * The reply Parcel is recycled on exception, otherwise it is returned to the caller for reading results.
     */
    protected final Parcel transactAndRead(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            // Rethrows an exception the remote side wrote into the reply, so a remote failure
            // surfaces here rather than as bad results.
            reply.readException();
        } catch (RuntimeException | RemoteException e) {
            // The reply is recycled before an exception escapes, since the caller never receives
            // it.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        // The caller now owns the reply and must recycle it after reading.
        return reply;
    }
}
