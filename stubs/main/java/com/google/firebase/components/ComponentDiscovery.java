// Stand-in for an R8-renamed member of Firebase's ComponentDiscovery: a registrar made from its
// class name.
package com.google.firebase.components;

public final class ComponentDiscovery {
    public static Object a(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not instantiate " + className, e);
        }
    }
}
