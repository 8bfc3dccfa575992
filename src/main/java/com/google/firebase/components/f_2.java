/*
 * Defers one of three static calls behind Provider. The constructor stores a selector and an
 * argument, and get passes that argument to the chosen call.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public final class f_2 implements Provider {
    public final int a;
    public final Object b;

    public f_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        // a selects the wrapped call, b is the object it works on
        switch (this.a) {
            case 0:
                return ComponentRuntime.b((ComponentRegistrar) this.b);
            case 1:
                return ComponentRuntime.Builder.a((ComponentRegistrar) this.b);
            // Selectors other than 0 and 1 reach this case, so b must then be a String.
            default:
                return ComponentDiscovery.a((String) this.b);
        }
    }
}
