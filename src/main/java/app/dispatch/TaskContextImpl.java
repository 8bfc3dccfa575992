/*
 * Task context that reports a fixed mode and does nothing after each task; WorkQueue counts mode 1
 * as blocking.
 */
package app.dispatch;

public final class TaskContextImpl implements TaskContext {
    public final int mode;

    public TaskContextImpl(int mode) {
        this.mode = mode;
    }
    @Override
    public final int getMode() {
        return mode;
    }

    @Override
    public final void afterTask(){
    }
}
