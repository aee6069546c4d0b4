package com.ixnezo.base;

import com.annimon.stream.function.Consumer;

/**
 * A mutable holder for a value that may be absent. Unlike annimon's Optional, callers may fill an
 * empty holder in place with setValue. Two holders are equal when their values are.
 */
public class Optional<T> {
    private T value;

    public Optional() {
    }

    public Optional(T value) {
        this.value = value;
    }

    public boolean isPresent() {
        return value != null;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public T getValueIfPresent(T other) {
        return isPresent() ? value : other;
    }

    public void consumeIfPresent(Consumer<T> consumer) {
        if (isPresent()) {
            consumer.accept(value);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Object other = ((Optional<?>) o).value;
        return value == null ? other == null : value.equals(other);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return "Optional{" + value + '}';
    }
}
