package app.dispatch;

import coroutines.DispatcherBase;

import context.CoroutineContext;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public class DefaultDispatcher extends DispatcherBase {
    public final ThreadPool pool;

    /**
     * The arguments are passed unchanged to the ThreadPool constructor.
     */
    public DefaultDispatcher(int min, int max, final String str, final long l) {
        this.pool = new ThreadPool(min, max, str, l);
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        AtomicLongFieldUpdater stateUpdater = ThreadPool.stateUpdater;
        // The context argument is ignored, and every block is dispatched with DEFAULT_CONTEXT.
        pool.dispatch(block, SchedulerConfig.DEFAULT_CONTEXT, false);
    }
}
