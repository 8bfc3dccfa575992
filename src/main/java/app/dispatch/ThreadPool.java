package app.dispatch;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;

/**
 * Runs dispatched blocks on its own worker threads, which take them from one WorkQueue. A worker
 * is started when none is idle, or for a blocking block when fewer are idle than blocking blocks
 * are queued, up to maxPoolSize; workers beyond corePoolSize end after
 * idleWorkerKeepAliveNs without work.
 */
public final class ThreadPool {
    /**
     * Counts the live workers.
     */
    public static final AtomicLongFieldUpdater<ThreadPool> stateUpdater =
            AtomicLongFieldUpdater.newUpdater(ThreadPool.class, "workers");

    /**
     * Changed only through stateUpdater, which requires this field to be a volatile long.
     */
    private volatile long workers;

    public final int corePoolSize;
    public final int maxPoolSize;
    public final String schedulerName;
    public final long idleWorkerKeepAliveNs;
    public final WorkQueue queue = new WorkQueue();
    public final AtomicInteger idleWorkers = new AtomicInteger();
    public final Semaphore signal = new Semaphore(0);

    public ThreadPool(int corePoolSize, int maxPoolSize, String schedulerName, long idleWorkerKeepAliveNs) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.schedulerName = schedulerName;
        this.idleWorkerKeepAliveNs = idleWorkerKeepAliveNs;
    }

    public final void dispatch(Runnable block, TaskContext taskContext, boolean tailDispatch) {
        Task task = new RunnableTask(block, System.nanoTime(), taskContext);
        // a full queue is waited out
        while (queue.offer(task) != null) {
            Thread.yield();
        }
        // One permit is released per queued block, and an idle worker takes one to wake and poll.
        signal.release();
        // a blocking block starts a worker unless an idle one is left for each queued blocking block
        int needed = taskContext.getMode() == 1 ? WorkQueue.blockingTasksUpdater.get(queue) : 1;
        while (idleWorkers.get() < needed) {
            long count = stateUpdater.get(this);
            if (count >= maxPoolSize) {
                break;
            }
            // The slot is reserved before the thread exists, so racing dispatchers cannot pass
            // maxPoolSize. A lost race rereads the count.
            if (stateUpdater.compareAndSet(this, count, count + 1)) {
                // The name uses the count before the increment, e.g. DefaultDispatcher-worker-0
                // for the first worker.
                Thread worker = new Thread(this::work, schedulerName + "-worker-" + count);
                // Daemon workers do not keep the JVM alive.
                worker.setDaemon(true);
                worker.start();
                break;
            }
        }
    }

    private void work() {
        try {
            while (true) {
                Task task = queue.poll();
                if (task != null) {
                    task.run();
                    continue;
                }
                // A worker counts as idle only while it waits, which is what dispatch compares
                // against.
                idleWorkers.incrementAndGet();
                boolean woken;
                try {
                    woken = signal.tryAcquire(idleWorkerKeepAliveNs, TimeUnit.NANOSECONDS);
                } catch (InterruptedException e) {
                    // An interrupt is treated like a timeout, so the worker may retire.
                    woken = false;
                }
                idleWorkers.decrementAndGet();
                // Only workers above corePoolSize retire. Core workers loop back and wait again.
                if (!woken && stateUpdater.get(this) > corePoolSize) {
                    // a block offered while this worker gave up waiting is still run
                    Task last = queue.poll();
                    if (last == null) {
                        return;
                    }
                    last.run();
                }
            }
        } finally {
            // This runs however the worker leaves, including when a task throws.
            stateUpdater.decrementAndGet(this);
        }
    }
}
