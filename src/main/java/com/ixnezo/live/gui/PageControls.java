/*
 * Declares switches that enable or disable a page's back and forward controls.
 */
package com.ixnezo.live.gui;

interface PageControls {
    public void enableBack(boolean enable);
    public void enableForward(boolean enable);
}
