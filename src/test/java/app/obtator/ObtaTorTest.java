package app.obtator;

import static org.junit.Assert.assertEquals;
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
public class ObtaTorTest {
    private static final String DESCRIPTOR = "androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService";

    @Test
    public void answersTheDescriptorAndCallsTheServiceForACallback() throws RemoteException {
        int[] calls = new int[1];
        UnusedAppRestrictionsBackportService$a stub = new UnusedAppRestrictionsBackportService$a(
                new UnusedAppRestrictionsBackportService() {
                    @Override
                    public void a() {
                        calls[0]++;
                    }
                });

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        assertTrue(stub.transact(Binder.INTERFACE_TRANSACTION, data, reply, 0));
        reply.setDataPosition(0);
        assertEquals(DESCRIPTOR, reply.readString());

        data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        data.writeStrongBinder(null);
        data.setDataPosition(0);
        assertTrue(stub.transact(1, data, Parcel.obtain(), 0));
        assertEquals(0, calls[0]);

        data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        data.writeStrongBinder(new Binder());
        data.setDataPosition(0);
        assertTrue(stub.transact(1, data, Parcel.obtain(), 0));
        assertEquals(1, calls[0]);
    }
}
