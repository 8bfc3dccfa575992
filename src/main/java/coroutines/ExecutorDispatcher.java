package coroutines;

/**
 * A dispatcher that stands for an executor of its own.
 */
public abstract class ExecutorDispatcher extends DispatcherBase {
}
