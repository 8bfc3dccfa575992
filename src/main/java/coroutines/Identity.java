/*
 * Formats an object's identity hash code as lowercase hex, without leading zeros.
 */
package coroutines;

public final class Identity {
    public static String hexIdentity(Object object) {
        return Integer.toHexString(System.identityHashCode(object));
    }
}
