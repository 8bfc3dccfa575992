package app.obtator;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.content.UnusedAppRestrictionsBackportService$a;

public abstract class ObtaTorBackportStub
        extends Binder
        implements IInterface {
    public ObtaTorBackportStub() {
        attachInterface(this, "androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2)
            throws RemoteException {
        // Only user transaction codes (1 to 16777215) must carry the interface token; system codes
        // such as the interface query are exempt.
        if (i >= 1 && i <= 16777215) {
            parcel.enforceInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
        }
        // This code is the binder interface-descriptor query, answered with the descriptor string.
        if (i == 1598968902) {
            parcel2.writeString("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
            return true;
        } else if (i == 1) {
            IBinder iBinder = parcel.readStrongBinder();
            ObtaTorCallback callback;
            if (iBinder != null) {
                // A binder from this same process returns its local object, so no proxy is needed
                // for it.
                IInterface iInterface = iBinder.queryLocalInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback");

                // Any other or missing local interface is wrapped so the cast below cannot fail.
                if (iInterface == null || !(iInterface instanceof ObtaTorCallback)) {
                    iInterface = new ObtaTorCallbackProxy(iBinder);
                }
                callback = (ObtaTorCallback) iInterface;
            } else {
                callback = null;
            }

            // The cast assumes every concrete subclass is that service type; any other subclass
            // would throw here.
            UnusedAppRestrictionsBackportService$a service = (UnusedAppRestrictionsBackportService$a) this;
            // A null callback binder is accepted and simply ignored, and the transaction still
            // reports as handled.
            if (callback != null) {
                service.this$0.a(callback);
            }

            return true;
        } else {
            return super.onTransact(i, parcel, parcel2, i2);
        }
    }
}
