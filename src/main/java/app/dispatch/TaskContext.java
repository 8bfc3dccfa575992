package app.dispatch;

/**
 * How a task runs: mode 1 is blocking; afterTask is called once the task has run.
 */
public interface TaskContext {
    /**
     * Only 1 has a meaning here. ThreadPool treats every other value as non-blocking.
     */
    int getMode();

    void afterTask();
}
