/*
 * Binds platform short names into checkable text rows, with exactly one row checked: the one at
 * the stored selected index. Changing the index rebinds the whole list.
 */
package com.torsalin.chinabidding.subscribe.adapter;

import android.content.Context;
import android.widget.CheckedTextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.RecyclerAdapter;
import com.torsalin.chinabidding.base.adapter.RecyclerHolder;
import com.torsalin.chinabidding.subscribe.bean.TerraceBean;

import java.util.List;

public class SubTitleAdapter extends RecyclerAdapter<TerraceBean> {

    /**
     * Starts at 0, so the first platform is checked before any selection is made.
     */
    private int selItem = 0;

    public SubTitleAdapter(Context context, List<TerraceBean> mData) {
        super(context, mData, R.layout.item_textview);
    }

    public void setSelItem(int selItem) {
        this.selItem = selItem;
        notifyDataSetChanged();
    }

    @Override
    public void onBindView(RecyclerHolder holder, TerraceBean bean, int position) {
        CheckedTextView tv = (CheckedTextView) holder.getView(R.id.ctv);
        // Setting the checked state on every bind, true or false, clears it on recycled holders.
        tv.setChecked(selItem == position);
        tv.setText(bean.getPlatformShortname());
    }
}
