package app.dispatch;

import concurrent.Cpu;

/**
 * The keep-alive is in nanoseconds: 60000000000L is 60 seconds.
 */
public final class Dispatchers {
    /**
     * Keeps one thread per processor and lets idle extra threads go after a minute.
     */
    public static final DefaultDispatcher DEFAULT = new DefaultDispatcher(Cpu.availableProcessors,
            SchedulerConfig.MAX_PARALLELISM, "DefaultDispatcher", 60000000000L);
}
