// Stand-in for protobuf-lite's generated message builder: edits a private copy of a message, then builds it.
package com.google.protobuf;

import java.util.function.UnaryOperator;

public class d0_2 {
    /** The message being built. */
    public Object b;
    private final UnaryOperator copier;
    private boolean shared = true;

    public d0_2(Object defaultInstance, UnaryOperator copier) {
        this.b = defaultInstance;
        this.copier = copier;
    }

    /** Copy on write: makes {@code b} a private copy before it is changed. */
    public void d() {
        if (shared) {
            b = copier.apply(b);
            shared = false;
        }
    }

    /** Builds the message; later edits go to a new copy. */
    public Object b() {
        shared = true;
        return b;
    }
}
