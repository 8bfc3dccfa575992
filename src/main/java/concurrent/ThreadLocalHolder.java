/*
 * A ThreadLocal subclass that adds nothing to ThreadLocal's own behaviour.
 */
package concurrent;

public class ThreadLocalHolder<T> extends ThreadLocal<T> {
}
