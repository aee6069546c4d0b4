/*
 * A mutable holder for one value of type T, null until setValue is called.
 */
package com.ixnezo.live.cameraconfiguration.helper;

public class Property<T> {
    private T value;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
