package app.session;

import android.os.Bundle;

public final class ExtraTask implements Runnable {
    public final SessionCallback session;

    /**
     * Only the callback is stored; the name and arguments are not kept.
     */
    public ExtraTask(SessionCallback sessionCallback, String callbackName, Bundle args) {
        this.session = sessionCallback;
    }

    @Override
    public final void run() {
        // Always fails with a NullPointerException.
        throw null;
    }
}
