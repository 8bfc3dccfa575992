package com.google.common.graph;

import com.google.common.base.Function;

/**
 * Two-way dispatcher: a of 0 calls AbstractBaseGraph$2.b; every other value calls
 * ImmutableNetwork.b and needs b to be a Network.
 */
public final class b_2 implements Function {
    public final int a;
    public final Object b;

    public b_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        // a selects the wrapped call, b is the object it works on
        switch (this.a) {
            case 0:
                return AbstractBaseGraph$2.b((AbstractBaseGraph$2) this.b, obj);
            default:
                return ImmutableNetwork.b((Network) this.b, obj);
        }
    }
}
