/*
 * Wraps one of three static calls as a Function. The constructor stores a selector and a target
 * object, and apply passes that target plus its own argument to the chosen call.
 */
package com.google.common.graph;

import com.google.common.base.Function;

public final class a_2 implements Function {
    public final int a;
    public final Object b;

    public a_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        // a selects the wrapped call, b is the object it works on
        switch (this.a) {
            case 0:
                return AbstractBaseGraph$2.a((AbstractBaseGraph$2) this.b, obj);
            case 1:
                return AbstractBaseGraph$2.c((AbstractBaseGraph$2) this.b, obj);
            // Every selector other than 0 and 1 lands here, so b must then be a Network or the
            // cast throws.
            default:
                return ImmutableNetwork.c((Network) this.b, obj);
        }
    }
}
