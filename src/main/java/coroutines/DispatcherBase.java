package coroutines;

import context.CoroutineContext;

/**
 * Runs blocks somewhere else than on the caller's thread.
 */
public abstract class DispatcherBase {
    /**
     * LimitedDispatcher passes its caller's context straight through to its parent.
     */
    public abstract void dispatch(CoroutineContext context, Runnable block);

    /**
     * Shared dispatchers have nothing to release.
     */
    public void close() {
    }
}
