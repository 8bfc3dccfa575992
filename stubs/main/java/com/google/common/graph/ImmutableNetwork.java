// Stand-in for R8-renamed members of Guava's ImmutableNetwork, whose work is not known from their
// callers: each returns a record of the call, its name and its arguments.
package com.google.common.graph;

import java.util.List;

public final class ImmutableNetwork {
    public static Object b(Network network, Object edge) {
        return List.of("ImmutableNetwork.b", network, edge);
    }

    public static Object c(Network network, Object edge) {
        return List.of("ImmutableNetwork.c", network, edge);
    }
}
