// Stand-in for R8-renamed members of Firebase's Component: each returns a record of the call, its
// name and its arguments.
package com.google.firebase.components;

import java.util.List;

public final class Component {
    public static Object a(Object value, ComponentContainer container) {
        return List.of("Component.a", value, container);
    }

    public static Object e(Object value, ComponentContainer container) {
        return List.of("Component.e", value, container);
    }
}
