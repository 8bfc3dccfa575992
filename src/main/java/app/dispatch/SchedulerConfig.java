package app.dispatch;

public final class SchedulerConfig {
    /**
     * These are created once here, so every task given one of them shares the same instance.
     */
    public static final TaskContext DEFAULT_CONTEXT = new TaskContextImpl(0);
    public static final TaskContext BLOCKING_CONTEXT = new TaskContextImpl(1);
    /**
     * The most threads a pool may start.
     */
    public static final int MAX_PARALLELISM = 2097150;
}
