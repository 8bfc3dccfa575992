// Stand-in for an R8-renamed member of Guava's UndirectedGraphConnections: it returns a record of
// the call, its name and its arguments.
package com.google.common.graph;

import java.util.List;

public final class UndirectedGraphConnections {
    public static Object a(Object connections, Object node) {
        return List.of("UndirectedGraphConnections.a", connections, node);
    }
}
