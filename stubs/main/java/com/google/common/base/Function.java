// Stand-in for Guava's Function: the real jar's classes of the same packages lack the R8-renamed
// members that the graph dispatchers call, so Guava is not put beside these stand-ins.
package com.google.common.base;

public interface Function<F, T> {
    T apply(F input);
}
