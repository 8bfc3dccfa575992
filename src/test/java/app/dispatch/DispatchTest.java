/*
 * Checks the dispatch layer: the shared dispatchers must run blocks on the default pool's workers,
 * and the IO dispatcher must be a LimitedDispatcher over DefaultScheduler. A ThreadPool must start
 * threads at once for blocking work, and property parsing, RunnableTask and WorkQueue must keep
 * their rules. Concurrent tests wait on latches with timeouts, so a stalled pool fails the test
 * rather than hanging it.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import concurrent.Cpu;
import concurrent.LimitedDispatcher;
import context.EmptyContext;
import util.SystemProperties;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class DispatchTest {
    /**
     * Runs one block through the given route and returns the name of its thread. The array lets
     * the lambda store a result, and the latch both waits for the block and makes that write
     * visible here.
     */
    private static String runOn(java.util.function.Consumer<Runnable> dispatch) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        String[] thread = new String[1];
        dispatch.accept(() -> {
            thread[0] = Thread.currentThread().getName();
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return thread[0];
    }

    @Test
    public void dispatchersRunBlocksOnPoolThreads() throws InterruptedException {
        assertTrue(runOn(IoDispatcher.INSTANCE::execute).startsWith("DefaultDispatcher-worker-"));
        assertTrue(runOn(block -> Dispatchers.DEFAULT.dispatch(EmptyContext.INSTANCE, block))
                .startsWith("DefaultDispatcher-worker-"));
        assertTrue(runOn(block -> DefaultScheduler.INSTANCE.dispatch(EmptyContext.INSTANCE, block))
                .startsWith("DefaultDispatcher-worker-"));
    }

    @Test
    public void ioParallelismComesFromTheProcessorsAndIsLimited() throws InterruptedException {
        LimitedDispatcher io = (LimitedDispatcher) IoDispatcher.dispatcher;
        // On 8 processors the expected parallelism is max(64, 8) = 64; only a machine with more
        // than 64 processors raises it.
        assertEquals(Math.max(64, Cpu.availableProcessors), io.parallelism);
        assertSame(DefaultScheduler.INSTANCE, io.parent);

        LimitedDispatcher two = new LimitedDispatcher(DefaultScheduler.INSTANCE, 2);
        AtomicInteger running = new AtomicInteger();
        AtomicInteger most = new AtomicInteger();
        CountDownLatch done = new CountDownLatch(6);
        for (int i = 0; i < 6; i++) {
            two.dispatch(EmptyContext.INSTANCE, () -> {
                // most keeps the peak number of blocks running at once, and the 50 ms sleep keeps
                // them overlapping long enough for a third block to show up if the cap let it in.
                most.accumulateAndGet(running.incrementAndGet(), Math::max);
                try {
                    Thread.sleep(50);
                } catch (InterruptedException ignored) {
                }
                running.decrementAndGet();
                done.countDown();
            });
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // A peak of exactly 2 shows both that the cap holds and that two blocks really ran side by
        // side.
        assertEquals(2, most.get());
    }

    @Test
    public void blockingBlocksRunAtOnceWhenTheIdleWorkersAreTaken() throws InterruptedException {
        // Repeated on fresh pools because the case depends on thread timing, and one pass may not
        // reach it.
        for (int round = 0; round < 20; round++) {
            ThreadPool pool = new ThreadPool(0, 64, "Warm", 1000000000L);
            // One warm-up block leaves a single worker, and the spin below waits until that worker
            // has gone idle.
            runOn(block -> pool.dispatch(block, SchedulerConfig.DEFAULT_CONTEXT, false));
            while (pool.idleWorkers.get() == 0) {
                Thread.yield();
            }
            CountDownLatch all = new CountDownLatch(8);
            for (int i = 0; i < 8; i++) {
                // Each block counts down, then waits for all eight, so the latch opens only if
                // eight threads run together. Queueing them behind the one idle worker would fail
                // the five-second check below.
                pool.dispatch(() -> {
                    all.countDown();
                    try {
                        all.await(10, TimeUnit.SECONDS);
                    } catch (InterruptedException ignored) {
                    }
                }, SchedulerConfig.BLOCKING_CONTEXT, false);
            }
            assertTrue(all.await(5, TimeUnit.SECONDS));
        }
    }

    @Test
    public void systemPropertyRules() {
        // An unset property gives the default 64, "8" gives 8, and "0" is refused with
        // IllegalStateException.
        assertEquals(64, SystemProperties.getInt("panda.test.unset", 64, 0, 0, 12));
        System.setProperty("panda.test.parallelism", "8");
        assertEquals(8, SystemProperties.getInt("panda.test.parallelism", 64, 0, 0, 12));
        System.setProperty("panda.test.parallelism", "0");
        try {
            SystemProperties.getInt("panda.test.parallelism", 64, 0, 0, 12);
            throw new AssertionError("accepted 0");
        } catch (IllegalStateException expected) {
        }
        try {
            // checkParallelism refuses 0 with IllegalArgumentException instead.
            SystemProperties.checkParallelism(0);
            throw new AssertionError("accepted 0");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test(expected = IllegalStateException.class)
    public void theIoDispatcherCannotBeClosed() {
        IoDispatcher.INSTANCE.close();
    }

    @Test
    public void taskRunsAfterTaskEvenWhenTheBlockThrows() {
        AtomicInteger after = new AtomicInteger();
        TaskContext context = new TaskContext() {
            public int getMode() { return 0; }
            public void afterTask() { after.incrementAndGet(); }
        };
        RunnableTask task = new RunnableTask(() -> { throw new IllegalStateException("block"); }, 0L, context);
        try {
            task.run();
        } catch (IllegalStateException expected) {
        }
        // A count of 1 shows afterTask ran once even though the block threw out of run.
        assertEquals(1, after.get());
    }

    @Test
    public void workQueueCountsBlockingTasksAndRefusesWhenFull() {
        WorkQueue queue = new WorkQueue();
        Task blocking = new RunnableTask(() -> { }, 0L, SchedulerConfig.BLOCKING_CONTEXT);
        // offer returns null when it accepts. A steal not asking for blocking work finds nothing,
        // while one that asks takes the blocking task.
        assertNull(queue.offer(blocking));
        assertNull(queue.stealAt(0, false));
        assertSame(blocking, queue.stealAt(0, true));
        assertNull(queue.poll());
        // After 127 accepted tasks the queue is full, and offer returns the task instead of null.
        for (int i = 0; i < 127; i++) {
            assertNull(queue.offer(new RunnableTask(() -> { }, i, SchedulerConfig.DEFAULT_CONTEXT)));
        }
        Task extra = new RunnableTask(() -> { }, 0L, SchedulerConfig.DEFAULT_CONTEXT);
        assertSame(extra, queue.offer(extra));
        // Time 0 belongs to the first loop task, since extra was refused, so the oldest task comes
        // out first.
        assertEquals(0L, queue.poll().submissionTime);
    }
}
