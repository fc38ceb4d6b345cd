/*
 * Callback for a long press on a list row, with its holder and position.
 */
package com.torsalin.chinabidding.view.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder holder, int position);
}
