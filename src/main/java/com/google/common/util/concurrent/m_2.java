/*
 * Supplies Striped with one of two results per get call. Selector 0 builds a new
 * WeakSafeReadWriteLock, and any other selector returns whatever Striped.b() yields.
 */
package com.google.common.util.concurrent;

import com.google.common.base.Supplier;

public final class m_2 implements Supplier {
    public final int a;

    public m_2(int i) {
        this.a = i;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (this.a) {
            case 0:
                return new Striped.WeakSafeReadWriteLock();
            default:
                return Striped.b();
        }
    }
}
