package com.ixnezo.live.gui.viewmodel.helper.recyclerview.adapter.binder;

/**
 * Binds every item with one layout and one binding variable.
 *
 * @param <T> Type of an item of the data for the RecyclerView.
 */
public class ItemBinderBase<T> implements ItemBinder<T> {
    protected final int bindingVariable;
    protected final int layoutId;

    public ItemBinderBase(int bindingVariable, int layoutId) {
        this.bindingVariable = bindingVariable;
        this.layoutId = layoutId;
    }

    @Override
    public int getBindingVariable(T item) {
        return bindingVariable;
    }

    @Override
    public int getLayoutRes(T item) {
        return layoutId;
    }
}
