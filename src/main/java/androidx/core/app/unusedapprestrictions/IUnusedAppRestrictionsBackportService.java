/*
 * Receives binder calls for the backport service. onTransact checks the interface token on user
 * call codes and answers the interface query with the descriptor. On the first call code it turns
 * the incoming binder into a callback and passes it to service.this$0.a. Any other code falls
 * through to Binder's own handling.
 */
package androidx.core.app.unusedapprestrictions;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.content.UnusedAppRestrictionsBackportService$a;

public interface IUnusedAppRestrictionsBackportService extends IInterface {
    abstract class Stub
            extends Binder
            implements IUnusedAppRestrictionsBackportService {
        public Stub() {
            // Attaching the descriptor lets queryLocalInterface on this binder return the stub
            // itself to callers in the same process.
            attachInterface(this, "androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Only user transaction codes must carry the interface token; system codes such as the
            // interface query are exempt.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
                return true;
            } else if (code == FIRST_CALL_TRANSACTION) {
                // A null binder yields no callback, and the call still returns true with nothing
                // written to reply.
                IBinder iBinder = data.readStrongBinder();
                IUnusedAppRestrictionsBackportCallback callback;
                if (iBinder != null) {
                    IInterface iInterface = iBinder.queryLocalInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback");

                    // A callback in the same process is used directly; a remote binder, or a local
                    // one of another type, is wrapped in a Proxy.
                    if (iInterface == null || !(iInterface instanceof IUnusedAppRestrictionsBackportCallback)) {
                        iInterface = new IUnusedAppRestrictionsBackportCallback.Proxy(iBinder);
                    }
                    callback = (IUnusedAppRestrictionsBackportCallback) iInterface;
                } else {
                    callback = null;
                }

                // The cast requires the concrete stub to be an
                // UnusedAppRestrictionsBackportService$a; any other subclass throws
                // ClassCastException here.
                UnusedAppRestrictionsBackportService$a service = (UnusedAppRestrictionsBackportService$a) this;
                if (callback != null) {
                    service.this$0.a(callback);
                }

                return true;
            } else {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
