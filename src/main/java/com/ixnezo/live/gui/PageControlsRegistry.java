/*
 * Receives a PageControls instance through a single setter.
 */
package com.ixnezo.live.gui;

interface PageControlsRegistry {
    public void setInstance(PageControls pageControls);
}
