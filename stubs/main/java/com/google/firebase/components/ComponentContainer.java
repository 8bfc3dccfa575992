// Stand-in for Firebase's ComponentContainer (an Android AAR, not served here).
package com.google.firebase.components;

public interface ComponentContainer {
}
