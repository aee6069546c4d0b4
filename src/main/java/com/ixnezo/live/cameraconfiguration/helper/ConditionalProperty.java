/*
 * Property with an enabled flag fixed at construction; the flag cannot change afterwards, so a new
 * instance is needed to toggle it.
 */
package com.ixnezo.live.cameraconfiguration.helper;

public class ConditionalProperty<T> extends Property<T> implements Conditional{

    private final boolean enabled;

    public ConditionalProperty(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
