package com.google.firebase.components;

/**
 * Component factory dispatching on a; 0 calls Component.a, every other value calls Component.e,
 * each receiving b and the container.
 */
public final class b_2 implements ComponentFactory {
    public final int a;
    public final Object b;

    public b_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        // a selects the wrapped call, b is the object it works on
        switch (this.a) {
            case 0:
                return Component.a(this.b, componentContainer);
            default:
                return Component.e(this.b, componentContainer);
        }
    }
}
