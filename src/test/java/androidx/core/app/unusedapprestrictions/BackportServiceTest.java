/*
 * Drives the stub through Binder.transact under Robolectric, checking the interface query, a call
 * with a null binder and a call with a real binder. The anonymous service overrides a to record
 * the callback it receives in calls[0], so the test can see whether the stub forwarded anything.
 */
package androidx.core.app.unusedapprestrictions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.content.UnusedAppRestrictionsBackportService;
import androidx.core.content.UnusedAppRestrictionsBackportService$a;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackportServiceTest {
    private static final String DESCRIPTOR = "androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService";

    @Test
    public void answersTheDescriptorAndCallsTheServiceForACallback() throws RemoteException {
        IUnusedAppRestrictionsBackportCallback[] calls = new IUnusedAppRestrictionsBackportCallback[1];
        UnusedAppRestrictionsBackportService$a stub = new UnusedAppRestrictionsBackportService$a(
                new UnusedAppRestrictionsBackportService() {
                    @Override
                    public void a(IUnusedAppRestrictionsBackportCallback callback) {
                        calls[0] = callback;
                    }
                });

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The interface query needs no token in data; the reply holds the descriptor and is read
        // after rewinding to position 0.
        assertTrue(stub.transact(Binder.INTERFACE_TRANSACTION, data, reply, 0));
        reply.setDataPosition(0);
        assertEquals(DESCRIPTOR, reply.readString());

        data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        // A null binder must not reach the service, so calls[0] stays null even though transact
        // returns true.
        data.writeStrongBinder(null);
        data.setDataPosition(0);
        assertTrue(stub.transact(Binder.FIRST_CALL_TRANSACTION, data, Parcel.obtain(), 0));
        assertNull(calls[0]);

        data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        Binder caller = new Binder();
        // A plain local Binder has no callback interface attached, so the stub wraps it in a
        // Proxy, whose asBinder gives back this same object.
        data.writeStrongBinder(caller);
        data.setDataPosition(0);
        assertTrue(stub.transact(Binder.FIRST_CALL_TRANSACTION, data, Parcel.obtain(), 0));
        assertSame(caller, calls[0].asBinder());
    }
}
