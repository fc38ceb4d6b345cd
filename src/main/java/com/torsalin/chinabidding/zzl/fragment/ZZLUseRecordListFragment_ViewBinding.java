/*
 * Fills the single recyclerView field of ZZLUseRecordListFragment; unbind does nothing, so it can
 * be called any number of times and the field stays set.
 */
package com.torsalin.chinabidding.zzl.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ZZLUseRecordListFragment_ViewBinding implements Unbinder {
    public ZZLUseRecordListFragment_ViewBinding(ZZLUseRecordListFragment fragment, View source) {
        fragment.recyclerView = Utils.f(source, 2131297624, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
