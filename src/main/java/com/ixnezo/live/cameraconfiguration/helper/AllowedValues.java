/*
 * Contract for something that exposes a finite list of acceptable values.
 */
package com.ixnezo.live.cameraconfiguration.helper;

import java.util.List;

public interface AllowedValues<T> {
    List<T> allowedValues();

}
