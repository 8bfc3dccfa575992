/*
 * Wraps a Runnable as a scheduler Task that carries its submission time and task context.
 */
package app.dispatch;

import coroutines.Identity;

public final class RunnableTask extends Task {
    public final Runnable block;

    public RunnableTask(Runnable block, long submissionTime, TaskContext taskContext) {
        super(submissionTime, taskContext);
        this.block = block;
    }

    @Override
    public final void run(){
        try {
            block.run();
        } finally {
            // This is in finally so the context's afterTask still runs when the block throws.
            taskContext.afterTask();
        }
    }
    @Override
    public final String toString(){
        // Produces text such as Task[Foo@1a2b, 0, ctx], using the block's simple class name and
        // hex identity.
        return "Task[" + block.getClass().getSimpleName() + "@" + Identity.hexIdentity(block) + ", "
                + submissionTime + ", " + taskContext + "]";
    }
}
