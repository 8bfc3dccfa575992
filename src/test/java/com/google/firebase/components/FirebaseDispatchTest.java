/*
 * Checks Firebase component helpers that choose a call by an int kind, comparing them against the
 * static calls they must match. It also checks that registrar processing passes the registrar's
 * list through and that a handled provider is resolved once.
 */
package com.google.firebase.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.firebase.inject.Provider;

import java.util.List;

import org.junit.Test;

public class FirebaseDispatchTest {
    public static final class Registrar implements ComponentRegistrar {
        /**
         * A fixed two-item list, so results can be compared both by equality and by identity.
         */
        public final List components = List.of("one", "two");

        @Override
        public List getComponents() {
            return components;
        }
    }

    @Test
    public void factoriesAndProvidersReachTheCallTheirKindSelects() {
        ComponentContainer container = new ComponentContainer() { };
        assertEquals(Component.a("x", container), new b_2("x", 0).create(container));
        assertEquals(Component.e("x", container), new b_2("x", 1).create(container));
        Registrar registrar = new Registrar();
        assertEquals(ComponentRuntime.b(registrar), new f_2(registrar, 0).get());
        assertEquals(ComponentRuntime.Builder.a(registrar), new f_2(registrar, 1).get());
        // Given the class name instead of an instance, kind 2 is expected to produce a new
        // Registrar.
        assertTrue(new f_2(Registrar.class.getName(), 2).get() instanceof Registrar);
    }

    @Test
    public void registrarsPassThroughAndHandledProvidersAreResolved() {
        Registrar registrar = new Registrar();
        assertSame(registrar.components, new g_2().processRegistrar(registrar));
        int[] resolved = new int[1];
        // The provider counts its calls, so a count of 1 shows handle resolved it exactly once.
        Provider provider = () -> ++resolved[0];
        new g_2().handle(provider);
        assertEquals(1, resolved[0]);
    }
}
