/*
 * Receives each event that occurs through its single method eventOccurred.
 */
package com.ixnezo.event;

import com.ixnezo.base.tv.entities.Event;

public interface EventController {
    void eventOccurred(Event event);
}
