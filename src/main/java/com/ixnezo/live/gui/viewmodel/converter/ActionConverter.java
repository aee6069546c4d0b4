/*
 * Lets data-binding layouts assign an Action where a click listener is expected; each click calls
 * onAction and ignores the clicked view.
 */
package com.ixnezo.live.gui.viewmodel.converter;

import android.databinding.BindingConversion;
import android.view.View;

import com.ixnezo.live.gui.viewmodel.helper.Action;

public class ActionConverter {
    @BindingConversion
    public static View.OnClickListener actionToOnClick(final Action listener) {
        return view -> listener.onAction();
    }
}
