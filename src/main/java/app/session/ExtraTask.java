/*
 * Defers one call of session.a with a fixed Bundle and callback name, so it can run later on
 * anything that accepts a Runnable.
 */
package app.session;

import android.os.Bundle;

public final class ExtraTask implements Runnable {
    public final SessionCallback session;
    public final String callbackName;
    public final Bundle args;

    public ExtraTask(SessionCallback sessionCallback, String callbackName, Bundle args) {
        this.session = sessionCallback;
        this.callbackName = callbackName;
        this.args = args;
    }

    @Override
    public final void run() {
        session.a(args, callbackName);
    }
}
