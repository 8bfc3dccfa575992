/*
 * Singleton dispatcher that runs each block on the shared default dispatcher's pool, marked with
 * the blocking task context.
 */
package app.dispatch;

import coroutines.ExecutorDispatcher;

import context.CoroutineContext;

public final class DefaultScheduler extends ExecutorDispatcher {
    public final static DefaultScheduler INSTANCE = new DefaultScheduler();

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        // Dispatchers.DEFAULT is read on each call, and the passed context is ignored.
        DefaultDispatcher defaultDispatcher = Dispatchers.DEFAULT;
        defaultDispatcher.pool.dispatch(block, SchedulerConfig.BLOCKING_CONTEXT, false);
    }
}
