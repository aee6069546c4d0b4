/*
 * Adapts Android's two-method item selection listener to the single-method Selected interface, so
 * callers can pass a lambda for selections.
 */
package com.ixnezo.live.cameraconfiguration.helper;

import android.view.View;
import android.widget.AdapterView;

public class OnSelectedItemListener implements AdapterView.OnItemSelectedListener {

    public interface Selected {
        void onSelect(AdapterView<?> parent, View view, int pos, long id);
    }


    private final Selected selected;

    public OnSelectedItemListener(Selected selected) {
        this.selected = selected;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        selected.onSelect(parent, view, pos, id);
    }

    /**
     * Clearing the selection is ignored; only actual selections reach the Selected callback.
     */
    public void onNothingSelected(AdapterView<?> parent) {
        // Another interface callback
    }
}
