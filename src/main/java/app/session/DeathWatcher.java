/*
 * Cleans up a session when the process behind its binder dies; it is the death recipient
 * registered for that binder.
 */
package app.session;

import android.os.IBinder;
import android.os.IInterface;

import androidx.browser.customtabs.CustomTabsService;
import androidx.browser.customtabs.CustomTabsService$a;

import java.util.NoSuchElementException;

public final class DeathWatcher implements IBinder.DeathRecipient {
    public final CustomTabsService$a owner;
    public final SessionToken token;

    public DeathWatcher(CustomTabsService$a owner, SessionToken token) {
        this.owner = owner;
        this.token = token;
    }

    @Override
    public final void binderDied() {
        CustomTabsService$a owner = this.owner;
        SessionToken token = this.token;
        // The enclosing service instance of owner; its field a is locked while it is read and
        // changed.
        CustomTabsService service = owner.this$0;
        try {
            synchronized (service.a) {
                IBinder binder = null;
                // A token built with only a pending intent has no binder, and in that case nothing
                // is done.
                IInterface iface = token.sessionBinder;
                if (iface != null) {
                    binder = iface.asBinder();
                }
                if (binder != null) {
                    // The stored recipient is unlinked before its entry is removed. unlinkToDeath
                    // throws NoSuchElementException when that recipient is not linked, and the
                    // catch below ignores it.
                    IBinder.DeathRecipient recipient = service.a.getOrDefault(binder, null);
                    binder.unlinkToDeath(recipient, 0);
                    service.a.remove(binder);
                }
            }
        } catch (NoSuchElementException e) {
            // No-op
        }
    }
}
