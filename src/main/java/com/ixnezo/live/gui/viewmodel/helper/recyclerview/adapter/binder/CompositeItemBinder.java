package com.ixnezo.live.gui.viewmodel.helper.recyclerview.adapter.binder;

/**
 * Binds each item with the first of its binders that can handle it.
 *
 * @param <T> Type of an item of the data for the RecyclerView.
 */
public class CompositeItemBinder<T> implements ItemBinder<T> {
    private final ConditionalDataBinder<T>[] conditionalDataBinders;

    @SafeVarargs
    public CompositeItemBinder(ConditionalDataBinder<T>... conditionalDataBinders) {
        this.conditionalDataBinders = conditionalDataBinders;
    }

    @Override
    public int getBindingVariable(T item) {
        return binderFor(item).getBindingVariable(item);
    }

    @Override
    public int getLayoutRes(T item) {
        return binderFor(item).getLayoutRes(item);
    }

    private ConditionalDataBinder<T> binderFor(T item) {
        for (ConditionalDataBinder<T> binder : conditionalDataBinders) {
            if (binder.canHandle(item)) {
                return binder;
            }
        }
        throw new IllegalStateException("no binder can handle " + item);
    }
}
