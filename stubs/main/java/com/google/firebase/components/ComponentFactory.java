// Stand-in for Firebase's ComponentFactory (an Android AAR, not served here).
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
