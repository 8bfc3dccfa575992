// Stand-in for Firebase's Provider (an Android AAR, not served here).
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
