// Stand-in for R8-renamed members of Guava's DirectedGraphConnections: each returns a record of
// the call, its name and its arguments.
package com.google.common.graph;

import java.util.List;

public final class DirectedGraphConnections {
    public static final class NodeConnection {
    }

    public static Object a(Object connections, NodeConnection connection) {
        return List.of("DirectedGraphConnections.a", connections, connection);
    }

    public static Object b(Object connections, Object node) {
        return List.of("DirectedGraphConnections.b", connections, node);
    }

    public static Object c(Object connections, Object node) {
        return List.of("DirectedGraphConnections.c", connections, node);
    }
}
