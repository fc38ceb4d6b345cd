/*
 * Callback for a tap on a list row, giving its view holder and position.
 */
package com.torsalin.chinabidding.view.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemClickListener {
    /**
     * 设置item的点击事件
     */
    void onItemClick(RecyclerView.ViewHolder holder, int position);
}
