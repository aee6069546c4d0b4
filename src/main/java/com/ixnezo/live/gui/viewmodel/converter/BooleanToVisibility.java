/*
 * Converts a bound boolean to a visibility value: true shows the view, false hides it but keeps
 * its layout space.
 */
package com.ixnezo.live.gui.viewmodel.converter;

import android.databinding.BindingConversion;
import android.view.View;

public class BooleanToVisibility {
    @BindingConversion
    public static int booleanToVisibility(boolean visibility){
        return visibility ? View.VISIBLE : View.INVISIBLE;
    }
}
