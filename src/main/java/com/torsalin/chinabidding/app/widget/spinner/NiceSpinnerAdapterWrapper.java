package com.torsalin.chinabidding.app.widget.spinner;

import android.content.Context;
import android.widget.ListAdapter;

/**
 * An {@link android.widget.ListAdapter} wrapper that will remove an item from the
 * dataset and will provide operations to be able to get the original data.
 */
public class NiceSpinnerAdapterWrapper extends NiceSpinnerBaseAdapter {
    private final ListAdapter baseAdapter;

    NiceSpinnerAdapterWrapper(Context context, ListAdapter toWrap, int textColor,
            int backgroundSelector, SpinnerTextFormatter spinnerTextFormatter, PopUpTextAlignment horizontalAlignment) {
        super(context, textColor, backgroundSelector, spinnerTextFormatter, horizontalAlignment);
        this.baseAdapter = toWrap;
    }

    @Override
    public int getCount() {
        // The item at selectedIndex is hidden, so the count is one less than the wrapped adapter;
        // an empty wrapped adapter yields -1.
        return baseAdapter.getCount() - 1;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the selected item skip over it; with selectedIndex 2, position 2
        // maps to dataset item 3.
        return baseAdapter.getItem(position >= selectedIndex ? position + 1 : position);
    }

    @Override
    public Object getItemInDataset(int position) {
        return baseAdapter.getItem(position);
    }

}
