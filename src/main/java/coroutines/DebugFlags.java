/*
 * Records once, at class load, whether assertions are enabled for this class.
 */
package coroutines;

public final class DebugFlags {
    public static final boolean assertionsEnabled = DebugFlags.class.desiredAssertionStatus();
}
