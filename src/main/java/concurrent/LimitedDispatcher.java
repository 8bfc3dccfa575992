package concurrent;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import context.CoroutineContext;
import coroutines.DispatcherBase;
import coroutines.ExecutorDispatcher;

/**
 * Runs blocks on its parent with at most parallelism of them running at once; the others wait in
 * order.
 */
public final class LimitedDispatcher extends ExecutorDispatcher {
    public final DispatcherBase parent;
    public final int parallelism;
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<Runnable>();
    public final AtomicInteger running = new AtomicInteger();

    public LimitedDispatcher(DispatcherBase parent, int parallelism) {
        this.parent = parent;
        this.parallelism = parallelism;
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        // The block is queued before the slot check, so a running worker can take it when no slot
        // is free.
        queue.add(block);
        if (tryStartWorker()) {
            // Each slot gets one parent task that drains the queue, rather than one parent task
            // per block.
            parent.dispatch(context, () -> {
                do {
                    Runnable next;
                    while ((next = queue.poll()) != null) {
                        next.run();
                    }
                    running.decrementAndGet();
                    // a block queued after the last poll still finds a worker
                } while (!queue.isEmpty() && tryStartWorker());
            });
        }
    }

    private boolean tryStartWorker() {
        // Incrementing first and rolling back on overflow means concurrent callers never hold more
        // than parallelism slots.
        if (running.incrementAndGet() <= parallelism) {
            return true;
        }
        running.decrementAndGet();
        return false;
    }
}
