/*
 * Wraps a Consumer so only its first accept call takes effect.
 */
package com.ixnezo.utils;

import com.annimon.stream.function.Consumer;

public class RunOnceConsumer<T> {

    private final Consumer<T> consumer;
    private boolean ran = false;

    public RunOnceConsumer(Consumer<T> consumer) {
        this.consumer = consumer;
    }

    public void acceptOnce(T value) {
        if (!ran) {
            consumer.accept(value);
            // The flag is set after accept returns, so a throwing consumer leaves it unset and a
            // later call runs it again.
            ran = true;
        }
    }
}
