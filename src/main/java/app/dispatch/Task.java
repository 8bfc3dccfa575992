/*
 * Base for scheduled work: a Runnable with a mutable submission time and task context.
 */
package app.dispatch;

public abstract class Task implements Runnable {
    public long submissionTime;
    public TaskContext taskContext;

    public Task(long time, TaskContext taskContext) {
        this.submissionTime = time;
        this.taskContext = taskContext;
    }

    public Task() {
        // Defaults to submission time 0 and the default context.
        this(0, SchedulerConfig.DEFAULT_CONTEXT);
    }

}
