/*
 * Checks classes built with an int kind that picks the call they make. Graph functions must return
 * what the matching static call on AbstractBaseGraph$2, ImmutableNetwork, DirectedGraphConnections
 * or UndirectedGraphConnections returns for the same input. Lock suppliers must return a new lock
 * of the type their kind picks.
 */
package com.google.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.common.graph.AbstractBaseGraph$2;
import com.google.common.graph.DirectedGraphConnections;
import com.google.common.graph.ImmutableNetwork;
import com.google.common.graph.Network;
import com.google.common.graph.UndirectedGraphConnections;
import com.google.common.graph.a_2;
import com.google.common.graph.b_2;
import com.google.common.graph.d_2;
import com.google.common.graph.e_2;
import com.google.common.util.concurrent.Striped;
import com.google.common.util.concurrent.m_2;
import com.google.common.util.concurrent.n_2;

import java.util.concurrent.Semaphore;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.junit.Test;

public class GuavaDispatchTest {
    @Test
    public void graphFunctionsReachTheCallTheirKindSelects() {
        AbstractBaseGraph$2 graph = new AbstractBaseGraph$2();
        Network network = new Network() { };
        // Each assertion pairs a kind with the static call whose result the same input must
        // reproduce, so a kind wired to the wrong call fails its own line.
        assertEquals(AbstractBaseGraph$2.a(graph, "n"), new a_2(graph, 0).apply("n"));
        assertEquals(AbstractBaseGraph$2.c(graph, "n"), new a_2(graph, 1).apply("n"));
        assertEquals(ImmutableNetwork.c(network, "e"), new a_2(network, 2).apply("e"));
        assertEquals(AbstractBaseGraph$2.b(graph, "n"), new b_2(graph, 0).apply("n"));
        assertEquals(ImmutableNetwork.b(network, "e"), new b_2(network, 1).apply("e"));
        DirectedGraphConnections.NodeConnection connection = new DirectedGraphConnections.NodeConnection();
        assertEquals(DirectedGraphConnections.c("g", "n"), new d_2("g", 0).apply("n"));
        assertEquals(DirectedGraphConnections.a("g", connection), new d_2("g", 1).apply(connection));
        assertEquals(DirectedGraphConnections.b("g", "n"), new e_2("g", 0).apply("n"));
        assertEquals(UndirectedGraphConnections.a("g", "n"), new e_2("g", 1).apply("n"));
    }

    @Test
    public void lockSuppliersMakeANewLockOfTheirKindEachTime() {
        // Kinds 0 and 1 of each supplier are expected to give different lock types.
        assertTrue(new m_2(0).get() instanceof Striped.WeakSafeReadWriteLock);
        assertTrue(new m_2(1).get() instanceof Semaphore);
        assertTrue(new n_2(0).get() instanceof Striped.PaddedLock);
        Object plain = new n_2(1).get();
        // The exact class is compared, so a subclass of ReentrantReadWriteLock would not pass, and
        // two calls must give two distinct objects.
        assertEquals(ReentrantReadWriteLock.class, plain.getClass());
        assertFalse(plain == new n_2(1).get());
    }
}
