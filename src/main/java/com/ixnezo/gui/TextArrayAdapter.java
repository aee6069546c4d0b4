/*
 * Adapts a list to rows whose label comes from a caller-supplied function rather than from each
 * item's toString. Both getView and getDropDownView first let ArrayAdapter build or recycle the
 * row, then setText overwrites its label. So the function runs on every bind, for the closed
 * spinner view and the drop-down alike.
 */
package com.ixnezo.gui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixnezo.base.Function;

import java.util.List;

/**
 * An ArrayAdapter whose rows show the text that toText gives for each item, instead of its
 * toString.
 */
public class TextArrayAdapter<T> extends ArrayAdapter<T> {
    private final Function<T, String> toText;

    public TextArrayAdapter(Context context, int resource, int textViewResourceId, List<T> objects, Function<T, String> toText) {
        super(context, resource, textViewResourceId, objects);
        this.toText = toText;
    }

    public TextArrayAdapter(Context context, int resource, List<T> objects, Function<T, String> toText) {
        // Passes 0 as the text view id, so the row layout itself is expected to be the TextView.
        this(context, resource, 0, objects, toText);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return setText(position, super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return setText(position, super.getDropDownView(position, convertView, parent));
    }

    private View setText(int position, View view) {
        // Uses the row itself when it is a TextView, else its child with id android.R.id.text1; a
        // row with neither fails with a NullPointerException on setText.
        TextView textView = view instanceof TextView ? (TextView) view : (TextView) view.findViewById(android.R.id.text1);
        textView.setText(toText.apply(getItem(position)));
        return view;
    }
}
