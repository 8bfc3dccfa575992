package app.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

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
    public void callsReachThePlatformAndReturnItsAnswer() {
        MeasurementApi api = new MeasurementApi.MeasurementApiImpl(RuntimeEnvironment.getApplication());
        Object[] resumed = new Object[1];
        // without a measurement service the platform answers at once that the API is disabled
        assertEquals(MeasurementManager.MEASUREMENT_API_STATE_DISABLED,
                api.getMeasurementApiStatus(value -> resumed[0] = value));
        assertSame(r1.f_2.a, api.registerTrigger(Uri.parse("https://example.com/trigger"), value -> resumed[0] = value));
        assertSame(r1.f_2.a, api.registerSource(Uri.parse("https://example.com/source"), (InputEvent) null,
                value -> resumed[0] = value));
        // answered before the call returned, so nothing was resumed later
        assertNull(resumed[0]);
    }
}
