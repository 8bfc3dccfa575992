// Stand-in for an R8-renamed library internal (no served package has this name): the session
// callback interface and its binder stub with the two events it receives.
package b;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

public interface a_2 extends IInterface {
    abstract class a_3 extends Binder implements a_2 {
        public abstract void e(Bundle extras);

        public abstract void a(Bundle args, String callbackName);

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
