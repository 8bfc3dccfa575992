/*
 * Singleton instance of the main dispatcher base, adding no behavior of its own.
 */
package app.dispatch;

public final class UiDispatcher extends ui.MainDispatcherBase  {
    public static final UiDispatcher INSTANCE = new UiDispatcher();
}
