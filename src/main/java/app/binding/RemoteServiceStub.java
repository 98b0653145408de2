/*
 * Gives back the IInterface behind a binder. A service running in this process is found by asking
 * the binder for the local object registered under its own descriptor. Any other binder is wrapped
 * so that asBinder returns it.
 */
package app.binding;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Turns a service's binder into the service's interface. */
final class RemoteServiceStub {
    private RemoteServiceStub() {}

    /**
     * The service's own interface when it runs in this process, otherwise an interface over the
     * remote binder. Null for a null binder.
     */
    static IInterface asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        try {
            // queryLocalInterface returns null for a binder proxy from another process, so only an
            // in-process Binder returns here.
            IInterface local = binder.queryLocalInterface(binder.getInterfaceDescriptor());
            if (local != null) {
                return local;
            }
        } catch (RemoteException e) {
            // A remote binder that can't name its interface is used as it is.
        }
        // IInterface has the single method asBinder, so this lambda implements it by returning the
        // binder it closes over.
        return () -> binder;
    }
}
