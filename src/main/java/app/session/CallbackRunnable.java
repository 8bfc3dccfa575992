/*
 * Wraps a single call of sessionCallback.e with a fixed Bundle, so the call can be handed to
 * anything that runs Runnables.
 */
package app.session;

import android.os.Bundle;

public final class CallbackRunnable implements Runnable {
    public final SessionCallback sessionCallback;
    public final Bundle extras;

    public CallbackRunnable(SessionCallback sessionCallback, Bundle extras) {
        this.sessionCallback = sessionCallback;
        this.extras = extras;
    }

    @Override
    public final void run() {
        sessionCallback.e(extras);
    }
}
