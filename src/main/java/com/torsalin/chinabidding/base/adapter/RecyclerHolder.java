/*
 * Row holder with typed lookups of views inside its item view; each call searches the view tree
 * again.
 */
package com.torsalin.chinabidding.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings({"unused", "WeakerAccess"})
public class RecyclerHolder extends RecyclerView.ViewHolder {

    public RecyclerHolder(View itemView) {
        super(itemView);
    }

    // The return type is inferred at the call site, so asking for the wrong type fails there with
    // a ClassCastException.
    public <T extends View> T getView(int viewId) {
        return itemView.findViewById(viewId);
    }

    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }
}
