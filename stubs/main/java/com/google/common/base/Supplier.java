// Stand-in for Guava's Supplier (see Function for why the real jar is not used).
package com.google.common.base;

public interface Supplier<T> {
    T get();
}
