/*
 * Data-binding adapters that let a layout set a RecyclerView's items, item binder and click
 * handler as attributes. The items are also kept in a view tag, because the binder attribute
 * creates a fresh BindingAdapterImpl each time, and the items may arrive before or after it. Each
 * new adapter takes the items from the tag. The RecyclerView's adapter is assumed to be a
 * BindingAdapterImpl, and any other adapter fails the cast.
 */
package com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding;

import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixnezo.live.gui.viewmodel.helper.recyclerview.adapter.binder.ItemBinder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RecyclerViewBindings {
    /**
     * Tag key under which the items are kept for an item binder that is set later.
     */
    private final static int KEY = -124;

    @SuppressWarnings("unchecked")
    @BindingAdapter("items")
    public static <T> void setItems(RecyclerView recyclerView, @Nullable Collection<T> items) {
        // The items are stored in the tag even when an adapter exists, so a later change of binder
        // keeps showing them.
        BindingAdapterImpl<T> adapter = (BindingAdapterImpl<T>) recyclerView.getAdapter();
        recyclerView.setTag(KEY, items);
        if (adapter != null) {
            adapter.setItems(items);
        }
    }

    @SuppressWarnings("unchecked")
    @BindingAdapter("itemViewBinder")
    public static <T> void setItemViewBinder(RecyclerView recyclerView, ItemBinder<T> itemViewBinder) {
        // Replaces any earlier adapter and drops its click handler, so clickHandler must be bound
        // again after this.
        BindingAdapterImpl<T> adapter = new BindingAdapterImpl<>(itemViewBinder);
        adapter.setItems((Collection<T>) recyclerView.getTag(KEY));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Items bound after this report their clicks with their position; the adapter must exist, so
     * the item binder is set first.
     */
    @SuppressWarnings("unchecked")
    @BindingAdapter("clickHandler")
    public static <T> void setClickHandler(RecyclerView recyclerView, OnItemClickListener clickHandler) {
        BindingAdapterImpl<T> adapter = (BindingAdapterImpl<T>) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.clickHandler = clickHandler;
        }
    }

    /**
     * Inflates each item's layout through data binding and sets the item as its binding variable.
     */
    static class BindingAdapterImpl<T> extends RecyclerView.Adapter<BindingAdapterImpl.ViewHolder> {
        private final ItemBinder<T> itemBinder;
        private final List<T> items = new ArrayList<>();
        private OnItemClickListener clickHandler;

        BindingAdapterImpl(ItemBinder<T> itemBinder) {
            this.itemBinder = itemBinder;
        }

        void setItems(@Nullable Collection<T> newItems) {
            // Copies into the adapter's own list, so later changes to the caller's collection show
            // only after another setItems call; null empties the list.
            items.clear();
            if (newItems != null) {
                items.addAll(newItems);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // The layout resource id doubles as the view type. onCreateViewHolder can therefore
            // inflate it directly, and rows with different layouts are never recycled into each
            // other.
            return itemBinder.getLayoutRes(items.get(position));
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
            return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            T item = items.get(position);
            holder.binding.setVariable(itemBinder.getBindingVariable(item), item);
            // Applies the binding now rather than on the next frame, so the row is measured with
            // the item's data.
            holder.binding.executePendingBindings();
            if (clickHandler != null) {
                // Reads the position at click time, so a row that has moved since it was bound
                // reports where it is now.
                holder.itemView.setOnClickListener(v -> clickHandler.onItemClick(v, holder.getAdapterPosition()));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final ViewDataBinding binding;

            ViewHolder(ViewDataBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
