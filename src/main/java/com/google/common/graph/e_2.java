package com.google.common.graph;

import com.google.common.base.Function;

/**
 * Dispatches on a: 0 goes to DirectedGraphConnections, any other value to
 * UndirectedGraphConnections, both passing b unchanged.
 */
public final class e_2 implements Function {
    public final int a;
    public final Object b;

    public e_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        // a selects the wrapped call, b is the object it works on
        switch (this.a) {
            case 0:
                return DirectedGraphConnections.b(this.b, obj);
            default:
                return UndirectedGraphConnections.a(this.b, obj);
        }
    }
}
