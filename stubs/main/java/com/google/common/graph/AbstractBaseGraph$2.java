// Stand-in for R8-renamed members of an inner class of Guava's AbstractBaseGraph: each returns a
// record of the call, its name and its arguments.
package com.google.common.graph;

import java.util.List;

public final class AbstractBaseGraph$2 {
    public static Object a(AbstractBaseGraph$2 graph, Object node) {
        return List.of("AbstractBaseGraph$2.a", graph, node);
    }

    public static Object b(AbstractBaseGraph$2 graph, Object node) {
        return List.of("AbstractBaseGraph$2.b", graph, node);
    }

    public static Object c(AbstractBaseGraph$2 graph, Object node) {
        return List.of("AbstractBaseGraph$2.c", graph, node);
    }
}
