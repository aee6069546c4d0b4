/*
 * Callback with no arguments or result; ActionConverter calls it when a bound view is clicked.
 */
package com.ixnezo.live.gui.viewmodel.helper;

public interface Action {
    void onAction();
}
