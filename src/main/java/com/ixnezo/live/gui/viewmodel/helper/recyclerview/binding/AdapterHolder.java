package com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding;

import com.annimon.stream.function.Supplier;

/**
 * Holds a supplier of an adapter so it can be passed to a BindingAdapter callback.
 *
 * @param <T> The adapter's type.
 */
public class AdapterHolder<T> {

  private Supplier<T> supplier;

  public AdapterHolder(Supplier<T> supplier) {
    this.supplier = supplier;
  }

  /**
   * Asks the supplier on every call, so each get may yield a different adapter.
   */
  public T get() {
    return supplier.get();
  }
}
