// Stand-in for R8-renamed library internals: the continuation helpers the measurement calls use.
package a2;

import h2.e_2;
import x.c_2;

public final class d_2 {
    /**
     * The continuation to resume; it runs where it is resumed.
     */
    public static <T> t1.d_2<T> t(t1.d_2<T> continuation) {
        return continuation;
    }

    @SuppressWarnings("unchecked")
    public static c_2 f(e_2 continuation) {
        return new c_2(continuation);
    }

    /**
     * Marks a call that returned suspended; nothing to record here.
     */
    public static void A(t1.d_2<?> continuation) {
    }
}
