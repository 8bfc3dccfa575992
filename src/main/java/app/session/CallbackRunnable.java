package app.session;

import android.os.Bundle;

public final class CallbackRunnable implements Runnable {
    public final SessionCallback sessionCallback;

    /**
     * Only the callback is stored; the extras argument is not kept.
     */
    public CallbackRunnable(SessionCallback sessionCallback, Bundle extras) {
        this.sessionCallback = sessionCallback;
    }

    @Override
    public final void run() {
        // Always fails with a NullPointerException.
        throw null;
    }
}
