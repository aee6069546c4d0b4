/*
 * Contract for things that report whether they are currently enabled.
 */
package com.ixnezo.live.cameraconfiguration.helper;

public interface Conditional {
    boolean isEnabled();
}
