/*
 * Callback that receives a current and an absolute time value as ints.
 */
package com.ixnezo.live.gui.helper;

public interface UpdateTime {
    void newTime(int now, int absolute);
}
