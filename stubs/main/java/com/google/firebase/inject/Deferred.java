// Stand-in for Firebase's Deferred (an Android AAR, not served here).
package com.google.firebase.inject;

public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
