// Stand-in for an R8-renamed member of Firebase's OptionalProvider: it resolves the provider.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public final class OptionalProvider {
    public static void b(Provider provider) {
        provider.get();
    }
}
