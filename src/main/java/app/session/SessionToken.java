/*
 * Identifies a session by its pending intent when one is present and by its binder otherwise. The
 * constructor requires at least one of the two.
 */
package app.session;

import android.app.PendingIntent;
import android.os.IBinder;

/**
 * A session identifier used to differentiate between CustomTabsSessions. It has a
 * binder token, a pending intent, or both.
 */
public final class SessionToken {
    public final b.a_2 sessionBinder;
    public final PendingIntent pendingIntent;

    public SessionToken(b.a_2 sessionBinder, PendingIntent pendingIntent) {
        if (sessionBinder == null && pendingIntent == null) {
            throw new IllegalStateException("CustomTabsSessionToken must have either a session id or a callback (or both).");
        }
        this.sessionBinder = sessionBinder;
        this.pendingIntent = pendingIntent;
    }

    /**
     * Throws when the token was made with only a pending intent.
     */
    public final IBinder getBinder() {
        if (sessionBinder != null) {
            return sessionBinder.asBinder();
        } else {
            throw new IllegalStateException("CustomTabSessionToken must have valid binder or pending session");
        }
    }

    @Override
    public final boolean equals(Object objCompare) {
        if (!(objCompare instanceof SessionToken)) {
            return false;
        }
        SessionToken tokenToCompare = (SessionToken) objCompare;
        PendingIntent pendingIntentToCompare = tokenToCompare.pendingIntent;
        // Tokens where only one side has a pending intent are never equal.
        if (this.pendingIntent == null != (pendingIntentToCompare == null)) {
            return false;
        }
        // With pending intents on both sides, the intents decide; binders are not compared even if
        // present.
        if (this.pendingIntent != null) {
            return this.pendingIntent.equals(pendingIntentToCompare);
        } else {
            // Reached only when both pending intents are null, so by the constructor check both
            // tokens have a binder and getBinder does not throw.
            return this.getBinder().equals(tokenToCompare.getBinder());
        }
    }

    @Override
    public final int hashCode() {
        // Uses the same field that equals compares, so equal tokens hash alike.
        return this.pendingIntent != null ? this.pendingIntent.hashCode() : this.getBinder().hashCode();
    }
}
