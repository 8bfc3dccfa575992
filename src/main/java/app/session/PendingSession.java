/*
 * Holds the callback, callback binder and component name for a session. pendingIntent is never
 * assigned, so it always reads null.
 */
package app.session;

import android.app.PendingIntent;
import android.content.ComponentName;

public final class PendingSession {
    public final b.b_2 callback;
    public final b.a_2 callbackBinder;
    public final ComponentName componentName;
    public final PendingIntent pendingIntent = null;

    public PendingSession(b.b_2 callback, SessionCallback callbackBinder, ComponentName componentName) {
        this.callback = callback;
        // The SessionCallback argument is stored in a field typed b.a_2.
        this.callbackBinder = callbackBinder;
        this.componentName = componentName;
    }
}
