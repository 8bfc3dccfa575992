package ui;

/**
 * Base of the dispatcher for the UI thread.
 */
public abstract class MainDispatcherBase {
}
