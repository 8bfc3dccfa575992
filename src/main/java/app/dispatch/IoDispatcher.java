/*
 * Singleton IO dispatcher and Executor that forwards all work to one dispatcher, chosen once
 * during static initialization. That dispatcher is the default scheduler itself, or a
 * LimitedDispatcher wrapping it when the configured parallelism is below the scheduler's maximum.
 * execute dispatches with an empty context, and close always throws.
 */
package app.dispatch;

import coroutines.DispatcherBase;
import coroutines.ExecutorDispatcher;

import concurrent.Cpu;
import concurrent.LimitedDispatcher;

import context.CoroutineContext;
import context.EmptyContext;

import util.SystemProperties;

import java.util.concurrent.Executor;

public final class IoDispatcher extends DispatcherBase implements Executor {

    public static final IoDispatcher INSTANCE = new IoDispatcher();

    public static final ExecutorDispatcher dispatcher;

    static {
        DefaultScheduler parent = DefaultScheduler.INSTANCE;
        ExecutorDispatcher selected = parent;
        int availableProcessors = Cpu.availableProcessors;
        // Parallelism defaults to the larger of 64 and the processor count, so 8 processors give
        // 64 and 96 processors give 96; the system property can override it.
        int parallelism = 64 >= availableProcessors ? 64 : availableProcessors;
        int prop = SystemProperties.getInt("kotlinx.coroutines.io.parallelism", parallelism, 0, 0, 12);

        SystemProperties.checkParallelism(prop);
        // only wrap the scheduler when the configured parallelism is below its maximum
        if (prop < SchedulerConfig.MAX_PARALLELISM) {
            SystemProperties.checkParallelism(prop);
            selected = new LimitedDispatcher(parent, prop);
        }
        dispatcher = selected;
    }

    @Override
    public final void close() {
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO".toString());
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        dispatcher.dispatch(context, block);
    }

    @Override
    public final String toString() { return "Dispatchers.IO";}

    @Override
    public final void execute(Runnable command) {
        dispatch(EmptyContext.INSTANCE, command);
    }

}
