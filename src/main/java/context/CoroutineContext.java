package context;

/**
 * Where a dispatched block belongs.
 */
public interface CoroutineContext {
}
