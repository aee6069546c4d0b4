package com.ixnezo.live.gui.helper;

/**
 * Marks items that ImageSpinnerAdapter shows.
 */
public interface GetBitMapBehaviour {
}
