/*
 * Row holder that caches view lookups by id, so repeated binds search the item view tree once per
 * found id.
 */
package com.torsalin.chinabidding.base.adapter;

import android.util.SparseArray;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

/**
 * LRecyclerView的ViewHolder
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class SuperViewHolder extends LRecyclerViewAdapter.ViewHolder {
    private SparseArray<View> views = new SparseArray<>();

    public SuperViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 根据id获取view
     */
    @SuppressWarnings("unchecked")
    public <E extends View> E getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // An id that is not found is stored as null, which reads as a miss, so it is searched
            // again on the next call.
            views.put(id, view);
        }
        return (E) view;
    }
}
