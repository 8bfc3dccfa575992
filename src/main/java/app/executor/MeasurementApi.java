/*
 * Java-side wrappers that expose Android's attribution measurement calls as Kotlin suspend
 * functions. Each abstract method takes a Continuation and returns either its value or the
 * COROUTINE_SUSPENDED marker, the usual compiled form of a suspend call. MeasurementApiImpl
 * obtains the MeasurementManager system service once. For each call it wraps the caller's
 * continuation in a cancellable continuation and hands it to the manager as an OutcomeReceiver,
 * with an executor that runs callbacks inline. It then returns the result or suspends.
 */
package app.executor;

import android.adservices.measurement.DeletionRequest;
import android.adservices.measurement.MeasurementManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.OutcomeReceiver;
import android.view.InputEvent;

import androidx.core.os.OutcomeReceiverKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.DispatchedTaskKt;

public abstract class MeasurementApi {

    /**
     * Resumes the continuation with the service's status code, or returns the Integer directly
     * when it is already known.
     */
    public abstract Object getMeasurementApiStatus(Continuation<? super Integer> continuation);

    public abstract Object registerSource(Uri attributionSource, InputEvent inputEvent, Continuation<? super Unit> continuation);

    public abstract Object registerTrigger(Uri trigger, Continuation<? super Unit> continuation);

    /**
     * Concrete implementation of [MeasurementApi] providing the Android
     * API for measurements.
     */
    @SuppressLint({"NewApi", "ClassVerificationFailure"})
    public static final class MeasurementApiImpl extends MeasurementApi {
        // Taken from the context once in the constructor and shared by every call.
        public final MeasurementManager manager;

        public MeasurementApiImpl(Context context) {
            super();
            // Both checks throw a NullPointerException, so a null context or a missing
            // MeasurementManager service fails here rather than on the first call.
            Intrinsics.checkNotNullParameter(context, "context");
            Object objectService = context.getSystemService(MeasurementManager.class);
            Intrinsics.checkNotNullExpressionValue(objectService, "context.getSystemService\u2026:class.java\n            )");
            this.manager = (MeasurementManager) objectService;
        }

        // Boilerplate code to make a suspend function
        @Override
        public Object getMeasurementApiStatus(Continuation<? super Integer> continuation) {
            // The continuation is intercepted so that resumption goes through the caller's
            // dispatcher. MODE_CANCELLABLE lets cancelling the caller's coroutine cancel this
            // wait.
            CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), DispatchedTaskKt.MODE_CANCELLABLE);
            // Must run before the continuation is handed out, so that it is tied to the caller's
            // Job.
            cancellable.initCancellability();
            // Runs the manager's callback on whichever thread delivers it; the mode argument does
            // not change that.
            SynchronousExecutor executor = new SynchronousExecutor(0);
            OutcomeReceiver callback = OutcomeReceiverKt.asOutcomeReceiver(cancellable);
            manager.getMeasurementApiStatus(executor, callback);
            // If the callback has already resumed the continuation, getResult returns its value or
            // throws its error. Otherwise it returns COROUTINE_SUSPENDED, and the caller is
            // resumed later.
            Object result = cancellable.getResult();
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                // Only notifies debug tooling of the suspension; the returned marker is the same
                // either way.
                DebugProbesKt.probeCoroutineSuspended(continuation);
            }
            // Returned as is, so callers get the Integer status or the suspended marker, without
            // the Unit mapping used by the register methods.
            return result;
        }

        /**
         * Registers the given source URI with the measurement service for the given input event.
         */
        @Override
        public Object registerSource(Uri uri, InputEvent event, Continuation<? super Unit> continuation) {
            CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), DispatchedTaskKt.MODE_CANCELLABLE);
            cancellable.initCancellability();
            // Mode 2 behaves exactly like mode 0 in SynchronousExecutor.
            SynchronousExecutor executor = new SynchronousExecutor(2);
            OutcomeReceiver callback = OutcomeReceiverKt.asOutcomeReceiver(cancellable);
            // Success or failure from the service arrives through callback, which resumes
            // cancellable with the value or the exception.
            manager.registerSource(uri, event, executor, callback);
            Object result = cancellable.getResult();
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (result == coroutineSingletons) {
                DebugProbesKt.probeCoroutineSuspended(continuation);
            }
            // Any result that is not the suspended marker collapses to Unit.INSTANCE, since the
            // call yields no value.
            if (result == coroutineSingletons) {
                return result;
            }
            return Unit.INSTANCE;
        }

        /**
         * Registers the given trigger URI with the measurement service.
         */
        @Override
        public Object registerTrigger(Uri uri, Continuation<? super Unit> continuation) {
            CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), DispatchedTaskKt.MODE_CANCELLABLE);
            cancellable.initCancellability();
            SynchronousExecutor executor = new SynchronousExecutor(0);
            OutcomeReceiver callback = OutcomeReceiverKt.asOutcomeReceiver(cancellable);
            // Same flow as registerSource, without an input event.
            manager.registerTrigger(uri, executor, callback);
            Object result = cancellable.getResult();
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (result == coroutineSingletons) {
                DebugProbesKt.probeCoroutineSuspended(continuation);
            }
            if (result == coroutineSingletons) {
                return result;
            }
            return Unit.INSTANCE;
        }

        public Object deleteRegistrations(DeletionRequestData deletionRequestData, Continuation<? super Unit> continuation) {
            CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), DispatchedTaskKt.MODE_CANCELLABLE);
            cancellable.initCancellability();
            new DeletionRequest.Builder();
            // Always fails with a NullPointerException.
            throw null;
        }

        public Object registerWebSource(SourceRegistrationRequest sourceRequest, Continuation<? super Unit> continuation) {
            CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), DispatchedTaskKt.MODE_CANCELLABLE);
            cancellable.initCancellability();
            // Always fails with a NullPointerException.
            throw null;
        }

        public Object registerWebTrigger(WebTriggerRequest webTrigger, Continuation<? super Unit> continuation) {
            CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), DispatchedTaskKt.MODE_CANCELLABLE);
            cancellable.initCancellability();
            // Always fails with a NullPointerException.
            throw null;
        }
    }
}
