/*
 * Calls MeasurementApiImpl on the Robolectric application and checks three things: the status
 * comes back as a plain return value, registration failures from the platform reach the caller as
 * IllegalStateException carrying the platform's message, and the continuation is never resumed.
 */
package app.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.view.InputEvent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeasurementApiTest {
    /**
     * Stands in for the Kotlin caller and keeps whatever resumeWith hands it, so the test can tell
     * an immediate answer from a later resumption.
     */
    private static final class Caller implements Continuation<Object> {
        Object resumed;

        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            resumed = result;
        }
    }

    @Test
    public void statusComesBackAndPlatformErrorsReachTheCaller() {
        // Built on the Robolectric application, so every call goes to the platform
        // MeasurementManager.
        MeasurementApi api = new MeasurementApi.MeasurementApiImpl(RuntimeEnvironment.getApplication());
        Caller caller = new Caller();
        // without a measurement service the platform answers at once that the API is disabled
        assertEquals(MeasurementManager.MEASUREMENT_API_STATE_DISABLED,
                api.getMeasurementApiStatus(caller));
        // and fails registrations
        try {
            api.registerTrigger(Uri.parse("https://example.com/trigger"), caller);
            fail("registerTrigger succeeded");
        } catch (IllegalStateException expected) {
            assertEquals("Unable to find the service", expected.getMessage());
        }
        try {
            // The null event is cast so the overload taking an InputEvent is the one chosen.
            api.registerSource(Uri.parse("https://example.com/source"), (InputEvent) null, caller);
            fail("registerSource succeeded");
        } catch (IllegalStateException expected) {
            assertEquals("Unable to find the service", expected.getMessage());
        }
        // answered before the call returned, so nothing was resumed later
        assertNull(caller.resumed);
    }
}
