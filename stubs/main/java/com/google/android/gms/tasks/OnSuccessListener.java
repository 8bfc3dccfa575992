// Stand-in for Play services' tasks (served only as an Android AAR).
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
