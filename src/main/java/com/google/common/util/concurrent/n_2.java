/*
 * Supplies a newly built lock on every get call. Selector 0 gives a Striped.PaddedLock and any
 * other selector a plain ReentrantReadWriteLock, so no two calls share an object.
 */
package com.google.common.util.concurrent;

import com.google.common.base.Supplier;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class n_2 implements Supplier {
    public final int a;

    public n_2(int i) {
        this.a = i;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (this.a) {
            case 0:
                return new Striped.PaddedLock();
            default:
                return new ReentrantReadWriteLock();
        }
    }
}
