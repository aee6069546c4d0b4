package com.ixnezo.live.gui.viewmodel.helper.recyclerview.adapter.binder;

/**
 * An item binder for the items it can handle; CompositeItemBinder asks each in turn.
 *
 * @param <T> Type of an item of the data for the RecyclerView.
 */
public abstract class ConditionalDataBinder<T> extends ItemBinderBase<T> {

    public ConditionalDataBinder(int bindingVariable, int layoutId) {
        super(bindingVariable, layoutId);
    }

    public abstract boolean canHandle(T data);
}
