package app.functional;

/**
 * Functional interface standard for a supplier of String.
 *
 */
public interface StringSupplier<R> {
    /**
     * The type parameter R is never used; get always returns a String.
     */
    String get();
}
