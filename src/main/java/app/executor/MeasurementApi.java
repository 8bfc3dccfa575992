package app.executor;

import android.adservices.measurement.DeletionRequest;
import android.adservices.measurement.MeasurementManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

import r1.f_2;

/**
 * Suspend-style wrappers over the platform measurement service; each method returns either its
 * result or the suspended marker.
 */
public abstract class MeasurementApi {

    public abstract Object getMeasurementApiStatus(t1.d_2<? super Integer> continuation);

    public abstract Object registerSource(Uri attributionSource, InputEvent inputEvent, t1.d_2<? super f_2> continuation);

    public abstract Object registerTrigger(Uri trigger, t1.d_2<? super f_2> continuation);

    /**
     * Concrete implementation of [MeasurementApi] providing the Android
     * API for measurements.
     */
    @SuppressLint({"NewApi", "ClassVerificationFailure"})
    public static final class MeasurementApiImpl extends MeasurementApi {
        public final MeasurementManager manager;

        // Fails early if the platform has no measurement service for this context.
        public MeasurementApiImpl(Context context) {
            super();
            a2.f_2.e(context, "context");
            Object objectService = context.getSystemService(MeasurementManager.class);
            a2.f_2.d(objectService, "context.getSystemService\u2026:class.java\n            )");
            this.manager = (MeasurementManager) objectService;
        }

        // Boilerplate code to make a suspend function
        @Override
        public Object getMeasurementApiStatus(t1.d_2<? super Integer> continuation) {
            // Wraps the caller's continuation so the platform callback below can resume it.
            h2.e_2 cancellable = new h2.e_2<>(a2.d_2.t(continuation));
            cancellable.o();
            // The manager calls back on this executor, so the callback runs on the thread the
            // manager uses to deliver the result.
            SynchronousExecutor executor = new SynchronousExecutor(0);
            x.c_2 callback = a2.d_2.f(cancellable);
            manager.getMeasurementApiStatus(executor, callback);
            // Holds the result at once if the callback already fired, otherwise the suspended
            // marker.
            Object result = cancellable.n();
            if (result == u1.a_2.COROUTINE_SUSPENDED) {
                a2.d_2.A(continuation);
            }
            return result;
        }

        /**
         * Registers the given source URI with the measurement service for the given input event.
         */
        @Override
        public Object registerSource(Uri uri, InputEvent event, t1.d_2<? super f_2> continuation) {
            h2.e_2 cancellable = new h2.e_2<>(a2.d_2.t(continuation));
            cancellable.o();
            // A different mode from the sibling methods, but the executor behaves identically.
            SynchronousExecutor executor = new SynchronousExecutor(2);
            x.c_2 callback = a2.d_2.f(cancellable);
            manager.registerSource(uri, event, executor, callback);
            Object result = cancellable.n();
            u1.a_2 coroutineSingletons = u1.a_2.COROUTINE_SUSPENDED;
            if (result == coroutineSingletons) {
                a2.d_2.A(continuation);
            }
            // Any result that is not the suspended marker collapses to f_2.a, since the call
            // yields no value.
            if (result == coroutineSingletons) {
                return result;
            }
            return f_2.a;
        }

        /**
         * Registers the given trigger URI with the measurement service.
         */
        @Override
        public Object registerTrigger(Uri uri, t1.d_2<? super f_2> continuation) {
            h2.e_2 cancellable = new h2.e_2<>(a2.d_2.t(continuation));
            cancellable.o();
            SynchronousExecutor executor = new SynchronousExecutor(0);
            x.c_2 callback = a2.d_2.f(cancellable);
            manager.registerTrigger(uri, executor, callback);
            Object result = cancellable.n();
            u1.a_2 coroutineSingletons = u1.a_2.COROUTINE_SUSPENDED;
            if (result == coroutineSingletons) {
                a2.d_2.A(continuation);
            }
            if (result == coroutineSingletons) {
                return result;
            }
            return f_2.a;
        }

        public Object deleteRegistrations(DeletionRequestData deletionRequestData, t1.d_2<? super f_2> continuation) {
            h2.e_2 cancellable = new h2.e_2<>(a2.d_2.t(continuation));
            cancellable.o();
            new DeletionRequest.Builder();
            // Always fails with a NullPointerException.
            throw null;
        }

        public Object registerWebSource(SourceRegistrationRequest sourceRequest, t1.d_2<? super f_2> continuation) {
            h2.e_2 cancellable = new h2.e_2<>(a2.d_2.t(continuation));
            cancellable.o();
            // Always fails with a NullPointerException.
            throw null;
        }

        public Object registerWebTrigger(WebTriggerRequest webTrigger, t1.d_2<? super f_2> continuation) {
            h2.e_2 cancellable = new h2.e_2<>(a2.d_2.t(continuation));
            cancellable.o();
            // Always fails with a NullPointerException.
            throw null;
        }
    }
}
