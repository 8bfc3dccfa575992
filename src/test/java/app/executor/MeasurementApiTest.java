package app.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.view.InputEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeasurementApiTest {
    @Test
    public void statusComesBackAndPlatformErrorsReachTheCaller() {
        MeasurementApi api = new MeasurementApi.MeasurementApiImpl(RuntimeEnvironment.getApplication());
        Object[] resumed = new Object[1];
        // without a measurement service the platform answers at once that the API is disabled
        assertEquals(MeasurementManager.MEASUREMENT_API_STATE_DISABLED,
                api.getMeasurementApiStatus(value -> resumed[0] = value));
        // and fails registrations
        try {
            api.registerTrigger(Uri.parse("https://example.com/trigger"), value -> resumed[0] = value);
            fail("registerTrigger succeeded");
        } catch (IllegalStateException expected) {
            assertEquals("Unable to find the service", expected.getMessage());
        }
        try {
            api.registerSource(Uri.parse("https://example.com/source"), (InputEvent) null, value -> resumed[0] = value);
            fail("registerSource succeeded");
        } catch (IllegalStateException expected) {
            assertEquals("Unable to find the service", expected.getMessage());
        }
        // answered before the call returned, so nothing was resumed later
        assertNull(resumed[0]);
    }
}
