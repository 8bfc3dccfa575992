package app.obtator;

import android.os.IBinder;

/**
 * Wraps a callback binder that lives in another process, so calls go through the binder rather
 * than a local object.
 */
public final class ObtaTorCallbackProxy
        implements ObtaTorCallback {
    public final IBinder binder;

    public ObtaTorCallbackProxy(IBinder iBinder) {
        binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
