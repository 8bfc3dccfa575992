// Stand-in for R8-renamed members of Firebase's ComponentRuntime: each returns a record of the
// call, its name and its argument.
package com.google.firebase.components;

import java.util.List;

public final class ComponentRuntime {
    public static Object b(ComponentRegistrar registrar) {
        return List.of("ComponentRuntime.b", registrar);
    }

    public static final class Builder {
        public static Object a(ComponentRegistrar registrar) {
            return List.of("ComponentRuntime.Builder.a", registrar);
        }
    }
}
