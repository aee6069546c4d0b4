/*
 * An immutable pair of two values, possibly of different types, read back through getFirst and
 * getSecond.
 */
package com.ixnezo.base;

public class Tuple<A, B> {
    private final A first;
    private final B second;

    public Tuple(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }
}
