/*
 * Callback receiving the clicked view and the position of its item.
 */
package com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding;

import android.view.View;

public interface OnItemClickListener {
  void onItemClick(View v, int position);
}
