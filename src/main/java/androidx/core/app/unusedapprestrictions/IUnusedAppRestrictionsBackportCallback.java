/*
 * Declares the callback a backport service receives; Proxy wraps a binder from another process so
 * the service can hold it, returning that same binder from asBinder.
 */
package androidx.core.app.unusedapprestrictions;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The client's callback binder handed to the backport service.
 */
public interface IUnusedAppRestrictionsBackportCallback extends IInterface {
    final class Proxy implements IUnusedAppRestrictionsBackportCallback {
        public final IBinder binder;

        public Proxy(IBinder iBinder) {
            binder = iBinder;
        }

        @Override
        public final IBinder asBinder() {
            return binder;
        }
    }
}
