/*
 * Sends every block to its own thread pool, built from the given sizes, scheduler name and
 * keep-alive in nanoseconds, and tags each block with the default task context.
 */
package app.dispatch;

import coroutines.DispatcherBase;

import context.CoroutineContext;

public class DefaultDispatcher extends DispatcherBase {
    public final ThreadPool pool;

    public DefaultDispatcher(int corePoolSize, int maxPoolSize, final String schedulerName, final long idleWorkerKeepAliveNs) {
        this.pool = new ThreadPool(corePoolSize, maxPoolSize, schedulerName, idleWorkerKeepAliveNs);
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        // The context argument is not used.
        pool.dispatch(block, SchedulerConfig.DEFAULT_CONTEXT, false);
    }
}
