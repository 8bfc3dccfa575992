package com.google.common.graph;

import com.google.common.base.Function;

/**
 * Dispatches on a; any value but 0 casts the argument to NodeConnection, so apply fails with
 * ClassCastException on other input.
 */
public final class d_2 implements Function {
    public final int a;
    public final Object b;

    public d_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        // a selects the wrapped call, b is the object it works on
        switch (this.a) {
            case 0:
                return DirectedGraphConnections.c(this.b, obj);
            default:
                return DirectedGraphConnections.a(this.b, (DirectedGraphConnections.NodeConnection) obj);
        }
    }
}
