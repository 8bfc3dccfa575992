// Stand-in for an R8-renamed library internal: a continuation that can be resumed once, before or
// after its caller asked for the result. n() gives the result, throws a failure, or gives the
// suspended marker while none has come; a later result or failure resumes the delegate.
package h2;

import t1.d_2;
import u1.a_2;

public final class e_2<T> implements d_2<T> {
    public final d_2<? super T> delegate;
    private Object result = a_2.COROUTINE_SUSPENDED;
    private boolean suspended;

    public e_2(d_2<? super T> delegate) {
        this.delegate = delegate;
    }

    /**
     * Prepares the continuation before it is handed to a callback.
     */
    public void o() {
        result = a_2.COROUTINE_SUSPENDED;
        suspended = false;
    }

    public synchronized Object n() {
        if (result == a_2.COROUTINE_SUSPENDED) {
            suspended = true;
        }
        if (result instanceof Failure) {
            e_2.<RuntimeException>raise(((Failure) result).exception);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void raise(Throwable exception) throws E {
        throw (E) exception;
    }

    /**
     * The result of a call that failed.
     */
    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    @Override
    public void resumeWith(Object value) {
        boolean resumeDelegate;
        synchronized (this) {
            if (result != a_2.COROUTINE_SUSPENDED) {
                throw new IllegalStateException("Already resumed");
            }
            result = value;
            resumeDelegate = suspended;
        }
        if (resumeDelegate) {
            delegate.resumeWith(value);
        }
    }
}
