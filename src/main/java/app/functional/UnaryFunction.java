package app.functional;

/**
 * Functional interface standard for a single argument function (ie: `f(x)`).
 * 
 * @param <P1> The first parameter.
 * @param <R> The return type.
 */
public interface UnaryFunction<P1, R> {
    /**
     * Applies the function to one argument and returns its result.
     */
    R apply(P1 p1);
}
