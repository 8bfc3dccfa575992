/*
 * Provides INSTANCE, one shared context that has no members at all.
 */
package context;

public final class EmptyContext implements CoroutineContext {
    public static final EmptyContext INSTANCE = new EmptyContext();
}
