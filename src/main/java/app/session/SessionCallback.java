package app.session;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Callback stub whose event handlers do nothing.
 */
public final class SessionCallback extends b.a_2.a_3 {
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void e(Bundle extras) {
        // No-op
    }

    @Override
    public final void a(Bundle args, String callbackName) {
        // No-op
    }
}
