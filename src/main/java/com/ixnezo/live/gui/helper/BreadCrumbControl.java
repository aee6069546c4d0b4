package com.ixnezo.live.gui.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.annimon.stream.function.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of crumbs, one label per item of the path. Tapping a crumb hands its item to the crumb's
 * callback, if it has one.
 */
public class BreadCrumbControl<T> extends LinearLayout {
    private final List<BreadCrumbItem<T>> items = new ArrayList<>();

    public BreadCrumbControl(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public BreadCrumbControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addBreadCrumb(BreadCrumbItem<T> item) {
        TextView label = new TextView(getContext());
        label.setPadding(8, 8, 8, 8);
        label.setText(items.isEmpty() ? item.label : "> " + item.label);
        if (item.callback != null) {
            label.setOnClickListener(v -> item.callback.accept(item));
        }
        items.add(item);
        addView(label);
    }

    /**
     * Removes the last crumb; does nothing when there is none.
     */
    public void removeBreadCrumb() {
        if (!items.isEmpty()) {
            items.remove(items.size() - 1);
            removeViewAt(getChildCount() - 1);
        }
    }

    /**
     * The last crumb, or null when there is none.
     */
    public BreadCrumbItem<T> getCurrentBreadCrumbItem() {
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }

    public static class BreadCrumbItem<T> {
        private final T item;
        private final String label;
        private final Consumer<BreadCrumbItem<T>> callback;

        public BreadCrumbItem(T item, String label, Consumer<BreadCrumbItem<T>> callback) {
            this.item = item;
            this.label = label;
            this.callback = callback;
        }

        public T getItem() {
            return item;
        }
    }
}
