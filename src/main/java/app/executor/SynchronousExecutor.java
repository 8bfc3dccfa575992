/*
 * An Executor that runs each command immediately on the calling thread; the stored mode does not
 * select any different behaviour.
 */
package app.executor;

import java.util.concurrent.Executor;

public final class SynchronousExecutor implements Executor {
    public final int mode;

    public SynchronousExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable command) {
        switch (mode) {
            case 0 -> command.run();
            default -> command.run();
        }
    }
}
