// Stand-in for an R8-renamed library internal: the platform callback that resumes a continuation
// with the result, or with the error as a failure.
package x;

import android.os.OutcomeReceiver;

import h2.e_2;

public final class c_2<R> implements OutcomeReceiver<R, Exception> {
    public final e_2<Object> continuation;

    public c_2(e_2<Object> continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onResult(R result) {
        continuation.resumeWith(result);
    }

    @Override
    public void onError(Exception error) {
        continuation.resumeWith(new e_2.Failure(error));
    }
}
