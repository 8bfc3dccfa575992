/*
 * Bounded ring of 128 task slots whose producer and consumer indexes are advanced through atomic
 * field updaters. offer writes at the producer index, and poll claims the slot at the consumer
 * index by compare-and-set. stealAt empties one chosen slot if its blocking status matches, and
 * poll later skips that emptied slot. The count of blocking tasks (context mode 1) rises on offer
 * and falls when poll or stealAt removes one.
 */
package app.dispatch;


import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class WorkQueue {
    public static final AtomicReferenceFieldUpdater lastScheduledTaskUpdater =
            AtomicReferenceFieldUpdater.newUpdater(WorkQueue.class, Object.class, "lastScheduledTask");
    public static final AtomicIntegerFieldUpdater producerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "producerIndex");
    public static final AtomicIntegerFieldUpdater consumerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "consumerIndex");

    public static final AtomicIntegerFieldUpdater
    blockingTasksUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "blockingTasksInBuffer");


    private volatile Object lastScheduledTask;

    private volatile int producerIndex;
    private volatile int consumerIndex;
    private volatile int blockingTasksInBuffer;

    public final AtomicReferenceArray<Task> buffer = new AtomicReferenceArray<Task>(128);

    public final Task offer(Task task) {
        // The queue is full when the producer is 127 ahead of the consumer, so it holds at most
        // 127 tasks; a rejected task is returned to the caller, and null means the task was
        // accepted.
        if (producerIndexUpdater.get(this) - consumerIndexUpdater.get(this) == 0x7f)
            return task;

        if (task.taskContext.getMode() == 1)
            blockingTasksUpdater.incrementAndGet(this);
        // Indexes grow without bound and are masked to 0..127, so producer index 130 uses slot 2.
        int index = (producerIndexUpdater.get(this) & 0x7f);
        // wait until the slot's previous task has been taken
        while (buffer.get(index) != null)
            Thread.yield();
        // The slot is written before the producer index is raised, so the task is in place by the
        // time poll sees the new index.
        buffer.lazySet(index, task);
        producerIndexUpdater.incrementAndGet(this);
        return null;
    }

    public final Task poll() {
        do {
            int headIndex = consumerIndexUpdater.get(this);
            if (headIndex - producerIndexUpdater.get(this) == 0)
                return null;
            int index = headIndex & 0x7f;
                // Only the thread whose compare-and-set succeeds takes this slot; a failure means
                // another consumer moved the index, so the loop reads it again.
                if (consumerIndexUpdater.compareAndSet(this, headIndex, headIndex  + 1)) {
                    AtomicReferenceArray<Task> buffer = this.buffer;
                    Task task = buffer.getAndSet(index, null);
                    if (task == null) // slot was already emptied
                        continue;
                    if (task.taskContext.getMode() == 1) { // blocking task
                        blockingTasksUpdater.decrementAndGet(this);
                    }
                    return task;
                }
        } while (true);
    }

    /**
     * The index is masked like the queue indexes, and a task is taken only if its mode-1 status
     * equals blocking. The compare-and-set is retried while the slot still holds that same task,
     * and null comes back if the slot is empty, of the other kind, or taken by someone else.
     */
    public final Task stealAt(int index, boolean blocking) {
        int currentIndex = index & 0x7f;
        Task task = buffer.get(currentIndex);
        if (task != null && (task.taskContext.getMode() == 1) == blocking) {
            boolean stolen = false;
            do {
                if (buffer.compareAndSet(currentIndex, task, null)) {
                    stolen = true;
                    break;
                }
            } while (buffer.get(currentIndex) == task);
            if (stolen) {
                if (blocking)
                    blockingTasksUpdater.decrementAndGet(this);
                return task;
            }
        }
        return null;
    }
}
