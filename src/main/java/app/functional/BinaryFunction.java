package app.functional;

/**
 * Functional interface standard for a function with two arguments (ie: `f(x, y)`).
 * 
 * @param <P1> The first parameter.
 * @param <P2> The second parameter.
 * @param <R> The return type.
 */
public interface BinaryFunction<P1, P2, R> {
    /**
     * Applies the function to two arguments, in order, returning the result.
     */
    R apply(P1 p1, P2 p2);
}
