/*
 * Checks the session classes used with the Custom Tabs service. It covers when SessionToken
 * equality follows the PendingIntent and when it follows the binder, that a DeathWatcher removes
 * only its own client's entry, and that the callback runnables run without throwing.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsService;
import androidx.browser.customtabs.CustomTabsService$a;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    /**
     * The same context, request code 0 and action give equal intents, which the token checks below
     * rely on.
     */
    private static PendingIntent intent(String action) {
        return PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(action),
                PendingIntent.FLAG_IMMUTABLE);
    }

    @Test
    public void tokensCompareByIntentWhenPresentElseByBinder() {
        SessionCallback callback = new SessionCallback();
        SessionToken byBinder = new SessionToken(callback, null);
        assertSame(callback, byBinder.getBinder());
        // Without an intent, two tokens on the same callback are equal and hash alike, while a
        // different callback makes them unequal.
        assertEquals(byBinder, new SessionToken(callback, null));
        assertEquals(byBinder.hashCode(), new SessionToken(callback, null).hashCode());
        assertNotEquals(byBinder, new SessionToken(new SessionCallback(), null));

        SessionToken byIntent = new SessionToken(callback, intent("a"));
        assertNotEquals(byBinder, byIntent);
        // With an intent the callback no longer matters: equality follows the intent, and the hash
        // is the intent's own hash.
        assertEquals(byIntent, new SessionToken(new SessionCallback(), intent("a")));
        assertEquals(byIntent.hashCode(), intent("a").hashCode());
        assertNotEquals(byIntent, new SessionToken(callback, intent("b")));
        try {
            // A token needs a binder or an intent, and a token holding only an intent has no
            // binder to give.
            new SessionToken(null, null);
            throw new AssertionError("a token without binder or intent");
        } catch (IllegalStateException expected) {
        }
        try {
            new SessionToken(null, intent("a")).getBinder();
            throw new AssertionError("a binder from an intent-only token");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void deathOfTheClientDropsItsEntry() {
        CustomTabsService service = new CustomTabsService();
        SessionCallback callback = new SessionCallback();
        SessionToken token = new SessionToken(callback, null);
        DeathWatcher watcher = new DeathWatcher(new CustomTabsService$a(service), token);
        // Two entries share one watcher; the death must remove only the entry under the token's
        // callback, leaving one.
        service.a.put(callback, watcher);
        service.a.put(new SessionCallback(), watcher);
        watcher.binderDied();
        assertFalse(service.a.containsKey(callback));
        assertEquals(1, service.a.size());
    }

    @Test
    public void callbacksAreDeliveredInsteadOfFailing() {
        SessionCallback callback = new SessionCallback();
        Bundle extras = new Bundle();
        // There is no assertion here: the test passes if neither run throws.
        new CallbackRunnable(callback, extras).run();
        new ExtraTask(callback, "onExtra", extras).run();
    }
}
