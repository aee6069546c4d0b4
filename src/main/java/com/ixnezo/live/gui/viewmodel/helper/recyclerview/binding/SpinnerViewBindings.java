/*
 * Data-binding adapters that fill a Spinner's ArrayAdapter from a bound collection, whichever of
 * items or adapter is bound first. Items that arrive before any adapter are kept in a view tag
 * under KEY; the two adapter setters attach the adapter and then copy any kept items into it. Once
 * an adapter exists, later item bindings replace its entries.
 */
package com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding;

import android.databinding.BindingAdapter;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.Collection;

public class SpinnerViewBindings {
    /**
     * Tag key under which items wait until an adapter is bound.
     */
    private final static int KEY = -123;

    @SuppressWarnings("unchecked")
    @BindingAdapter("items")
    public static <T> void setItems(Spinner spinnerView, @Nullable Collection<T> items) {
        // Unchecked cast: an adapter that is not an ArrayAdapter throws ClassCastException here.
        ArrayAdapter<T> adapter = (ArrayAdapter<T>) spinnerView.getAdapter();
        if (adapter != null) {
            // Null items leave the current entries untouched.
            if (items != null) {
                // A repeated binding replaces the entries instead of adding to them.
                adapter.clear();
                adapter.addAll(items);
            }
        } else {
            // No adapter yet, so the items, even null, are stored for the adapter bindings to
            // load.
            spinnerView.setTag(KEY, items);
        }
    }

    @BindingAdapter({"itemAdapter"})
    public static <T> void setItemViewBinder(Spinner spinnerView, ArrayAdapter<T> adapterBaseAdapter) {
        spinnerView.setAdapter(adapterBaseAdapter);
        //noinspection unchecked
        Collection<T> items = (Collection<T>) spinnerView.getTag(KEY);
        if (items != null) {
            adapterBaseAdapter.addAll(items);
        }
    }

    @BindingAdapter({"itemAdapterSupplier"})
    public static <T> void setItemAdapterSupplier(Spinner spinnerView,
                                                  AdapterHolder<ArrayAdapter<T>> adapterHolder) {
        // The supplier is called on every binding, and the spinner uses whatever adapter it
        // returns.
        ArrayAdapter<T> BaseAdapter = adapterHolder.get();
        spinnerView.setAdapter(BaseAdapter);
        //noinspection unchecked
        Collection<T> items = (Collection<T>) spinnerView.getTag(KEY);
        if (items != null) {
            BaseAdapter.addAll(items);
        }
    }
}
