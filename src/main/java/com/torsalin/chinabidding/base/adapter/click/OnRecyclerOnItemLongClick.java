/*
 * Long-click listener that reads the row position from the view tag; returning true consumes the
 * event, so no click follows.
 */
package com.torsalin.chinabidding.base.adapter.click;

import android.view.View;

import com.torsalin.chinabidding.R;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class OnRecyclerOnItemLongClick implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View v) {
        onItemClick(v, (Integer) v.getTag(R.id.recycler_item_tag));
        return true;
    }

    protected abstract void onItemClick(View v, int position);
}
