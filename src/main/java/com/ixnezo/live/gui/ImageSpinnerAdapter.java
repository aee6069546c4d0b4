/*
 * Array adapter for spinners that builds both the closed view and the drop-down rows from one
 * layout resource and sets a text view in it to each item's toString. Items must implement
 * GetBitMapBehaviour, although only their text is bound here.
 */
package com.ixnezo.live.gui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixnezo.live.gui.helper.GetBitMapBehaviour;

import java.util.List;

import org.slf4j.LoggerFactory;

public class ImageSpinnerAdapter<T extends GetBitMapBehaviour> extends ArrayAdapter<T> {
    /**
     * The layout that is inflated for a row whenever no view is recycled.
     */
    int mLayoutResourceId;
    /**
     * Id of the text view inside that layout which receives the item's text.
     */
    int mTextViewResourceId;


    public ImageSpinnerAdapter(Context context, int resource, int textViewResourceId, List<T> objects) {
        super(context, resource, textViewResourceId, objects);
        mLayoutResourceId = resource;
        mTextViewResourceId = textViewResourceId;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    private View getCustomView(int position, View convertView, ViewGroup parent) {
        T object = getItem(position);
        if (object == null) {
            LoggerFactory.getLogger(ImageSpinnerAdapter.class).warn("pos: " + position + " View: " + convertView);
        }

        if (convertView == null) {
            // The context is cast to Activity, so the adapter must be built with an Activity
            // context; any other Context throws ClassCastException here.
            LayoutInflater inflator = ((Activity) getContext()).getLayoutInflater();
            convertView = inflator.inflate(mLayoutResourceId, parent, false);
        }

        // For a null item the row is returned without new text, so a recycled view keeps whatever
        // text it showed before.
        if (object != null) {
            TextView tv = convertView.findViewById(mTextViewResourceId);
            tv.setText(object.toString());
        }
        return convertView;
    }
}
