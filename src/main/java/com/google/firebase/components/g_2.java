/*
 * Carries two single-method callbacks in one class with no state. As a registrar processor it
 * returns the registrar's own component list unchanged, and as a deferred handler it forwards the
 * provider to OptionalProvider.b.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.List;

public final class g_2 implements Deferred.DeferredHandler, ComponentRegistrarProcessor {
    @Override // com.google.firebase.components.ComponentRegistrarProcessor
    public final List processRegistrar(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        OptionalProvider.b(provider);
    }
}
