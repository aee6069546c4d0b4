package com.ixnezo.live.gui.viewmodel.helper.recyclerview.adapter.binder;

/**
 * An interface to get bindingVariable and layoutRes values.
 *
 * @param <T> Type of an item of the data for the RecyclerView.
 */
public interface ItemBinder<T> {
    /**
     * Returns the bindingVariable of the item.
     *
     * @param item The item to bind.
     * @return The id of the DataBinding's variable.
     */
    int getBindingVariable(T item);

    /**
     * Returns the layout resource of the type.
     *
     * @param item The item to bind.
     * @return The layout resource for the type.
     */
    int getLayoutRes(T item);
}
