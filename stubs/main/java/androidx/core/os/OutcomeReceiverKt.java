// Stand-in for androidx.core's OutcomeReceiverKt (not served from Maven Central): the platform
// callback that resumes a continuation with the result, or with the error as a failure.
package androidx.core.os;

import android.os.OutcomeReceiver;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class OutcomeReceiverKt {
    public static <R, E extends Throwable> OutcomeReceiver<R, E> asOutcomeReceiver(Continuation<? super R> continuation) {
        return new ContinuationOutcomeReceiver<>(continuation);
    }

    /**
     * Resumes on every call; androidx.core's receiver resumes only once.
     */
    private static final class ContinuationOutcomeReceiver<R, E extends Throwable> implements OutcomeReceiver<R, E> {
        private final Continuation<? super R> continuation;

        ContinuationOutcomeReceiver(Continuation<? super R> continuation) {
            this.continuation = continuation;
        }

        @Override
        public void onResult(R result) {
            continuation.resumeWith(result);
        }

        @Override
        public void onError(E error) {
            continuation.resumeWith(ResultKt.createFailure(error));
        }
    }
}
