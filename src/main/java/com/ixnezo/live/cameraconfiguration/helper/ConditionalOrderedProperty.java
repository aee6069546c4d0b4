/*
 * Property bounded by a from and a to value that also walks its values through the supplied
 * iterator; whether it is enabled is passed in by the caller rather than derived.
 */
package com.ixnezo.live.cameraconfiguration.helper;

import java.util.Iterator;

public class ConditionalOrderedProperty<T> extends ConditionalProperty<T>
        implements RangeValues<T> {

    private final T from, to;
    private final Iterator<T> iterator;

    public ConditionalOrderedProperty(boolean enabled, T from, T to, Iterator<T> iterator) {
        super(enabled);

        this.from = from;
        this.to = to;
        this.iterator = iterator;
    }

    /**
     * Iteration delegates to the supplied iterator, so values are consumed once and any other
     * holder of that iterator sees the same progress.
     */
    public boolean hasNext() {
        return iterator.hasNext();
    }

    public T next() {
        return iterator.next();
    }

    public void remove() {
        throw new UnsupportedOperationException("You can't remove from this iterator");
    }

    public T to() {
        return to;
    }

    public T from() {
        return from;
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
