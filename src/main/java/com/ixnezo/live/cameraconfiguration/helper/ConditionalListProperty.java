/*
 * Property whose permitted values come from a list; it counts as enabled exactly when a list was
 * supplied, so a null list disables it.
 */
package com.ixnezo.live.cameraconfiguration.helper;

import android.support.annotation.Nullable;

import java.util.List;

public class ConditionalListProperty<T> extends ConditionalProperty<T> implements AllowedValues<T>{

    private final List<T> allowedValues;

    public ConditionalListProperty (List<T> allowedValues) {
        super(allowedValues != null);
        this.allowedValues = allowedValues;
    }

    @Override
    @Nullable
    public List<T> allowedValues() {
        return allowedValues;
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
