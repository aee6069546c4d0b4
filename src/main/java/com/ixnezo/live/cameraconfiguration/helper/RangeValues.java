/*
 * Iterator over a sequence that also exposes its starting and ending values.
 */
package com.ixnezo.live.cameraconfiguration.helper;

import java.util.Iterator;

public interface RangeValues<T> extends Iterator<T> {
    T to();
    T from();
}
